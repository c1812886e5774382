// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.Material;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/** Keeps its view: getInventory() stays that view's top inventory even after another is opened. */
public class InventoryClickEvent extends Event {
	private final InventoryView view;
	private final int rawSlot;
	private final boolean shift;
	private final InventoryAction action;
	private boolean cancelled;

	public InventoryClickEvent(InventoryView view, int rawSlot, boolean shift, InventoryAction action){
		this.view = view;
		this.rawSlot = rawSlot;
		this.shift = shift;
		this.action = action;
	}

	public HumanEntity getWhoClicked(){
		return view.getPlayer();
	}

	public Inventory getInventory(){
		return view.getTopInventory();
	}

	public int getRawSlot(){
		return rawSlot;
	}

	public int getSlot(){
		return view.convertSlot(rawSlot);
	}

	/**
	 * Every slot comes out CONTAINER or QUICKBAR in this stub; Bukkit also gives other types, such
	 * as ARMOR, RESULT and OUTSIDE.
	 */
	public SlotType getSlotType(){
		return view.getSlotType(rawSlot);
	}

	public ItemStack getCurrentItem(){
		ItemStack item = view.getItem(rawSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void setCurrentItem(ItemStack item){
		view.setItem(rawSlot, item);
	}

	public ItemStack getCursor(){
		ItemStack cursor = view.getPlayer().getItemOnCursor();
		return cursor == null ? new ItemStack(Material.AIR) : cursor;
	}

	public void setCursor(ItemStack item){
		view.getPlayer().setItemOnCursor(item);
	}

	public boolean isShiftClick(){
		return shift;
	}

	public InventoryAction getAction(){
		return action;
	}

	public boolean isCancelled(){
		return cancelled;
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}

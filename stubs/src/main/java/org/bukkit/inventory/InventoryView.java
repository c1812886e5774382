// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.InventoryType.SlotType;

/**
 * What a player has open: raw slots are the top inventory's first, then the player's main part
 * (slots 9-35), then the hotbar (slots 0-8).
 */
public class InventoryView {
	private final Inventory top;
	private final HumanEntity player;

	public InventoryView(Inventory top, HumanEntity player){
		this.top = top;
		this.player = player;
	}

	public Inventory getTopInventory(){
		return top;
	}

	public Inventory getBottomInventory(){
		return player.getInventory();
	}

	public HumanEntity getPlayer(){
		return player;
	}

	public int countSlots(){
		return top.getSize() + 36;
	}

	public int convertSlot(int rawSlot){
		int own = rawSlot - top.getSize();
		return own < 0 ? rawSlot : own < 27 ? own + 9 : own - 27;
	}

	public SlotType getSlotType(int rawSlot){
		return rawSlot - top.getSize() >= 27 ? SlotType.QUICKBAR : SlotType.CONTAINER;
	}

	public Inventory getInventory(int rawSlot){
		return rawSlot < top.getSize() ? top : getBottomInventory();
	}

	public ItemStack getItem(int rawSlot){
		return getInventory(rawSlot).getItem(convertSlot(rawSlot));
	}

	public void setItem(int rawSlot, ItemStack item){
		getInventory(rawSlot).setItem(convertSlot(rawSlot), item);
	}
}

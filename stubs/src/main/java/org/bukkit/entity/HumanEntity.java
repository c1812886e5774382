// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public abstract class HumanEntity implements InventoryHolder {
	private final String name;
	private final UUID uuid;
	private final PlayerInventory inventory = new PlayerInventory();
	private ItemStack cursor;
	private InventoryView view;

	protected HumanEntity(String name, UUID uuid){
		this.name = name;
		this.uuid = uuid;
	}

	public EntityType getType(){
		return EntityType.PLAYER;
	}

	public String getName(){
		return name;
	}

	public UUID getUniqueId(){
		return uuid;
	}

	public PlayerInventory getInventory(){
		return inventory;
	}

	/** Null where the cursor holds nothing. */
	public ItemStack getItemOnCursor(){
		return cursor;
	}

	public void setItemOnCursor(ItemStack item){
		cursor = item == null || item.getType() == Material.AIR ? null : item;
	}

	/** Null where no menu is open. */
	public InventoryView getOpenInventory(){
		// Bukkit never gives null here: with no menu open it returns the player's own inventory
		// view.
		return view;
	}

	public InventoryView openInventory(Inventory inventory){
		closeInventory();
		view = new InventoryView(inventory, this);
		return view;
	}

	/** Fires the close event with the open view, then puts the cursor's stack back. */
	public void closeInventory(){
		if(view == null){
			return;
		}
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(view));
		view = null;
		if(cursor != null){
			inventory.addItem(cursor);
			cursor = null;
		}
	}
}

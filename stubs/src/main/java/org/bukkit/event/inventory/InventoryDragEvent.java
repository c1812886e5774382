// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/** The stand-in server reads no drags from its console, so it never fires this event. */
public class InventoryDragEvent extends Event {
	private final InventoryView view;
	private boolean cancelled;

	public InventoryDragEvent(InventoryView view){
		this.view = view;
	}

	public HumanEntity getWhoClicked(){
		return view.getPlayer();
	}

	public Inventory getInventory(){
		return view.getTopInventory();
	}

	public void setCancelled(boolean cancel){
		cancelled = cancel;
	}
}

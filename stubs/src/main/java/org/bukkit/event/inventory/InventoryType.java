// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.event.inventory;

public enum InventoryType {
	HOPPER(5);

	private final int size;

	InventoryType(int size){
		this.size = size;
	}

	public int getDefaultSize(){
		return size;
	}

	public enum SlotType {
		CONTAINER, QUICKBAR
	}
}

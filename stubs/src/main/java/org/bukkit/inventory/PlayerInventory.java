// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.inventory;

/** 36 slots: 0-8 the hotbar, 9-35 the main part. */
public class PlayerInventory extends Inventory {
	public PlayerInventory(){
		super(36, "container.inventory");
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.event.inventory;

public enum InventoryAction {
	NOTHING, PICKUP_ALL, PICKUP_HALF, PLACE_ALL, PLACE_SOME, PLACE_ONE, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY,
	DROP_ALL_CURSOR, DROP_ALL_SLOT, DROP_ONE_CURSOR, DROP_ONE_SLOT, CLONE_STACK, COLLECT_TO_CURSOR, HOTBAR_SWAP
}

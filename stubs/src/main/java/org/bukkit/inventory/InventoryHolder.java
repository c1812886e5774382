// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.inventory;

public interface InventoryHolder {
}

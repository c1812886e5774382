// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();
}

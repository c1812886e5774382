// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.Player;

public final class Bukkit {
	static Server server;

	public static Server getServer(){
		return server;
	}

	public static Player getPlayer(UUID id){
		return server.getPlayer(id);
	}

	public static OfflinePlayer getOfflinePlayer(String name){
		return server.getOfflinePlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(UUID id){
		return server.getOfflinePlayer(id);
	}

	public static OfflinePlayer[] getOfflinePlayers(){
		return server.getOfflinePlayers();
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.craftbukkit.libs.jline.internal;

public final class Log {
	public static void error(Object... messages){
		StringBuilder line = new StringBuilder("[ERROR]");
		for(Object message : messages){
			line.append(' ').append(message);
		}
		System.err.println(line);
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit;

public enum ChatColor {
	RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code){
		this.code = code;
	}

	@Override
	public String toString(){
		return "§" + code;
	}

	public static String stripColor(String input){
		return input == null ? null : input.replaceAll("(?i)§[0-9a-fk-or]", "");
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	/** Set by the loader just before it makes a main class, so field initialisers know the data folder. */
	static File nextDataFolder;
	private final File dataFolder = nextDataFolder;
	private boolean enabled;

	public File getDataFolder(){
		return dataFolder;
	}

	public boolean isEnabled(){
		return enabled;
	}

	/** Enabling marks the plug-in enabled, then calls onEnable; disabling calls onDisable. */
	public final void setEnabled(boolean enabled){
		if(this.enabled != enabled){
			this.enabled = enabled;
			if(enabled){
				onEnable();
			}else{
				onDisable();
			}
		}
	}

	public void onEnable(){
	}

	public void onDisable(){
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		return false;
	}
}

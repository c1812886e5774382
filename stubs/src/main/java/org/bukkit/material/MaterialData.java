// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.material;

public class MaterialData {
	private final byte data;

	public MaterialData(byte data){
		this.data = data;
	}

	public byte getData(){
		return data;
	}
}

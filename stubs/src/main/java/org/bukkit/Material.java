// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), COBBLESTONE(4), WOOL(35), CHEST(54), ENDER_CHEST(130), EMERALD_BLOCK(133),
	REDSTONE_BLOCK(152), HOPPER(154), STAINED_GLASS_PANE(160), BARRIER(166), DIAMOND(264),
	IRON_INGOT(265), GOLD_INGOT(266), DIAMOND_SWORD(276), REDSTONE(331), BOOK(340), GHAST_TEAR(370),
	EMERALD(388);

	private final int id;

	Material(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public static Material getMaterial(int id){
		for(Material m : values()){
			if(m.id == id){
				return m;
			}
		}
		return null;
	}
}

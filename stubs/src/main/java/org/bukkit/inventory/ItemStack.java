// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.inventory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;

public class ItemStack implements Cloneable {
	private final Material type;
	private int amount;
	private final short durability;
	private final byte data;
	private ItemMeta meta;

	public ItemStack(Material type){
		this(type, 1);
	}

	public ItemStack(Material type, int amount){
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage){
		this(type, amount, damage, (byte) damage);
	}

	public ItemStack(Material type, int amount, short damage, Byte data){
		this.type = type;
		this.amount = amount;
		this.durability = damage;
		this.data = data;
	}

	public ItemStack(int type, int amount, short damage){
		this(Material.getMaterial(type), amount, damage);
	}

	public ItemStack(int type, int amount, short damage, Byte data){
		this(Material.getMaterial(type), amount, damage, data);
	}

	public Material getType(){
		return type;
	}

	public int getTypeId(){
		return type.getId();
	}

	public int getAmount(){
		return amount;
	}

	public void setAmount(int amount){
		this.amount = amount;
	}

	/** 64 to a stack. */
	public int getMaxStackSize(){
		// Always 64 in this stub, even for a DIAMOND_SWORD; Bukkit gives the material's own limit,
		// 1 for swords.
		return 64;
	}

	public short getDurability(){
		return durability;
	}

	public MaterialData getData(){
		return new MaterialData(data);
	}

	public ItemMeta getItemMeta(){
		// An AIR stack still gets an empty meta in this stub, whereas Bukkit returns null for AIR.
		return meta == null ? new ItemMeta() : meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta){
		this.meta = meta == null ? null : meta.clone();
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments(){
		return Collections.emptyMap();
	}

	public boolean isSimilar(ItemStack other){
		return other != null && type == other.type && durability == other.durability && data == other.data
				&& getItemMeta().equals(other.getItemMeta());
	}

	@Override
	public boolean equals(Object o){
		return o instanceof ItemStack && isSimilar((ItemStack) o) && amount == ((ItemStack) o).amount;
	}

	@Override
	public int hashCode(){
		return Objects.hash(type, amount, durability, data, getItemMeta());
	}

	@Override
	public ItemStack clone(){
		ItemStack copy = new ItemStack(type, amount, durability, data);
		copy.setItemMeta(meta);
		return copy;
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;

public class Inventory {
	private final ItemStack[] items;
	private final String title;

	public Inventory(int size, String title){
		this.items = new ItemStack[size];
		this.title = title;
	}

	public String getName(){
		return title;
	}

	public String getTitle(){
		return title;
	}

	public int getSize(){
		return items.length;
	}

	/** The stack that lies in the slot, not a copy; null where the slot is empty. */
	public ItemStack getItem(int index){
		return items[index];
	}

	public void setItem(int index, ItemStack item){
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	public int firstEmpty(){
		for(int i = 0; i < items.length; i++){
			if(items[i] == null){
				return i;
			}
		}
		return -1;
	}

	/** Tops up similar stacks, then fills empty slots from the lowest; what does not fit is dropped. */
	public void addItem(ItemStack... stacks){
		// Bukkit caps at each item's own stack size and returns what did not fit.
		for(ItemStack stack : stacks){
			int left = stack.getAmount();
			for(int i = 0; i < items.length && left > 0; i++){
				if(items[i] != null && items[i].isSimilar(stack) && items[i].getAmount() < 64){
					int put = Math.min(left, 64 - items[i].getAmount());
					items[i].setAmount(items[i].getAmount() + put);
					left -= put;
				}
			}
			for(int i = 0; i < items.length && left > 0; i++){
				if(items[i] == null){
					items[i] = stack.clone();
					items[i].setAmount(Math.min(left, 64));
					left -= items[i].getAmount();
				}
			}
		}
	}

	public boolean contains(ItemStack item){
		return Arrays.asList(items).contains(item);
	}

	public void clear(){
		Arrays.fill(items, null);
	}
}

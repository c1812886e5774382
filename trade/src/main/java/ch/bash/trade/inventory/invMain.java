/*
 * Builds the nine-slot main shop menu that /shop opens. It puts a language book in slot 0, buy
 * items (emerald) in 3, sell items (ender chest) in 5 and earnings (chest) in 8, each named with
 * the player's translation. open builds a fresh inventory on every call.
 */
package ch.bash.trade.inventory;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invMain {
	
	public static Inventory getInv(Player p){
		// The menu has no holder and a fixed title, not a translated one.
		Inventory inv = Bukkit.getServer().createInventory(null, 9,"§bEasyTrade");
		
		ItemStack book = new ItemStack(Material.BOOK);
		ItemMeta bMeta = book.getItemMeta();
		// Config.getTranslation returns text containing "not in languages.yml" when the key is
		// missing, so the book falls back to a fixed name in that case.
		if(Config.getTranslation(languageWords.Language, p).contains("not in languages.yml")){
			bMeta.setDisplayName("§bLanguages");
		}else{
			bMeta.setDisplayName(Config.getTranslation(languageWords.Language, p));
		}
		book.setItemMeta(bMeta);
		
		ItemStack kaufen = new ItemStack(Material.EMERALD);
		ItemMeta eMeta = kaufen.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBuyItems, p));
		kaufen.setItemMeta(eMeta);
		
		ItemStack verkaufen = new ItemStack(Material.ENDER_CHEST);
		ItemMeta vMeta = verkaufen.getItemMeta();
		vMeta.setDisplayName(Config.getTranslation(languageWords.itemSellItems, p));
		verkaufen.setItemMeta(vMeta);
		
		ItemStack einnahmen = new ItemStack(Material.CHEST);
		ItemMeta Meta = einnahmen.getItemMeta();
		Meta.setDisplayName(Config.getTranslation(languageWords.Earnings, p));
		einnahmen.setItemMeta(Meta);
		
		inv.setItem(0, book);
		inv.setItem(3, kaufen);
		inv.setItem(5, verkaufen);
		inv.setItem(8, einnahmen);
		return inv;
	}
	
	public static void open(Player p){
		p.openInventory(getInv(p));
	}

}

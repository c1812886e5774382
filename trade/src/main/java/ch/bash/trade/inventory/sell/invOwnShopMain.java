/*
 * Builds and shows a 54-slot menu of the player's trades. The top row holds panes, a back button
 * in slot 4 and the same add-item hopper in slots 3 and 5. Each trade string from trades is turned
 * into its offered item, labelled with its price, and put into the next free slot.
 */
package ch.bash.trade.inventory.sell;

import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;
import ch.bash.trade.util.ConvertItemStack;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invOwnShopMain {
	public static Inventory getInv(Player p){
		Inventory inv = Bukkit.getServer().createInventory(p, 54,Config.getTranslationByUUID(languageWords.invsellYourShop, p.getUniqueId().toString()));
		inv.clear();
		ItemStack preise = new ItemStack(Material.HOPPER);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemsellAddItem, p.getUniqueId().toString()));
		preise.setItemMeta(eMeta);
		//160 = stained glass pane, data 7 = gray
		ItemStack back = new ItemStack(Material.GHAST_TEAR);
		ItemMeta bMeta = back.getItemMeta();
		bMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemBack, p.getUniqueId().toString()));
		back.setItemMeta(bMeta);
		inv.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		
		inv.setItem(3, preise);
		inv.setItem(4, back);
		inv.setItem(5, preise);
		
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		// A null trade list leaves only the top row filled.
		if(trades.getTradingItems(p.getUniqueId().toString()) == null){
			return inv;
		}
		for(String s : trades.getTradingItems(p.getUniqueId().toString())){
			
			// Each trade has the form "offered<->price", and both halves are item strings decoded
			// by ConvertItemStack.
			String[] ss = s.split("<->");
			ItemStack is = ConvertItemStack.StringToItemStack(ss[0]);
			ItemMeta meta = is.getItemMeta();
			ItemStack prize = ConvertItemStack.StringToItemStack(ss[1]);
			// The lore is one white line with the price amount and material name. For example, a
			// price of 16 diamonds shows "16 DIAMOND".
			meta.setLore(Arrays.asList(new String[]{ChatColor.WHITE + "" +  prize.getAmount()  + " " + prize.getType().toString()}));
			is.setItemMeta(meta);
			// firstEmpty returns -1 once the menu is full, so only the first 45 trades are shown.
			if(inv.firstEmpty() != -1){
				inv.setItem(inv.firstEmpty(), is);
			}
		}
		
		
		return inv;
	}
	/**
	 * A fresh menu is built on each call, so trades added since the last opening appear.
	 */
	public static void open(Player p){
		p.openInventory(invOwnShopMain.getInv(p));
	}
}

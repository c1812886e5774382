/*
 * Builds and shows a nine-slot menu for one item. Slot 1 holds a chest, slot 3 a ghast tear, slot
 * 5 the given item and slot 7 a redstone block. Each button is named in the viewing player's
 * language. getInv only builds the inventory, while open builds it and shows it to the same
 * player.
 */
package ch.bash.trade.inventory.sell;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invItemConf {

	public static Inventory getInv(Player p, ItemStack is){
		// Nine slots make a single row, and the even slots 0, 2, 4, 6 and 8 stay empty.
		Inventory inv = Bukkit.getServer().createInventory(p, 9, "§bItemCfg" );
		
		ItemStack refill = new ItemStack(Material.CHEST);
		ItemMeta eMeta = refill.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemsellStockUP, p.getUniqueId().toString()));
		refill.setItemMeta(eMeta);

		ItemStack remove = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta rMeta = remove.getItemMeta();
		rMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemsellDelete, p.getUniqueId().toString()));
		remove.setItemMeta(rMeta);

		ItemStack back = new ItemStack(Material.GHAST_TEAR);
		ItemMeta bMeta = back.getItemMeta();
		bMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemBack, p.getUniqueId().toString()));
		back.setItemMeta(bMeta);
		
		inv.setItem(1, refill);
		
		inv.setItem(3, back);

		
		inv.setItem(5, is);

		inv.setItem(7, remove);
		
		return inv;
	}
	public static void open(Player p, ItemStack is){
		p.openInventory(invItemConf.getInv(p, is));
	}
}

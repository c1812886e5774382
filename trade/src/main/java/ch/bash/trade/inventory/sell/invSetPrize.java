/*
 * Builds and shows a five-slot hopper menu titled in the player's language. Slots 1 to 3 hold
 * panes, and slot 4 holds an emerald named as the add-trade button.
 */
package ch.bash.trade.inventory.sell;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invSetPrize {
	public static Inventory getInv(Player p){
		// Slot 0 is never set, so it is the only free slot left in the menu.
		Inventory inv = Bukkit.getServer().createInventory(p, InventoryType.HOPPER, Config.getTranslationByUUID(languageWords.invsellChoosePrize, p.getUniqueId().toString()));
		ItemStack preise = new ItemStack(Material.EMERALD);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemsellAddTrade, p.getUniqueId().toString()));
		preise.setItemMeta(eMeta);
		//160 = stained glass pane, data 7 = gray
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		
		inv.setItem(4, preise);
		
		return inv;
	}
	/**
	 * open builds a fresh menu on each call and shows it to the same player.
	 */
	public static void open(Player p){
		p.openInventory(invSetPrize.getInv(p));
	}
}

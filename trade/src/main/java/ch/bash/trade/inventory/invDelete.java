/*
 * Opens a nine-slot confirmation menu for an item, titled in the player's language. It places a
 * keep button (emerald block) in slot 2, the item itself in slot 4 and a delete button (redstone
 * block) in slot 6. The labels come from Config by the player's UUID.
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

public class invDelete {
	
	public static void openInv(Player p, ItemStack is){
		Inventory inv = Bukkit.getServer().createInventory(p, 9,
				Config.getTranslationByUUID(languageWords.invDelete, p.getUniqueId().toString()));
		
		ItemStack behalten = new ItemStack(Material.EMERALD_BLOCK);
		ItemMeta eMeta = behalten.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemDontDelete, p.getUniqueId().toString()));
		behalten.setItemMeta(eMeta);
		
		ItemStack loeschen = new ItemStack(Material.REDSTONE_BLOCK);
		ItemMeta Meta = loeschen.getItemMeta();
		Meta.setDisplayName(Config.getTranslationByUUID(languageWords.itemDelete, p.getUniqueId().toString()));
		loeschen.setItemMeta(Meta);
		
		inv.setItem(2, behalten);
		// The given stack is placed as-is in the middle slot, so it shows the exact amount and
		// data the caller passes.
		inv.setItem(4, is);
		inv.setItem(6, loeschen);
		
		p.openInventory(inv);
		
			
		
		
	}
	
	

}

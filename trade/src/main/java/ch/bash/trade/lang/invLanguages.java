/*
 * Builds a chest inventory with one book for each key of Config.res, each named after that
 * language, and opens it for the player.
 */
package ch.bash.trade.lang;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invLanguages {
	public static void openInv(Player player){
		// Example: with 10 languages, 1 row holds only 9, so i becomes 3 and the inventory gets 27
		// slots.
		int i = 1;
		// rows grow two at a time until all languages fit
		while(i < 45 && i*9 < Config.res.size()){
			i += 2;
		}
		Inventory inv = Bukkit.getServer().createInventory(player, i*9, "§bLanguages:");
		
		for(String s : Config.res.keySet()){
			ItemStack is = new ItemStack(Material.BOOK);
			ItemMeta bMeta = is.getItemMeta();
			bMeta.setDisplayName(s);
			is.setItemMeta(bMeta);
			// firstEmpty places each book in the next free slot, following the key set's iteration
			// order.
			inv.setItem(inv.firstEmpty(), is);
		}
		player.openInventory(inv);
	}
}

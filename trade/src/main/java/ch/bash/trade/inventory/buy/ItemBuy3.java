/*
 * Opens the nine-slot payment screen for one chosen trade: slot 0 shows the price item, slot 4 the
 * bought item labelled with owner and price, and slot 8 the emerald buy button, with filler panes
 * between.
 */
package ch.bash.trade.inventory.buy;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuy3 {

	private static String PATH;
	private static String VERSION;

	public static void openInv(Player p, ItemStack tobuy, ItemStack prize, String tradeowner)
	{
		Inventory inv = Bukkit.getServer().createInventory(p, 9, Config.getTranslation(languageWords.invbuyItsPayTime,p));
		// The stack is not copied, so the display name and lore written here land on the caller's
		// own stack.
		ItemStack preise = tobuy;
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(ChatColor.WHITE + "Trade by: " +tradeowner);
		eMeta.setLore(Arrays.asList(Config.getTranslation(languageWords.Prize, p) +" " + prize.getAmount() + "x " + prize.getType().toString()));
		preise.setItemMeta(eMeta);
		// The lore above reads the price amount before it is set to 0 here, so this order must
		// stay; the caller's price stack is changed in place.
		prize.setAmount(0);
		inv.setItem(0, prize);

		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		ItemStack is = new ItemStack(Material.EMERALD);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(Config.getTranslation(languageWords.itemBuy, p));
		is.setItemMeta(meta);
		inv.setItem(8, is);
		p.openInventory(inv);
	}

}

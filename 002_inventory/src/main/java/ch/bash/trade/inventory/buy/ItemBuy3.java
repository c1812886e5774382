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
	
	
	public static void openInv(Player p, ItemStack tobuy, ItemStack prize, String tradeowner) {
		Inventory inv = (Bukkit.getServer().createInventory(p, 9, Config.getTranslation(languageWords.invbuyItsPayTime, p))); 
		
		// This is the caller's tobuy object itself, so the name and lore set below also appear on
		// the caller's stack.
		ItemStack preise = tobuy;
		
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(ChatColor.WHITE + "Trade by: " + tradeowner);
		eMeta.setLore(Arrays.asList(Config.getTranslation(languageWords.Prize, p) + " " + prize.getAmount() + "x " + prize.getType().toString()));
		preise.setItemMeta(eMeta);
		
		// Runs after the lore has read prize.getAmount(). Moving it earlier would make the lore
		// show 0. It also changes the caller's prize stack.
		prize.setAmount(0);
		
		// Slot 0 holds the price item and slot 8 holds the buy button, with the offered item in
		// the middle at slot 4.
		inv.setItem(0, prize);
		inv.setItem(1, new ItemStack(160, 1, (short)7));
		inv.setItem(2, new ItemStack(160, 1, (short)7));
		inv.setItem(3, new ItemStack(160, 1, (short)7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(160, 1, (short)7));
		inv.setItem(6, new ItemStack(160, 1, (short)7));
		inv.setItem(7, new ItemStack(160, 1, (short)7));
		
		ItemStack is = new ItemStack(Material.EMERALD);
		ItemMeta meta = is.getItemMeta();
		meta.setDisplayName(Config.getTranslation(languageWords.itemBuy, p));
		is.setItemMeta(meta);
		
		inv.setItem(8, is);
		p.openInventory(inv);
	}
}

/*
 * Opens a seven-row list of the individual trades that sell exactly the chosen stack. The top row
 * shows the chosen item in slot 0 and the back button in slot 4 between filler panes. The
 * remaining slots receive each matching trade's price stack, labelled with its owner's name, in
 * the order the trade list is walked. A static helper looks up an offline player by UUID string.
 */
package ch.bash.trade.inventory.buy;

import ch.bash.trade.inventory.sell.invLager;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuy2 {

	public static void openInv(Player p, ItemStack is)
	{
		// 63 slots give seven rows of nine; the first row holds controls, leaving 54 slots for
		// trades.
		Inventory inv = Bukkit.getServer().createInventory(p, 63, Config.getTranslation(languageWords.invbuyChooseTrade, p));
		//back
		ItemStack preise = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
		preise.setItemMeta(eMeta);
		//first full
		inv.setItem(0, is);
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		//search trades
		HashMap<String, List<String>> trades1 = trades.getTradeList();
		for(Map.Entry<String, List<String>> entry : trades1.entrySet())
		{
			List<String> playertrades = entry.getValue();
			for(String s : playertrades)
			{
				ItemStack sell = trades.getSellItemOfTrade(s);
				ItemStack prize = trades.getPrizeOfTrade(s);
				if(sell.getType() == is.getType())
				{
					// Both type and amount must equal the chosen stack, and the owner must hold at
					// least that amount in stock.
					if(sell.getAmount() == is.getAmount())
					{
						if(invLager.getLagerBestand(entry.getKey(), sell) - is.getAmount() >= 0)
						{
							// Once every slot is taken, further matches are skipped, so at most 54
							// trades are shown.
							if(inv.firstEmpty() != -1)
							{
								ItemMeta meta = prize.getItemMeta();
								ArrayList<String> l = new ArrayList<String>();
								l.add("§fTrade by:");
								// Owner keys are parsed as UUID strings; a key that is not a valid
								// UUID makes UUID.fromString throw.
								l.add("§f" + Bukkit.getOfflinePlayer(UUID.fromString(entry.getKey())).getName());
								meta.setLore(l);
								prize.setItemMeta(meta);
								inv.setItem(inv.firstEmpty(), prize);
							}
						}
					}
				}
			}
		}
		p.openInventory(inv);
	}

	/**
	 * Scans all known offline players one by one, comparing UUID strings, and returns null when no
	 * player matches.
	 */
	public static OfflinePlayer getPlayer(String id) {
		for(OfflinePlayer player: Bukkit.getOfflinePlayers())
		{
			if(player.getUniqueId().toString().equals(id))
			{
				return player;
			}
		}
		return null;
	}

}

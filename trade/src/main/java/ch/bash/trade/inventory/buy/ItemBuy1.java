/*
 * Builds a nine-slot amount picker for one item and returns it without opening it. Slots 1 to 6
 * hold stacks of the item's type and data value in the fixed sizes 1, 5, 10, 16, 32 and 64, and
 * slot 8 holds the back button. Each size is labelled with how many listed trades sell exactly
 * that many of the item while the trade's owner has enough in stock. Sizes with no such trade are
 * swapped for zero-amount stacks.
 */
package ch.bash.trade.inventory.buy;

import ch.bash.trade.inventory.sell.invLager;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuy1 {

	//Anzahl Trades 1,5,10,16,32,64
	public static Inventory openInv(Player p, ItemStack is)
	{
		Inventory inv = Bukkit.getServer().createInventory(p, 9, Config.getTranslation(languageWords.invbuyChooseAmount, p));
		//back
		ItemStack preise = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
		preise.setItemMeta(eMeta);
		inv.setItem(8, preise);
		//1, 5, 10, 16, 32, 64
		inv.setItem(1, new ItemStack(is.getType(), 1, is.getData().getData()));
		inv.setItem(2, new ItemStack(is.getType(), 5, is.getData().getData()));
		inv.setItem(3, new ItemStack(is.getType(), 10, is.getData().getData()));
		inv.setItem(4, new ItemStack(is.getType(), 16, is.getData().getData()));
		inv.setItem(5, new ItemStack(is.getType(), 32, is.getData().getData()));
		inv.setItem(6, new ItemStack(is.getType(), 64, is.getData().getData()));
		ItemStack one = inv.getItem(1);
		ItemStack five = inv.getItem(2);
		ItemStack ten = inv.getItem(3);
		ItemStack sixten = inv.getItem(4);
		ItemStack thirtytwo = inv.getItem(5);
		ItemStack sixtyfour = inv.getItem(6);
		int oneamount = 0;
		int fiveamount = 0;
		int tenamount = 0;
		int sixtenamount = 0;
		int thirtytwoamount = 0;
		int sixtyfouramount = 0;
		//search trades
		HashMap<String, List<String>> trades1 = trades.getTradeList();
		// The trade list maps each owner key to that owner's trade strings, and every trade of
		// every owner is checked against the chosen item.
		for(Map.Entry<String, List<String>> entry : trades1.entrySet())
		{
			List<String> playertrades = entry.getValue();
			for(String s : playertrades)
			{
				ItemStack sellitem = trades.getSellItemOfTrade(s);
				// Matching uses the material type alone; the data value of the trade's sell item
				// is not compared here.
				if(is.getType() == sellitem.getType())
				{
					// A trade counts toward a size only when its sell amount equals that size
					// exactly; a trade of 20 items matches none of the six checks and adds to no
					// counter.
					int amount = sellitem.getAmount();
					if(amount == 1)
					{
						// Stock minus size being at least 0 is the same as stock at least size:
						// with 12 in stock, a trade of 10 counts, but a trade of 16 would not.
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 1 >= 0  )
							oneamount++;
					}
					if(amount == 5)
					{
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 5 >= 0 )
							fiveamount++;
					}
					if(amount == 10)
					{
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 10 >= 0 )
							tenamount++;
					}
					if(amount == 16)
					{
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 16 >= 0)
							sixtenamount++;
					}
					if(amount == 32)
					{
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 32 >= 0)
							thirtytwoamount++;
					}
					if(amount == 64)
					{
						if(invLager.getLagerBestand(entry.getKey(), sellitem) - 64 >= 0)
							sixtyfouramount++;
					}
				}
			}
		}
		//get lore items and set full
		ItemMeta onemeta = one.getItemMeta();
		// Each size's lore shows its counter, so three stocked trades of one item found for that
		// size give the lore "3 Trades".
		onemeta.setLore(Arrays.asList("§f" + oneamount + " Trades"));
		one.setItemMeta(onemeta);
		ItemMeta fivemeta = five.getItemMeta();
		fivemeta.setLore(Arrays.asList("§f" + fiveamount + " Trades"));
		five.setItemMeta(fivemeta);
		ItemMeta tenmeta = ten.getItemMeta();
		tenmeta.setLore(Arrays.asList("§f" + tenamount + " Trades"));
		ten.setItemMeta(tenmeta);
		ItemMeta sixtenMeta = sixten.getItemMeta();
		sixtenMeta.setLore(Arrays.asList("§f" + sixtenamount + " Trades"));
		sixten.setItemMeta(sixtenMeta);
		ItemMeta thirtytwometa = thirtytwo.getItemMeta();
		thirtytwometa.setLore(Arrays.asList("§f" + thirtytwoamount + " Trades"));
		thirtytwo.setItemMeta(thirtytwometa);
		ItemMeta sixtyfourmeta = sixtyfour.getItemMeta();
		sixtyfourmeta.setLore(Arrays.asList("§f" + sixtyfouramount + " Trades"));
		sixtyfour.setItemMeta(sixtyfourmeta);
		//if no trades set notrade items
		if(oneamount == 0)
			inv.setItem(1, new ItemStack(is.getType(), 0, is.getData().getData()));
		// These replacements run after the lore was written, so an empty size ends up as a fresh
		// zero-amount stack without the Trades lore; each of the six sizes follows the same
		// pattern.
		if(fiveamount == 0)
			inv.setItem(2, new ItemStack(is.getType(), 0, is.getData().getData()));
		if(tenamount == 0)
			inv.setItem(3, new ItemStack(is.getType(), 0, is.getData().getData()));
		if(sixtenamount == 0)
			inv.setItem(4, new ItemStack(is.getType(), 0, is.getData().getData()));
		if(thirtytwoamount == 0)
			inv.setItem(5, new ItemStack(is.getType(), 0, is.getData().getData()));
		if(sixtyfouramount == 0)
			inv.setItem(6, new ItemStack(is.getType(), 0, is.getData().getData()));

		// The caller must show the returned inventory; nothing in this method opens it.
		return inv;

	}



}

/*
 * Shows every item that can currently be bought across three 54-slot pages with previous and next
 * controls. Each open method builds all three pages from scratch, gathers the stocked trades from
 * the global trade map, and counts how many trades offer each item. It then fills the pages in
 * order, page 1 first, with one stack per item whose amount is that count, and opens only the page
 * asked for. Because the pages are rebuilt on every call, switching pages works by calling the
 * matching open method.
 */
package ch.bash.trade.inventory.buy;

import ch.bash.trade.inventory.sell.invLager;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;
import ch.bash.trade.util.ConvertItemStack;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invShops {

	/**
	 * Page 1 control row: back button at slot 4, next-page button at slot 8, filler panes
	 * elsewhere, and a title ending in " - 1".
	 */
	private static Inventory getFirst(Player p)
	{
		Inventory inv1 = Bukkit.getServer().createInventory(p, 54, Config.getTranslation(languageWords.invbuyWhatDoYouWannaBuy,p) + " - 1");
		//back
		ItemStack back = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = back.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
		back.setItemMeta(eMeta);
		//next page
		ItemStack nextpage = new ItemStack(Material.REDSTONE);
		ItemMeta nmeta = nextpage.getItemMeta();
		nmeta.setDisplayName(Config.getTranslation(languageWords.itemNextPage, p));
		nmeta.setLore(Arrays.asList(ChatColor.WHITE + "------------>"));
		nextpage.setItemMeta(nmeta);
		//set background
		inv1.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(4, back);
		inv1.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv1.setItem(8, nextpage);
		//return
		return inv1;

	}
	/**
	 * Page 2 adds a previous-page button at slot 0 to the page 1 layout; both page buttons are
	 * redstone and differ only in name and arrow lore.
	 */
	private static Inventory getSecond(Player p)
	{
		Inventory inv2 = Bukkit.getServer().createInventory(p, 54, Config.getTranslation(languageWords.invbuyWhatDoYouWannaBuy,p)  + " - 2");
		//back
		ItemStack back = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = back.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
		back.setItemMeta(eMeta);
		//next page
		ItemStack nextpage = new ItemStack(Material.REDSTONE);
		ItemMeta nmeta = nextpage.getItemMeta();
		nmeta.setDisplayName(Config.getTranslation(languageWords.itemNextPage, p));
		nmeta.setLore(Arrays.asList(ChatColor.WHITE + "------------>"));
		nextpage.setItemMeta(nmeta);
		//back page
		ItemStack backpage = new ItemStack(Material.REDSTONE);
		ItemMeta bmeta = backpage.getItemMeta();
		bmeta.setDisplayName(Config.getTranslation(languageWords.itemPreviousPage, p));
		bmeta.setLore(Arrays.asList(ChatColor.WHITE + "<--------------"));
		backpage.setItemMeta(bmeta);
		//set background
		inv2.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(4, back);
		inv2.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv2.setItem(8, nextpage);
		inv2.setItem(0, backpage);
		//return
		return inv2;
	}
	/**
	 * Page 3 has no next-page button; slot 8 is a filler pane instead.
	 */
	private static Inventory getThird(Player p)
	{
		Inventory inv3 = Bukkit.getServer().createInventory(p, 54, Config.getTranslation(languageWords.invbuyWhatDoYouWannaBuy,p)  + " - 3");
		//back
		ItemStack back = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = back.getItemMeta();
		eMeta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
		back.setItemMeta(eMeta);
		//back page
		ItemStack backpage = new ItemStack(Material.REDSTONE);
		ItemMeta bmeta = backpage.getItemMeta();
		bmeta.setDisplayName(Config.getTranslation(languageWords.itemPreviousPage, p));
		bmeta.setLore(Arrays.asList(ChatColor.WHITE + "<--------------"));
		backpage.setItemMeta(bmeta);
		//set background
		inv3.setItem(0, backpage);
		inv3.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(4, back);
		inv3.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		inv3.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short)7));
		//return
		return inv3;
	}

	/**
	 * Fills all three pages and opens page 1.
	 */
	public static void openFirst(Player p)
	{
		Inventory inv1 = getFirst(p);
		Inventory inv2 = getSecond(p);
		Inventory inv3 = getThird(p);
		//clean
		for(int i = 9; i < inv1.getSize(); i++)
		{
			// Slots 9 to 53, the five rows below the control row, are set to air wherever they
			// hold something; the bound taken from inv1 fits all pages because each has 54 slots.
			if(inv1.getItem(i) != null)
				inv1.setItem(i, new ItemStack(Material.AIR));
			if(inv2.getItem(i) != null)
				inv2.setItem(i, new ItemStack(Material.AIR));
			if(inv3.getItem(i) != null)
				inv3.setItem(i, new ItemStack(Material.AIR));
		}
		//search items
		HashMap<String, List<String>> l = trades.trades;
		// Keys are ItemStacks, whose equality includes the amount; setting the amount to 1 below
		// lets trades of different sizes for the same item share one key.
		HashMap<ItemStack,Integer> stacks = new HashMap<ItemStack,Integer>();
		stacks.clear();
		for(Map.Entry<String, List<String>> entry : l.entrySet())
		{
			for(String s : entry.getValue())
			{
				// The part of a trade string before "<->" is the serialized sell item; only that
				// part is read here.
				String[] stackdata = s.split("<->");
				ItemStack is = ConvertItemStack.StringToItemStack(stackdata[0]);
				// A trade counts when its owner's stock covers the sell amount and the amount is
				// nonzero; 20 in stock passes a trade of 16 but not one of 32.
				if(invLager.getLagerBestand(entry.getKey(), is) >= is.getAmount() && is.getAmount() != 0)
				{
					// Owner A selling 5 dirt and 16 dirt and owner B selling 1 dirt, all stocked,
					// each become a 1-dirt key, so the map ends with dirt mapped to 3.
					is.setAmount(1);
					if(invLager.hasItem(entry.getKey(), is))
					{
						// Remove followed by put with i+1 raises the count stored for this key by
						// one.
						if(stacks.containsKey(is))
						{
							int i = stacks.get(is);
							stacks.remove(is);
							stacks.put(is, i+1);
						}else
						{
							stacks.put(is, 1);
						}
					}
				}
			}
		}
		//install items
		for(Map.Entry<ItemStack, Integer> entry : stacks.entrySet())
		{
			// Items are placed in HashMap iteration order, which Java does not specify, so
			// positions can shift between opens; an item already present on any page is skipped.
			if(!inv1.contains(entry.getKey()) && !inv2.contains(entry.getKey()) && !inv3.contains(entry.getKey()))
			{
				// Pages are filled in order: page 1 until it has no free slot, then page 2, then
				// page 3; when all three are full the item is not shown.
				if(inv1.firstEmpty() == -1)
				{
					if(inv2.firstEmpty() == -1)
					{
						if(inv3.firstEmpty() == -1)
						{
							//nix platz
						}else
						{
							inv3.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
						}
					}else
					{
						inv2.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
					}
				}else
				{
					// The shown amount is the trade count, not a sale size: three trades for dirt
					// appear as a stack of 3 dirt, carrying only type and data value from the key.
					inv1.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
				}
			}
		}
		//open
		p.openInventory(inv1);
	}
	/**
	 * Same build as openFirst, opening page 2; the three open methods must keep identical filling
	 * logic so that every page shows the same split of items.
	 */
	public static void openSecond(Player p)
	{
		Inventory inv1 = getFirst(p);
		Inventory inv2 = getSecond(p);
		Inventory inv3 = getThird(p);
		//clean
		for(int i = 9; i < inv1.getSize(); i++)
		{
			if(inv1.getItem(i) != null)
				inv1.setItem(i, new ItemStack(Material.AIR));
			if(inv2.getItem(i) != null)
				inv2.setItem(i, new ItemStack(Material.AIR));
			if(inv3.getItem(i) != null)
				inv3.setItem(i, new ItemStack(Material.AIR));
		}
		//search items
		HashMap<String, List<String>> l = trades.trades;
		HashMap<ItemStack,Integer> stacks = new HashMap<ItemStack,Integer>();
		stacks.clear();
		for(Map.Entry<String, List<String>> entry : l.entrySet())
		{
			for(String s : entry.getValue())
			{
				String[] stackdata = s.split("<->");
				ItemStack is = ConvertItemStack.StringToItemStack(stackdata[0]);
				if(invLager.getLagerBestand(entry.getKey(), is) >= is.getAmount() && is.getAmount() != 0)
				{
					is.setAmount(1);
					if(invLager.hasItem(entry.getKey(), is))
					{
						if(stacks.containsKey(is))
						{
							int i = stacks.get(is);
							stacks.remove(is);
							stacks.put(is, i+1);
						}else
						{
							stacks.put(is, 1);
						}
					}
				}
			}
		}
		//install items
		for(Map.Entry<ItemStack, Integer> entry : stacks.entrySet())
		{
			if(!inv1.contains(entry.getKey()) && !inv2.contains(entry.getKey()) && !inv3.contains(entry.getKey()))
			{
				if(inv1.firstEmpty() == -1)
				{
					if(inv2.firstEmpty() == -1)
					{
						if(inv3.firstEmpty() == -1)
						{
							//nix platz
						}else
						{
							inv3.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
						}
					}else
					{
						inv2.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
					}
				}else
				{
					inv1.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
				}
			}
		}
		//open
		p.openInventory(inv2);
	}
	/**
	 * Same build again, opening page 3, which only receives items once pages 1 and 2 are full.
	 */
	public static void openThird(Player p)
	{
		Inventory inv1 = getFirst(p);
		Inventory inv2 = getSecond(p);
		Inventory inv3 = getThird(p);
		//clean
		for(int i = 9; i < inv1.getSize(); i++)
		{
			if(inv1.getItem(i) != null)
				inv1.setItem(i, new ItemStack(Material.AIR));
			if(inv2.getItem(i) != null)
				inv2.setItem(i, new ItemStack(Material.AIR));
			if(inv3.getItem(i) != null)
				inv3.setItem(i, new ItemStack(Material.AIR));
		}
		//search items
		HashMap<String, List<String>> l = trades.trades;
		HashMap<ItemStack,Integer> stacks = new HashMap<ItemStack,Integer>();
		stacks.clear();
		for(Map.Entry<String, List<String>> entry : l.entrySet())
		{
			for(String s : entry.getValue())
			{
				String[] stackdata = s.split("<->");
				ItemStack is = ConvertItemStack.StringToItemStack(stackdata[0]);
				if(invLager.getLagerBestand(entry.getKey(), is) >= is.getAmount() && is.getAmount() != 0)
				{
					is.setAmount(1);
					if(invLager.hasItem(entry.getKey(), is))
					{
						if(stacks.containsKey(is))
						{
							int i = stacks.get(is);
							stacks.remove(is);
							stacks.put(is, i+1);
						}else
						{
							stacks.put(is, 1);
						}
					}
				}
			}
		}
		//install items
		for(Map.Entry<ItemStack, Integer> entry : stacks.entrySet())
		{
			if(!inv1.contains(entry.getKey()) && !inv2.contains(entry.getKey()) && !inv3.contains(entry.getKey()))
			{
				if(inv1.firstEmpty() == -1)
				{
					if(inv2.firstEmpty() == -1)
					{
						if(inv3.firstEmpty() == -1)
						{
							//nix platz
						}else
						{
							inv3.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
						}
					}else
					{
						inv2.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
					}
				}else
				{
					inv1.addItem(new ItemStack(entry.getKey().getType(), entry.getValue(), entry.getKey().getData().getData()));
				}
			}
		}
		//open
		p.openInventory(inv3);
	}
}

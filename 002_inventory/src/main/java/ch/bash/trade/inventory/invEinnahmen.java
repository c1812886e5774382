package ch.bash.trade.inventory;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;
import ch.bash.trade.util.ConvertItemStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invEinnahmen {
	/**
	 * Earnings per player, keyed by UUID string. Each entry is an "id,amount,data" string that the
	 * parsers below read by index 0, 1 and 2.
	 */
	public static HashMap<String, List<String>> contents = new HashMap<String, List<String>>();
	
	public static void openInv(Player p) {
		Inventory inv = (Bukkit.getServer().createInventory(p, 9 * 6, Config.getTranslationByUUID(languageWords.Earnings, p.getUniqueId().toString())));
		
		ItemStack preise = new ItemStack(Material.GHAST_TEAR);
		
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemBack, p.getUniqueId().toString()));
		preise.setItemMeta(eMeta);
		
		for(int i = 0; i < inv.getSize(); i++) {
			if(inv.getItem(i) != null && inv.getItem(i).getAmount() < 1) {
				inv.setItem(i, new ItemStack(Material.AIR));
			}
		}
		
		// The top row, slots 0 to 8, is filled before stored items are added, with the back item
		// in the middle at slot 4.
		inv.setItem(0, new ItemStack(160, 1, (short)7));
		inv.setItem(1, new ItemStack(160, 1, (short)7));
		inv.setItem(2, new ItemStack(160, 1, (short)7));
		inv.setItem(3, new ItemStack(160, 1, (short)7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(160, 1, (short)7));
		inv.setItem(6, new ItemStack(160, 1, (short)7));
		inv.setItem(7, new ItemStack(160, 1, (short)7));
		inv.setItem(8, new ItemStack(160, 1, (short)7));
		

		// Stored entries are added after the top row is filled, so addItem places them from slot 9
		// onward. Entries with an amount of 0 are skipped.
		if(contents.containsKey(p.getUniqueId().toString())) {
			for(String s : contents.get(p.getUniqueId().toString())) {
				if(ConvertItemStack.StringToItemStack(s).getAmount() > 0) {
					inv.addItem(ConvertItemStack.StringToItemStack(s));
				}
			}
		}
		
		p.openInventory(inv);
	}
	
	/**
	 * This always appends a new entry, even when one with the same id and data already exists, so
	 * a player can hold several entries for one item.
	 */
	public static void give(String uuid, ItemStack is) {
		if(contents.containsKey(uuid)) {
			List<String> a = contents.get(uuid);			
			a.add(ConvertItemStack.ItemStackToString(is));
			contents.remove(uuid);
			contents.put(uuid, a);
			
		}else {
			ArrayList<String> a = new ArrayList<String>();
			a.add(ConvertItemStack.ItemStackToString(is));
			contents.put(uuid, a);
		}
	}
	
	@SuppressWarnings("deprecation")
	public static void set(String uuid, ItemStack is, int amount) {
		if(contents.containsKey(uuid)) {
			if(hasItem(uuid, is)) {
				
				for(int i = 0; i < contents.get(uuid).size(); i++) {
					String iss = contents.get(uuid).get(i);
					String[] hashdata = iss.split(",");
					String[] odata = ConvertItemStack.ItemStackToString(is).split(",");
					// Only the id and data fields are compared. The stored amount plays no part in
					// finding a match.
					if(Integer.parseInt(odata[0]) == Integer.parseInt(hashdata[0])) {
						if(Byte.parseByte(odata[2]) == Byte.parseByte(hashdata[2])) {
							String original = iss;
							iss = hashdata[0] + "," + amount + "," + hashdata[2];
							if(contents.get(uuid).contains(original)) {
								// Removing and re-adding the entry moves it to the end of the
								// list.
								contents.get(uuid).remove(original);
								contents.get(uuid).add(iss);
							}
						}
					}
				}
			}else {
				List<String> l = new ArrayList<String>(contents.get(uuid));
				ItemStack is2 = new ItemStack(is.getType(), amount, (short) 0, (byte) is.getData().getData());
				String strink = ConvertItemStack.ItemStackToString(is2);
				l.add(strink);
				contents.remove(uuid);
				contents.put(uuid, l);
			}
		}else {
			List<String> l = new ArrayList<String>();
			ItemStack is2 = new ItemStack(is.getType(), amount, (short) 0, (byte) is.getData().getData());
			String strink = ConvertItemStack.ItemStackToString(is2);
			l.add(strink);
			contents.put(uuid, l);
		}
	}
	
	/**
	 * An entry matches on type id and data byte alone, whatever its amount.
	 */
	public static Boolean hasItem(String uuid, ItemStack is) {
		int id = is.getTypeId();
		
		if(contents.containsKey(uuid)) {
			List<String> l = contents.get(uuid);
			for(String s : l) {
				String[] ss = s.split(",");
				if(Integer.parseInt(ss[0]) == id) {				
					if(Byte.parseByte(ss[2]) == is.getData().getData()) {	
						return true;
					}
				}
			}
		}else {
			return false;
		}
		
		return false;
	}
	
	/**
	 * Returns the amount of the first entry whose id and data match, or 0 when the player has
	 * none.
	 */
	public static Integer getEinNahmenBestand(String uuid, ItemStack is) {
		if(invEinnahmen.hasItem(uuid, is)) {
			for(String trade : invEinnahmen.contents.get(uuid)) {
				String[] data = trade.split(",");
				if(Integer.parseInt(data[0]) == is.getType().getId()) {
					if(Integer.parseInt(data[2]) == is.getData().getData()) {
						return Integer.parseInt(data[1]);
					}
				}
			}
		}
		return 0;
	}
}

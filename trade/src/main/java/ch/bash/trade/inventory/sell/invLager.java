/*
 * Keeps a stock list for each player UUID, with item entries stored as comma-separated strings,
 * and shows that stock in a menu. Every method is static and shares the one lager map. openInv,
 * set and hasItem first call removeZeroAmount, so entries whose amount is 0 are dropped before
 * their own lookup. Entries are matched on type id (field 0) and data byte (field 2), and field 1
 * holds the amount.
 */
package ch.bash.trade.inventory.sell;

import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.languageWords;
import ch.bash.trade.util.ConvertItemStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class invLager {
	public static HashMap<String, List<String>> lager = new HashMap<>(); //UUID, list of "id,amount,data"
	

	/**
	 * Replaces each player's list with a new list that keeps only entries whose amount field is
	 * not 0. A list reference taken before the call therefore no longer sees later changes. A
	 * player whose entries are all 0 keeps an empty list and does not lose the key.
	 */
	private static void removeZeroAmount(){
		for(Map.Entry<String, List<String>> entry : lager.entrySet()){
			List<String> l = new ArrayList<>();
			for(String s : entry.getValue()){
				String[] hashdata = s.split(",");
				if(Integer.parseInt(hashdata[1]) != 0){
					l.add(s);
				}
			}
			entry.setValue(l);
		}
	}
	
	
	public static HashMap<String, List<String>> getLager(){
		return lager;
	}
	

	
	public static Inventory openInv(Player p, ItemStack is){
		
		Inventory inv = Bukkit.getServer().createInventory(p, 54, Config.getTranslationByUUID(languageWords.invsellStock, p.getUniqueId().toString()));
		inv.clear();
		removeZeroAmount();
		
		//160 = stained glass pane, data 7 = gray
		
		ItemStack preise = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemBack, p.getUniqueId().toString()));
		preise.setItemMeta(eMeta);
		inv.setItem(0, is);
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		HashMap<String, List<String>> map = lager;
		if(!map.containsKey(p.getUniqueId().toString())){
			return inv;
		}
		// Only entries with the same type id and data byte as is are added. The first row is
		// already filled, so addItem places them from slot 9 onward.
		for(String iss : map.get(p.getUniqueId().toString())){
			String[] hashdata = iss.split(",");
			String[] odata = ConvertItemStack.ItemStackToString(is).split(",");
				if(Integer.parseInt(odata[0]) == Integer.parseInt(hashdata[0]) && Byte.parseByte(odata[2]) == Byte.parseByte(hashdata[2])){

					Material type = is.getType();
					int a = Integer.parseInt(hashdata[1]);
					byte data = is.getData().getData();
					if(a!= 0){
						inv.addItem(new ItemStack(type, a, data));
					}
				}
		}
		
		return inv;
		
		
	}
	
	public static void set(String uuid, ItemStack is, int amount){ //0 = id, 1 = amount, 2 = data
		removeZeroAmount();
		if(lager.containsKey(uuid)){
			if(hasItem(uuid, is) == true){
				for(int i = 0; i < lager.get(uuid).size(); i++){
					String iss = lager.get(uuid).get(i);
					String[] hashdata = iss.split(",");
					String[] odata = ConvertItemStack.ItemStackToString(is).split(",");
					if(Integer.parseInt(odata[0]) == Integer.parseInt(hashdata[0]) && Byte.parseByte(odata[2]) == Byte.parseByte(hashdata[2])){
							String original = iss;
						// For an entry "n,5,0" set to 8, the new string is "n,8,0". The old entry
						// is removed at index i and the new one is appended, so the updated entry
						// moves to the end of the list. Setting 0 stores the entry, and the next
						// removeZeroAmount drops it.
						iss = ((hashdata[0])+","+(amount)+","+(hashdata[2]));
						if(lager.get(uuid).contains(original)){
							lager.get(uuid).remove(i);
							lager.get(uuid).add(iss);
							return;
						}
					}
				}
			}else{
				// No entry with a positive amount matches, so a new entry is built from the item's
				// type, the given amount and its data byte. It is appended to a copy of the list,
				// and the copy is stored under the uuid.
				List<String> l = new ArrayList<>(lager.get(uuid));
				ItemStack is2 = new ItemStack(is.getType(), amount, (short)0, is.getData().getData());
				String strink = ConvertItemStack.ItemStackToString(is2);
				l.add(strink);
					lager.remove(uuid);
					lager.put(uuid, l);
			}
		}else{
			List<String> l = new ArrayList<>();
			ItemStack is2 = new ItemStack(is.getType(), amount, (short)0, is.getData().getData());
			String strink = ConvertItemStack.ItemStackToString(is2);
			l.add(strink);
			lager.put(uuid, l);
			
		}
	}
	/**
	 * Returns true only when an entry has the same type id and data byte and an amount above 0. A
	 * uuid with no list gives false.
	 */
	public static Boolean hasItem(String uuid, ItemStack is){
		removeZeroAmount();
		int id = is.getTypeId();
		HashMap<String, List<String>> l = invLager.getLager();
		if(l.containsKey(uuid) == true){
			for(String s : l.get(uuid)){
				String[] ss = s.split(",");
				if(Integer.parseInt(ss[0]) == id && Byte.parseByte(ss[2]) == is.getData().getData()){
					if(Integer.parseInt(ss[1]) > 0){
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * Returns the amount field of the first matching entry, or 0 when hasItem finds no positive
	 * entry.
	 */
	public static Integer getLagerBestand(String uuid, ItemStack is){
		if(hasItem(uuid, is) == true){
		for(String trade : lager.get(uuid)){
			String[] data = trade.split(",");
			if(Integer.parseInt(data[0]) == is.getType().getId() && Integer.parseInt(data[2]) == is.getData().getData()){
				return Integer.parseInt(data[1]);
			}
		}
		}else{
			return 0;
		}
		return 0;
	}
}

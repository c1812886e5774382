/*
 * Holds each player's earnings as lists of "id,amount,data" strings in a static map keyed by UUID
 * string, which main loads and saves. openInv shows them in a 54-slot chest. The top row holds
 * filler panes (data 7) with a back item in slot 4, and the stored items follow. give, set,
 * hasItem and getEinnahmenBestand identify an entry by type id and data byte only, never by
 * amount, so each id and data pair is meant to have a single entry whose amount field grows.
 */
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

	public static HashMap<String, List<String>> contents = new HashMap<String, List<String>>();
	
	public static void openInv(Player p){
		
		Inventory inv = Bukkit.getServer().createInventory(p, 54,
				Config.getTranslationByUUID(languageWords.Earnings, p.getUniqueId().toString()));
		
		ItemStack preise = new ItemStack(Material.GHAST_TEAR);
		ItemMeta eMeta = preise.getItemMeta();
		eMeta.setDisplayName(Config.getTranslationByUUID(languageWords.itemBack, p.getUniqueId().toString()));
		preise.setItemMeta(eMeta);
		
		// These fill the first row, so the stored items added later start at slot 9.
		inv.setItem(0, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(1, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(2, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(3, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(4, preise);
		inv.setItem(5, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(6, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(7, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		inv.setItem(8, new ItemStack(Material.STAINED_GLASS_PANE, 1, (short) 7));
		if(contents.containsKey(p.getUniqueId().toString())){
		// Each stored string is rebuilt into a stack and added with addItem, which may merge it
		// into a matching stack; once firstEmpty returns -1 the entry is not added.
		for(String s :contents.get(p.getUniqueId().toString())){
			if(ConvertItemStack.StringToItemStack(s).getType() == Material.GHAST_TEAR){
				if(inv.firstEmpty() != -1){
					inv.addItem(ConvertItemStack.StringToItemStack(s));}
			}else if(ConvertItemStack.StringToItemStack(s).getData().getData() == 7 && ConvertItemStack.StringToItemStack(s).getType() == Material.STAINED_GLASS_PANE){
						if(inv.firstEmpty() != -1){
							inv.addItem(ConvertItemStack.StringToItemStack(s));
						}
			}else{
				if(inv.firstEmpty() != -1){
					inv.addItem(ConvertItemStack.StringToItemStack(s));
				}
			}
		}}
		// Entries whose amount was set to 0 would appear as empty-sized stacks; this pass turns
		// any slot with amount below 1 into air before the inventory opens.
		for(int i = 0; i<inv.getSize();i++){
		if(inv.getItem(i) != null && inv.getItem(i).getAmount() < 1)
		inv.setItem(i, new ItemStack(Material.AIR));
		}
		p.openInventory(inv);
		
		
	}
	
	
	
	/**
	 * Adds to the entry of the same item when there is one, else appends a new entry; use set to
	 * overwrite an amount.
	 */
	public static void give(String uuid, ItemStack is){
		
		// Example: with stored "5,4,0", giving 3 of id 5 and data 0 calls set with 4 + 3 = 7, so
		// the entry becomes "5,7,0".
		if(hasItem(uuid, is)){
			set(uuid, is, getEinnahmenBestand(uuid, is)+is.getAmount());
		}else if(contents.containsKey(uuid)){
			List<String> a = contents.get(uuid);
			a.add(ConvertItemStack.ItemStackToString(is));
			contents.remove(uuid);
			contents.put(uuid, a);
		}else{
			List<String> a = new ArrayList<String>();
			a.add(ConvertItemStack.ItemStackToString(is));
			contents.put(uuid, a);
		}
		
	}
	
	
	/**
	 * Sets an absolute amount for the id and data pair of is, ignoring is's own amount; the first
	 * branch below rewrites in place every entry that matches.
	 */
	public static void set(String uuid, ItemStack is, int amount){
		if(contents.containsKey(uuid)){
			if(hasItem(uuid, is)){
			   for(int i = 0; i<contents.get(uuid).size();i++){
				  String iss = contents.get(uuid).get(i);
				  String[] hashdata = iss.split(",");
				  String[] odata = ConvertItemStack.ItemStackToString(is).split(",");
				  // Only fields 0 (id) and 2 (data) are compared; the rebuilt string keeps those
				  // two and puts the new amount in field 1.
				  if(Integer.parseInt(odata[0])==Integer.parseInt(hashdata[0])
						  && Byte.parseByte(odata[2])==Byte.parseByte(hashdata[2])){
					  String original = iss;
					  iss= hashdata[0]+","+amount+","+hashdata[2];
					  if(contents.get(uuid).contains(original)){
						contents.get(uuid).set(i, iss);
					  }
				  }
			  }
				 
			}else{
				
				List<String> l = new ArrayList<String>(contents.get(uuid));
				// A new entry is built with damage 0 and the data byte of is, so any durability on
				// is is not stored.
				ItemStack is2 = new ItemStack(is.getType(), amount, (short) 0, (byte) is.getData().getData());
				String strink = ConvertItemStack.ItemStackToString(is2);
		    	l.add(strink);
		    	contents.remove(uuid);
				contents.put(uuid, l);
			}
		}else{
			List<String> l = new ArrayList<String>();
			 ItemStack is2 = new ItemStack(is.getType(), amount,  (short) 0 ,(byte)  is.getData().getData());
			 String strink = ConvertItemStack.ItemStackToString(is2);
		     l.add(strink);
			 contents.put(uuid, l);
		}
	}
	
	
	
	/**
	 * Returns true at the first entry whose id and data byte equal those of is, and false when the
	 * UUID has no list.
	 */
	public static Boolean hasItem(String uuid, ItemStack is){
		int id = is.getTypeId();
		HashMap<String, List<String>> l = contents;
		if(l.containsKey(uuid)){
			String[] ss ;
			for(String s : l.get(uuid)){
				ss = s.split(",");
				   if(Integer.parseInt(ss[0])==(id)){
						if(Byte.parseByte(ss[2]) == is.getData().getData()){
						return true;}
				   }
			}
		}
		return false;
		
	}
	
	
	/**
	 * Returns the amount field of the first entry matching id and data, or 0 when there is none.
	 * For example, "5,7,0" queried with id 5 and data 0 gives 7.
	 */
	public static Integer getEinnahmenBestand(String uuid, ItemStack is){
		if(invEinnahmen.hasItem(uuid, is)){
		   for(String trade : contents.get(uuid)){
			String[] data = trade.split(",");
			if(Integer.parseInt(data[0])==is.getType().getId() && Integer.parseInt(data[2])==is.getData().getData()){
			   return Integer.parseInt(data[1]);
			}
		}
		return 0;
		}
		return 0;	
	}
}

/*
 * Stores each player's trade offers as strings "item<->prize", keyed by UUID string, with both
 * sides in ConvertItemStack string form. main loads and saves this map. addTrade appends offers,
 * and removeTrades filters them by the item being sold. The static helpers split an offer back
 * into its sell item and its prize, and sells tests whether an exact stack is on offer.
 */
package ch.bash.trade.inventory;

import ch.bash.trade.util.ConvertItemStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.bukkit.inventory.ItemStack;

public class trades {
	
	public static HashMap<String, List<String>> trades = new HashMap<String, List<String>>();
	
	public static HashMap<String, List<String>> getTradeList(){
		// The copy is a new map, but its lists are the same objects as in trades, so changing a
		// returned list changes the stored offers.
		HashMap<String, List<String>> list = new HashMap<>(trades);
		
		return list;
	}
	
	
	
	public static void addTrade(String uuid, ItemStack item, ItemStack prize){
		
		if(trades.containsKey(uuid)){
			List<String> list = trades.get(uuid);
			list.add(ConvertItemStack.ItemStackToString(item)+"<->"+ConvertItemStack.ItemStackToString(prize));
			trades.remove(uuid);
			trades.put(uuid, list);
		}else{
			final ArrayList<String> l = new ArrayList<>();
			l.add(ConvertItemStack.ItemStackToString(item)+"<->"+ConvertItemStack.ItemStackToString(prize));
			trades.put(uuid, l);
		}
		
	}
	
	/**
	 * Returns null, not an empty list, when the UUID has no offers.
	 */
	public static List<String> getTradingItems(String uuid){
		
		HashMap<String, List<String>> trades1 = getTradeList();
		
		if(trades1.containsKey(uuid)){
			return trades1.get(uuid);
		}
		
		return null;
	}
	
	/**
	 * Keeps only offers whose sell side does not contain the string form of is, amount included.
	 * The UUID stays in the map even if its list becomes empty.
	 */
	public static void removeTrades(String uuid, ItemStack is){
		final ArrayList<String> flist = new ArrayList<>();
		if(trades.containsKey(uuid)){
			List<String> l = new ArrayList<>(trades.get(uuid));
			for(String s : l){
				final String[] ss = s.split("<->");
				// For example, with is converting to "4,10,0", the offer "4,10,0<->5,1,0" is
				// dropped, while an offer selling "4,3,0" stays.
				if(!ss[0].contains(ConvertItemStack.ItemStackToString(is))){
					flist.add(s);
				}
			}
			trades.remove(uuid);
			trades.put(uuid, flist);
		}else{
			return;
		}
	}
	
	public static ItemStack getSellItemOfTrade(String s){
		final String[] ss = s.split("<->");
		return ConvertItemStack.StringToItemStack(ss[0]);
	}
	
	public static ItemStack getPrizeOfTrade(String s){
		final String[] ss = s.split("<->");
		return ConvertItemStack.StringToItemStack(ss[1]);
	}
	
   /**
    * An offer matches only when type, amount and data byte all equal those of is; the prize side
    * is not checked.
    */
   public static boolean sells(String uuid, ItemStack is) {
	     HashMap<String, List<String>> trades1 = getTradeList();
	     if (trades1.containsKey(uuid)) {
	       List<String> list = trades1.get(uuid);
	       Iterator iterator = list.iterator();
	         ItemStack zuverkaufen;
	       while (iterator.hasNext())
	       {
	         String s = (String)iterator.next();
	         String[] omad = s.split("<->");
	         zuverkaufen = ConvertItemStack.StringToItemStack(omad[0]);
	         if ((zuverkaufen.getType() == is.getType()) && 
	           (zuverkaufen.getAmount() == is.getAmount()) && 
	           (zuverkaufen.getData().getData() == is.getData().getData())) {
	           return true;
	         }
	       }
	       return false;
	     }
	 return false;
	   }
}

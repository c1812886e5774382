/*
 * Converts item stacks to and from a "typeId,amount,data" string built from the numeric type id
 * and the material data byte. It also compares a stored string with a stack by type and data
 * alone.
 */
package ch.bash.trade.util;

import org.bukkit.inventory.ItemStack;

public class ConvertItemStack {
	/**
	 * Example: 16 items of type id 35 with data 14 become "35,16,14".
	 */
	public static String ItemStackToString(ItemStack is){
		String s = String.valueOf(is.getTypeId()) + "," + String.valueOf(is.getAmount()) + "," + String.valueOf(is.getData().getData());
		return s;
	}
	public static ItemStack StringToItemStack(String s){
		String[] split = s.split(",");
		String id, am, data; 
		if(split[0] == null){
			id = "1";
		} else {
			id = split[0];
		}
		if(split[1] == null){
			am = "1";
		} else {
			am = split[1];
		}
		if(split[2] == null){
			data = "0";
		} else {
			data = split[2];
		}
		
		int id_i = Integer.parseInt(id);
		int am_i = Integer.parseInt(am);
		byte data_i = Byte.parseByte(data);
		
		// Durability is always 0. Only the id, amount and data byte come from the string.
		ItemStack is = new ItemStack(id_i, am_i, (short) 0, data_i);
		
		return is;
	}
	/**
	 * Amount is ignored, so "35,1,14" matches a stack of 64 with the same type and data.
	 */
	public static Boolean sameItemType(String s, ItemStack is){
		if(StringToItemStack(s).getType() == is.getType() && StringToItemStack(s).getData().getData() == is.getData().getData()){
			return true;
		} else {
			return false;
		}
	}
}

// Stands in for the Bukkit API: only the members EasyTrade calls. No part of the plug-in.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.permissions.PermissionAttachmentInfo;

/** An offline-mode player: the UUID comes from the name. */
public class Player extends HumanEntity implements CommandSender, OfflinePlayer {
	private final Set<String> permissions = new LinkedHashSet<>();
	private boolean op;

	public Player(String name){
		super(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
	}

	@Override
	public void sendMessage(String message){
		System.out.println("[" + getName() + "] " + message);
	}

	/** Ops have every permission; others those granted. Names are compared in lower case. */
	@Override
	public boolean hasPermission(String permission){
		// Bukkit also grants permissions by their declared default, and denies ops one whose
		// default is false.
		return op || permissions.contains(permission.toLowerCase());
	}

	public void addPermission(String permission){
		permissions.add(permission.toLowerCase());
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions(){
		// Only granted names; Bukkit also lists what defaults and op status give.
		Set<PermissionAttachmentInfo> infos = new LinkedHashSet<>();
		for(String permission : permissions){
			infos.add(new PermissionAttachmentInfo(permission));
		}
		return infos;
	}

	public boolean isOp(){
		return op;
	}

	public void setOp(boolean op){
		this.op = op;
	}

	/** Only resends the screen to the game client: nothing to do here. */
	public void updateInventory(){
	}

	/**
	 * A click on a raw slot of the open view, "click" (left), "shift", "right" or "key" (the number
	 * key of hotbar slot key): the handlers run first, then, unless they cancelled it or changed the
	 * open view, what the game does.
	 */
	public void click(int rawSlot, String how, int key){
		InventoryView view = getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, how.equals("shift"), action(view, rawSlot, how, key));
		Bukkit.getServer().getPluginManager().callEvent(event);
		if(event.isCancelled() || getOpenInventory() != view){
			return;
		}
		ItemStack slot = view.getItem(rawSlot);
		ItemStack cursor = getItemOnCursor();
		switch(action(view, rawSlot, how, key)){
		case MOVE_TO_OTHER_INVENTORY:
			view.setItem(rawSlot, null);
			(rawSlot < view.getTopInventory().getSize() ? view.getBottomInventory() : view.getTopInventory()).addItem(slot);
			break;
		case PICKUP_ALL:
			view.setItem(rawSlot, null);
			setItemOnCursor(slot);
			break;
		case PICKUP_HALF:
			cursor = slot.clone();
			cursor.setAmount((slot.getAmount() + 1) / 2);
			slot.setAmount(slot.getAmount() - cursor.getAmount());
			view.setItem(rawSlot, slot.getAmount() == 0 ? null : slot);
			setItemOnCursor(cursor);
			break;
		case PLACE_ALL:
			if(slot == null){
				view.setItem(rawSlot, cursor);
			}else{
				slot.setAmount(slot.getAmount() + cursor.getAmount());
			}
			setItemOnCursor(null);
			break;
		case PLACE_SOME:
			cursor.setAmount(cursor.getAmount() - (64 - slot.getAmount()));
			slot.setAmount(64);
			break;
		case PLACE_ONE:
			ItemStack one = cursor.clone();
			one.setAmount(slot == null ? 1 : slot.getAmount() + 1);
			view.setItem(rawSlot, one);
			cursor.setAmount(cursor.getAmount() - 1);
			setItemOnCursor(cursor.getAmount() == 0 ? null : cursor);
			break;
		case SWAP_WITH_CURSOR:
			view.setItem(rawSlot, cursor);
			setItemOnCursor(slot);
			break;
		case HOTBAR_SWAP:
			view.setItem(rawSlot, getInventory().getItem(key));
			getInventory().setItem(key, slot);
			break;
		default:
		}
	}

	private InventoryAction action(InventoryView view, int rawSlot, String how, int key){
		ItemStack slot = view.getItem(rawSlot);
		ItemStack cursor = getItemOnCursor();
		if(how.equals("key")){
			return slot == null && getInventory().getItem(key) == null ? InventoryAction.NOTHING : InventoryAction.HOTBAR_SWAP;
		}
		if(how.equals("right")){
			if(cursor == null){
				return slot == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_HALF;
			}
			if(slot != null && !slot.isSimilar(cursor)){
				return InventoryAction.SWAP_WITH_CURSOR;
			}
			return slot == null || slot.getAmount() < 64 ? InventoryAction.PLACE_ONE : InventoryAction.NOTHING;
		}
		if(how.equals("shift")){
			return slot == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
		}
		if(cursor == null){
			return slot == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
		}
		if(slot == null){
			return InventoryAction.PLACE_ALL;
		}
		if(!slot.isSimilar(cursor)){
			return InventoryAction.SWAP_WITH_CURSOR;
		}
		return slot.getAmount() + cursor.getAmount() <= 64 ? InventoryAction.PLACE_ALL : InventoryAction.PLACE_SOME;
	}
}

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
		return op || permissions.contains(permission.toLowerCase());
	}

	public void addPermission(String permission){
		permissions.add(permission.toLowerCase());
	}

	public Set<PermissionAttachmentInfo> getEffectivePermissions(){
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
	 * A left click (or a shift click) on a raw slot of the open view: the handlers run first, then,
	 * unless they cancelled it or changed the open view, what the game does.
	 */
	public void click(int rawSlot, boolean shift){
		InventoryView view = getOpenInventory();
		InventoryClickEvent event = new InventoryClickEvent(view, rawSlot, shift, action(view, rawSlot, shift));
		Bukkit.getServer().getPluginManager().callEvent(event);
		if(event.isCancelled() || getOpenInventory() != view){
			return;
		}
		ItemStack slot = view.getItem(rawSlot);
		ItemStack cursor = getItemOnCursor();
		switch(action(view, rawSlot, shift)){
		case MOVE_TO_OTHER_INVENTORY:
			view.setItem(rawSlot, null);
			(rawSlot < view.getTopInventory().getSize() ? view.getBottomInventory() : view.getTopInventory()).addItem(slot);
			break;
		case PICKUP_ALL:
			view.setItem(rawSlot, null);
			setItemOnCursor(slot);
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
		case SWAP_WITH_CURSOR:
			view.setItem(rawSlot, cursor);
			setItemOnCursor(slot);
			break;
		default:
		}
	}

	private InventoryAction action(InventoryView view, int rawSlot, boolean shift){
		ItemStack slot = view.getItem(rawSlot);
		ItemStack cursor = getItemOnCursor();
		if(shift){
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

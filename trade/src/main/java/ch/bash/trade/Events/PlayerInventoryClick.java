/*
 * Handles clicks, drags and closes in the plugin's menus, plus player joins, and moves each player
 * from one menu to the next. Most handlers find their menu by checking whether the inventory title
 * contains a fixed string or a text that Config translates for the clicking player. They then
 * cancel the click so menu items stay in place and act as buttons. Selling runs from the own-shop
 * menu to the item-to-sell menu, which checks slot 0 and stores a copy in the static cache, and
 * then to the prize menu, which reads that cache to create the trade, so these two menus must be
 * used in that order. Buying runs through the shop pages and the ItemBuy menus to the pay menu,
 * which pays the dealer and lowers their stock, while the stock and earnings menus turn moved
 * items into stored amounts when closed or when items are placed. Checks for SlotType.QUICKBAR
 * stop hotbar slots, whose numbers 0 to 8 repeat the top row's, from acting as buttons.
 */
package ch.bash.trade.Events;

import ch.bash.trade._main.main;
import ch.bash.trade.inventory.buy.ItemBuy1;
import ch.bash.trade.inventory.buy.ItemBuy2;
import ch.bash.trade.inventory.buy.ItemBuy3;
import ch.bash.trade.inventory.buy.invShops;
import ch.bash.trade.inventory.invDelete;
import ch.bash.trade.inventory.invEinnahmen;
import ch.bash.trade.inventory.invMain;
import ch.bash.trade.inventory.sell.invItemConf;
import ch.bash.trade.inventory.sell.invLager;
import ch.bash.trade.inventory.sell.invOwnShopMain;
import ch.bash.trade.inventory.sell.invSetPrize;
import ch.bash.trade.inventory.sell.invSetTradingItem;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;
import ch.bash.trade.lang.invLanguages;
import ch.bash.trade.lang.languageWords;
import ch.bash.trade.util.ConvertItemStack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.permissions.PermissionAttachmentInfo;

public class PlayerInventoryClick implements Listener{
	/**
	 * Registering in the constructor means that creating the listener is enough for Bukkit to
	 * deliver events to it, and each further instance would be registered again and handle every
	 * event once more.
	 */
	public PlayerInventoryClick(main plugin){
		this.plugin = plugin;
		Bukkit.getServer().getPluginManager().registerEvents(this, plugin);
	}
	/**
	 * Holds, per player name, the item picked in the item-to-sell menu, rebuilt from type, amount
	 * and data value only, so its name, lore and enchantments are not kept; onClickOnPrize reads
	 * it to create the trade and to open the item config menu.
	 */
	public static HashMap<String, ItemStack> cache = new HashMap<String, ItemStack>();
	private main plugin;
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			// In the main menu, an emerald, ender chest, chest or book opens the shops, own shop,
			// earnings or languages menu; the four item types differ, so at most one branch runs.
			if(e.getInventory().getName().contains("§bEasyTrade")){
				// A raw slot that differs from the slot index lies in the player's own inventory,
				// because raw numbering continues past the top inventory, and such clicks are
				// cancelled and ignored.
				if(e.getRawSlot()!=e.getSlot()){
					e.setCancelled(true);
					return;
				}
				e.setCancelled(true);
				if(e.getCurrentItem()==null){
					return;
				}if(e.getRawSlot()==e.getSlot()){
					if(e.getCurrentItem().getType()==Material.EMERALD){
						invShops.openFirst(p);
						
					}if(e.getCurrentItem().getType()==Material.ENDER_CHEST){
						p.openInventory(invOwnShopMain.getInv(p));
					}if(e.getCurrentItem().getType()==Material.CHEST){
						invEinnahmen.openInv(p);
					}if(e.getCurrentItem().getType()==Material.BOOK){
						invLanguages.openInv(p);
					}
				}


				
			}
		}
	}
	@EventHandler
	public void onClickOnLanguages(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			// In the language menu, the clicked book's display name is passed to Config.setLang as
			// the language key, and the main menu reopens only when that call returns true.
			if(e.getInventory().getName().contains("§bLanguages")){
				e.setCancelled(true);
				if(e.getCurrentItem()!=null&&e.getCurrentItem().getType()==Material.BOOK){
					if(Config.setLang(p.getUniqueId().toString(), e.getCurrentItem().getItemMeta().getDisplayName())){
						invMain.open(p);
						
					}else{
						p.sendMessage(ChatColor.RED+"Language not aviable...");
					}
				}
			}
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickOnMissingLanguage(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			if(e.getCurrentItem()==null){
				return;
			}
			if(e.getCurrentItem().getItemMeta()==null){
				return;
			}
			if(e.getCurrentItem().getItemMeta().getDisplayName()==null){
				return;
			}
			// No title check is made, so this fallback item works in any inventory; the null
			// checks above stop the display-name read from throwing on items without meta.
			if(e.getCurrentItem().getItemMeta().getDisplayName().contains("Language not aviable!")){
				e.setCancelled(true);
				// The loop breaks after its first pass, so it sets the first key of the language
				// file and opens the main menu; if the file has no keys, nothing happens.
				for(String s : main.getInstance().langyml.getKeys(false)){
					Config.setLang(p.getUniqueId().toString(), s);
					p.openInventory(invMain.getInv(p));
					break;
				}
			}
		}
	}
	@EventHandler
	public void onJoin(PlayerJoinEvent e){
		// A player with no language yet gets the first key of the language file in the same way,
		// while players who already have one keep it.
		if(Config.playerlang.containsKey(e.getPlayer().getUniqueId().toString())==false){
			for(String s : main.getInstance().langyml.getKeys(false)){
				Config.setLang(e.getPlayer().getUniqueId().toString(), s);
				break;
			}
			
		}
	}
	@EventHandler
	public void onClickOnHopper(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			// In the own-shop menu, the hopper opens the trading-item picker, glass panes do
			// nothing, the ghast tear in slot 4 goes back to the main menu, and any other item
			// opens its item config menu.
			if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invsellYourShop, p.getUniqueId().toString()))){
				e.setCancelled(true);
				if(e.getRawSlot()!=e.getSlot()){
					e.setCancelled(true);
					return;
				}
				if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR){
					return;
				}
				if(e.getCurrentItem().getType()==Material.HOPPER&&e.getRawSlot()<10){
					if(e.getSlotType()==SlotType.QUICKBAR){
						return;
					}
					p.openInventory(invSetTradingItem.getInv(p));
					return;
				}if(e.getCurrentItem().getType() == Material.STAINED_GLASS_PANE){
					return;
				}
				if(e.getCurrentItem().getType()==Material.GHAST_TEAR&&e.getSlot()==4&&e.getSlotType()!=SlotType.QUICKBAR){
					invMain.open(p);
					return;
				}
				
				// Reached for any other non-empty item, whose stack is handed to invItemConf as
				// the trade item to configure.
				p.openInventory(invItemConf.getInv(p, e.getCurrentItem()));
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickToPrize(InventoryClickEvent e){

		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			// In the item-to-sell menu, the player puts the item into slot 0, slot 2 shows errors
			// as a red block, and the emerald in slot 4 confirms.
			if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invsellWhatDoYouWannaSell, p.getUniqueId().toString()))){
				if(e.getCurrentItem()==null){
					return;
				}
				// A NullPointerException anywhere in this block, such as one from a missing item,
				// ends the handler without a message.
				try{
					// Raw slots 1 to 4 are cancelled, while slot 0 and the player's own inventory
					// stay usable so the item can be put in and taken back.
					if(e.getRawSlot()<5&&e.getRawSlot()!=0&&e.getSlotType()!=SlotType.QUICKBAR){
						e.setCancelled(true);
					}
					if(e.getCurrentItem().getType()==Material.EMERALD&&e.getSlot()==4){
						if(e.getSlotType()==SlotType.QUICKBAR){
							return;
						}
						if(e.getInventory().getItem(0)==null){
							return;
						}
						ItemStack is = e.getInventory().getItem(0);
						Boolean b = false;
						// Each permission starting with easytrade.maxtrades sets a limit from its
						// third dot-separated part; easytrade.maxtrades.5 gives 5, so a player
						// with 4 trades passes (4+1 is not above 5) and a player with 5 trades
						// gets the error.
						for(PermissionAttachmentInfo info : p.getEffectivePermissions()){
							if(info.getPermission()==null){
								continue;
							}
							if(info.getPermission().startsWith("easytrade.maxtrades")){
								String tmp = info.getPermission().toString();
								String[] pm = tmp.split("\\.");
								b=true;
								Integer maxTrades = 0;
								try{
									// If the third part is missing or not a number, the message is
									// sent and maxTrades stays 0, so the check 0+1>0 blocks the
									// trade.
									maxTrades = Integer.parseInt(pm[2]);
								}catch(Exception ex){
									p.sendMessage(ChatColor.RED+"Error> Wrong PermissionFormat! Your Permission: "+info);
								}
								int aa = 0;
								if(trades.getTradingItems(p.getUniqueId().toString())!=null){
									aa = trades.getTradingItems(p.getUniqueId().toString()).size();
								}
								if(aa+1>maxTrades){
									ItemStack red = new ItemStack(Material.REDSTONE_BLOCK);
									ItemMeta redmeta = red.getItemMeta();
									redmeta.setDisplayName(ChatColor.RED+"ERROR:");
									redmeta.setLore(Arrays.asList(ChatColor.WHITE+"You aren't allowed to have more than "+maxTrades+" trades!"));
									red.setItemMeta(redmeta);
									e.getInventory().setItem(2, red);
									return;
								}
							}
						}
						// Without any such permission, only operators may go on; for everyone else
						// the menu is closed.
						if(b==false){
							if(p.isOp()==false){
								p.closeInventory();
								p.sendMessage("You aren't allowed to have shops!");
								return;
							}
						}
						if(is.getEnchantments().isEmpty()==false){
							ItemStack red = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta redmeta = red.getItemMeta();
							redmeta.setDisplayName(ChatColor.RED+"ERROR:");
							redmeta.setLore(Arrays.asList(ChatColor.WHITE+"Enchantments aren't allowed!"));
							red.setItemMeta(redmeta);
							e.getInventory().setItem(2, red);
							return;
						}if(is.getDurability()!=0&&is.getDurability()!=is.getData().getData()){
							ItemStack red = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta redmeta = red.getItemMeta();
							redmeta.setDisplayName(ChatColor.RED+"ERROR:");
							redmeta.setLore(Arrays.asList(ChatColor.WHITE+"Don't sell used Items!"));
							red.setItemMeta(redmeta);
							e.getInventory().setItem(2, red);
							return;
						}
						// trades.sells reports whether the player already sells this stack, and if
						// so the duplicate trade is refused.
						if(trades.sells(p.getUniqueId().toString(), is)){
							ItemStack red = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta redmeta = red.getItemMeta();
							redmeta.setDisplayName(ChatColor.RED+"ERROR:");
							redmeta.setLore(Arrays.asList(ChatColor.WHITE+"You are selling this Item already in this amount."));
							red.setItemMeta(redmeta);
							e.getInventory().setItem(2, red);
							return;
						}
						// Only these six stack sizes may be sold; a stack of 20, for example,
						// matches none of them and gets the wrong-amount error.
						int[] allowedamount = { 1, 5 , 10 , 16, 32 , 64};
						int amount = is.getAmount();
						if(amount == allowedamount[0] || amount == allowedamount[1] || amount == allowedamount[2] ||amount == allowedamount[3]||amount == allowedamount[4] ||amount == allowedamount[5]){
							
						}else{
							ItemStack red = new ItemStack(Material.REDSTONE_BLOCK);
							ItemMeta redmeta = red.getItemMeta();
							redmeta.setDisplayName(ChatColor.RED+"ERROR:");
							ArrayList<String> lore = new ArrayList<String>();
							lore.add(ChatColor.WHITE+"Wrong Amount!");
							lore.add(ChatColor.WHITE+"The Stack has to have an amount of");
							lore.add(ChatColor.WHITE+"1, 5, 10, 16, 32 or 64");
							redmeta.setLore(lore);
							red.setItemMeta(redmeta);
							e.getInventory().setItem(2, red);
							return;
						}
						if(cache.containsKey(p.getName())){
							cache.remove(p.getName());
						}
						// The cached copy keeps type, amount and data value, so 16 of a coloured
						// block stays 16 of that colour.
						cache.put(p.getName(), new ItemStack(is.getType(), amount, is.getData().getData()));
						// Clearing the clicked emerald and the cursor, then adding slot 0's stack
						// to the player's inventory, gives the offered item back instead of
						// keeping it before the prize menu opens.
						e.setCurrentItem(null);
						e.setCursor(null);
						p.getInventory().addItem(e.getInventory().getItem(0));
						p.openInventory(invSetPrize.getInv(p));
					}
				}catch(NullPointerException e1){
				}
				
			}
		}
	}
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickOnPrize(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player)e.getWhoClicked();
			// In the prize menu, slot 0 takes the price item, the emerald in raw slot 4 confirms,
			// and emeralds and glass panes in slots 1 to 5 outside the hotbar are fixed.
			if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invsellChoosePrize, p.getUniqueId().toString()))){
				if(e.getCurrentItem()==null){
					return;
				}
				if(e.getCurrentItem().getType()==Material.EMERALD||e.getCurrentItem().getType()==Material.STAINED_GLASS_PANE){
					if(e.getSlot()<6){
						if(e.getSlot()==0){
							
						}else{
							if(e.getSlotType()!=SlotType.QUICKBAR){
								e.setCancelled(true);
							}
						}
					}
				}
				if(e.getCurrentItem().getType()==Material.EMERALD){
					if(e.getRawSlot()!=4){
						return;
					}
					// With no price item in slot 0, the confirm click is cancelled and no trade is
					// created.
					if(e.getInventory().getItem(0)==null){
						e.setCancelled(true);
						return;
					}
					// The price stack goes back to the player, and the trade stores the cached
					// sell item with the item from slot 0 as its price.
					p.getInventory().addItem(e.getInventory().getItem(0));
					trades.addTrade(p.getUniqueId().toString(), cache.get(p.getName()), e.getInventory().getItem(0));
					// Builds a zero-amount stack with slot 0's type and data value and appends its
					// string form to the player's list in invLager.lager, creating that list on
					// the first entry.
					ItemStack f = new ItemStack(e.getInventory().getItem(0).getType(), 0, (short)0, e.getInventory().getItem(0).getData().getData());
					if(invLager.lager.containsKey(p.getUniqueId().toString())){
						invLager.lager.get(p.getUniqueId().toString()).add(ConvertItemStack.ItemStackToString(f));
					}else{
						invLager.lager.put(p.getUniqueId().toString(), new ArrayList<String>(Arrays.asList(ConvertItemStack.ItemStackToString(f))));
					}
					p.closeInventory();
					p.sendMessage(ChatColor.RED+"Trade created! Now, it's time to stock up!");
					// The item config menu then opens for the cached sell item so the player can
					// stock it.
					p.openInventory(invItemConf.getInv(p, cache.get(p.getName())));
				}
			}
		}
	}
	@EventHandler
	public void onClickOnItemConf(InventoryClickEvent e){
		try{
			if(e.getWhoClicked() instanceof Player){
				Player p = (Player) e.getWhoClicked();
				// In the item config menu, slot 5 holds the trade item, and the chest at raw slot
				// 1, ghast tear at raw slot 3 and redstone block at raw slot 7 open its stock, the
				// own shop and the delete confirmation.
				if(e.getInventory().getName().contains("ItemCfg")){
					if(e.getCurrentItem().getType()==Material.CHEST&&e.getRawSlot()==1){
						p.openInventory(invLager.openInv(p, e.getInventory().getItem(5)));
					}if(e.getCurrentItem().getType()==Material.GHAST_TEAR&&e.getRawSlot()==3){
						p.closeInventory();
						p.openInventory(invOwnShopMain.getInv(p));
					}if(e.getCurrentItem().getType()==Material.REDSTONE_BLOCK&&e.getRawSlot()==7){
						invDelete.openInv(p, e.getInventory().getItem(5));
					}
					// Every click that reaches this line is cancelled, after the button checks
					// have run.
					e.setCancelled(true);
				}
			}
		}catch(NullPointerException e1){
			
		}
	}
	@EventHandler
	public void onClickOnLager(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// In the stock menu, slot 0 shows the stocked item and the top row (raw slots 0 to 8)
			// holds buttons, while the slots below hold the stock itself.
			if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invsellStock, p.getUniqueId().toString()))){
				try{
					if(e.getRawSlot()==0){
						e.setCancelled(true);
					}
					Material mat = e.getInventory().getItem(0).getType();
					// A click goes through only if the clicked stack or the cursor has the same
					// material and data value as slot 0, so only that item can be put in or taken
					// out.
					if((e.getCurrentItem().getType()==mat&&e.getCurrentItem().getData().getData()==e.getInventory().getItem(0).getData().getData())||(e.getCursor().getType()==mat&&e.getCursor().getData().getData()==e.getInventory().getItem(0).getData().getData())){
						
					}else{
						e.setCancelled(true);
					}
					if(e.getCurrentItem().getType()==Material.GHAST_TEAR&&e.getCursor()!=null){
						e.setCancelled(true);
					}
					// The ghast tear leads back to the own shop only from the top row, and one
					// below it is left alone.
					if(e.getCurrentItem().getType()==Material.GHAST_TEAR){
						if(e.getRawSlot()>8){
							return;
						}else{
							p.openInventory(invOwnShopMain.getInv(p));
						}
					}
					// Cancelling raw slots 0 to 8 keeps the display item and buttons in place even
					// when they match slot 0.
					if(e.getRawSlot()<9){
						e.setCancelled(true);
					}
				}catch(NullPointerException e1){
					
				}
				
				
			}
		}
	}
	@EventHandler
	public void onClose(InventoryCloseEvent e){
		if(e.getPlayer() instanceof Player){}else{
			return;
		}
		Player p = (Player) e.getPlayer();
		int ininv = 0;
		// When the stock menu closes, the stored stock is rebuilt from what is left in it.
		if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invsellStock, p.getUniqueId().toString()))){
			ItemStack original = e.getInventory().getItem(0);
			if(original==null){
				return;
			}
			// Sums every stack in slots 0 to 53 that has slot 0's type and data value; the fixed
			// bound of 54 needs a menu of at least 54 slots.
			for(int i = 0; i < 54; i++){
				if(e.getInventory().getItem(i)==null){
					
				}else{
					if(e.getInventory().getItem(i).getType()==original.getType()){
						if(e.getInventory().getItem(i).getData().getData()==original.getData().getData()){
							ininv += e.getInventory().getItem(i).getAmount();
						}
					}
				}
			}
			// Slot 0's own amount is subtracted because that stack is only the display, so with 1
			// in slot 0 and 64 plus 10 below, the stock is set to 74.
			invLager.set(p.getUniqueId().toString(), original, ininv-original.getAmount());
		}
	}
	//INV SHOP
	@EventHandler
	public void onClickOnShop(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// On the shop pages, the top row (slots 0 to 8) is navigation, and the page number in
			// the title decides where slots 0 and 8 lead; any item below the top row is handed to
			// ItemBuy1.
			if(e.getInventory().getName().contains(Config.getTranslation(languageWords.invbuyWhatDoYouWannaBuy, p))){
				if(e.getRawSlot()!=e.getSlot()){
					e.setCancelled(true);
					return;
				}
				e.setCancelled(true);
				if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR){
					return;
				}
				if(e.getSlot()<9&&e.getCurrentItem().getType()==Material.GHAST_TEAR){
					invMain.open(p);
					return;
				}
				// Page 1 has only a forward button in slot 8, page 2 has both buttons, and page 3
				// has only a back button in slot 0.
				if(e.getInventory().getName().contains("- 1")&&e.getSlotType()!=SlotType.QUICKBAR&&e.getSlot()==8){
					invShops.openSecond(p);
					return;
				}
				if(e.getInventory().getName().contains("- 2")&&e.getSlotType()!=SlotType.QUICKBAR){
					if(e.getSlot()==8){
						invShops.openThird(p);
						return;
					}if(e.getSlot()==0){
						invShops.openFirst(p);
						return;
					}
				}
				if(e.getInventory().getName().contains("- 3")&&e.getSlotType()!=SlotType.QUICKBAR){
					if(e.getSlot()==0){
						invShops.openSecond(p);
						return;
					}
				}
				// Other top-row clicks, such as on filler items, do nothing.
				if(e.getSlot()<9){
					return;
				}
				p.openInventory(ItemBuy1.openInv(p, e.getCurrentItem()));
			}
		}
	}
	@EventHandler
	public void onClickOnChooseAmount(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// In this menu, the ghast tear in slot 8 returns to the first shop page, and any other
			// stack with a positive amount is handed to ItemBuy2.
			if(e.getInventory().getName().contains(Config.getTranslation(languageWords.invbuyChooseAmount, p))){
				if(e.getRawSlot()!=e.getSlot()){
					e.setCancelled(true);
					return;
				}
				e.setCancelled(true);
				if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR){
					return;
				}
				if(e.getCurrentItem().getType()==Material.GHAST_TEAR&&e.getSlot()==8){
					if(e.getSlotType()==SlotType.QUICKBAR){
						return;
					}
					invShops.openFirst(p);
					return;
				}
				if(e.getCurrentItem().getAmount()>0){
					ItemBuy2.openInv(p, e.getCurrentItem());
				}
			}
		}
	}
	@EventHandler
	public void onClickOnChooseTrade(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// In the trade choice menu, slot 0 holds the wanted item, and the clicked stack
			// together with its second lore line is handed to ItemBuy3.
			if(e.getInventory().getName().contains(Config.getTranslation(languageWords.invbuyChooseTrade, p))){
				if(e.getRawSlot()!=e.getSlot()){
					e.setCancelled(true);
					return;
				}
				e.setCancelled(true);
				if(e.getCurrentItem()==null||e.getCurrentItem().getType()==Material.AIR){
					return;
				}
				// This branch does not return, so the lore check below still runs for the ghast
				// tear.
				if(e.getCurrentItem().getType()==Material.GHAST_TEAR&&e.getSlot()==4){
					if(e.getSlotType()==SlotType.QUICKBAR){
						return;
					}
					invShops.openFirst(p);
				}
				if(e.getCurrentItem().getItemMeta()==null||e.getCurrentItem().getItemMeta().getLore()==null){
					return;
				}
				try{
					// A lore with fewer than two lines throws on get(1), and that or any other
					// exception here is ignored, so the click does nothing.
					ItemBuy3.openInv(p, e.getInventory().getItem(0), e.getCurrentItem(), e.getCurrentItem().getItemMeta().getLore().get(1));
				}catch(Exception e1){
					
				}
			}
		}
	}
	@EventHandler
	public void onClickOnEarnings(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// In the earnings menu, the top row and shift-clicks are blocked, slot 4 goes back to
			// the main menu, and taking earnings out is counted below.
			if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.Earnings, p.getUniqueId().toString()))){
				if(e.isShiftClick()){
					e.setCancelled(true);
				}
				if(e.getRawSlot()<9&&e.getSlotType()!=SlotType.QUICKBAR){
					e.setCancelled(true);
				}
				// Slot 4 of the player's inventory is in the hotbar, so the quickbar check stops
				// it from acting as the back button.
				if(e.getSlot()==4&&e.getSlotType()!=SlotType.QUICKBAR){
					invMain.open(p);
				}
					// Putting an item from the cursor into the player's own inventory takes the
					// amount put there off the stored earnings; other clicks there are blocked.
					if(e.getRawSlot()!=e.getSlot()){
						if(e.getCursor().getType()==Material.AIR){
							e.setCancelled(true);
							return;
						}
						// PLACE_ALL takes the whole cursor stack, PLACE_ONE takes 1, and
						// PLACE_SOME takes what still fits on the clicked stack, so placing onto
						// 50 of an item that stacks to 64 takes 14.
						int taken = e.getCursor().getAmount();
						if(e.getAction()==InventoryAction.PLACE_ONE){
							taken = 1;
						}else if(e.getAction()==InventoryAction.PLACE_SOME){
							taken = e.getCurrentItem().getMaxStackSize()-e.getCurrentItem().getAmount();
						}else if(e.getAction()!=InventoryAction.PLACE_ALL){
							e.setCancelled(true);
							return;
						}
						// The stored earnings for the cursor item are read with
						// getEinnahmenBestand, lowered by the amount taken, and written back with
						// set.
						invEinnahmen.set(p.getUniqueId().toString(), e.getCursor(), invEinnahmen.getEinnahmenBestand(p.getUniqueId().toString(), e.getCursor())-taken);
					}
				
			}
		}
	}
	@EventHandler
	public void onDrag(InventoryDragEvent e){
		if(e.getWhoClicked() instanceof Player){}else{
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// Any drag in the earnings menu is cancelled, since drags spread items without going
		// through the click accounting above.
		if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.Earnings, p.getUniqueId().toString()))){
			e.setCancelled(true);
		}
	}
	@EventHandler
	public void onClickInEarningsOrStock(InventoryClickEvent e){
		if(e.getWhoClicked().getType()!=EntityType.PLAYER){
			return;
		}
		Player p = (Player) e.getWhoClicked();
		// Unlike the earlier handlers, this one covers both the earnings menu and the stock menu
		// and compares against getTitle.
		if(e.getInventory().getTitle().contains(Config.getTranslationByUUID(languageWords.Earnings, p.getUniqueId().toString()))||e.getInventory().getTitle().contains(Config.getTranslationByUUID(languageWords.invsellStock, p.getUniqueId().toString()))){
			// Drop, clone, collect, shift-move and number key actions are blocked in the earnings
			// and stock menus, since they would move items without the amount being counted.
			if(e.getAction() == InventoryAction.DROP_ALL_CURSOR||e.getAction() == InventoryAction.DROP_ALL_SLOT||e.getAction() == InventoryAction.DROP_ONE_CURSOR||e.getAction() == InventoryAction.DROP_ONE_SLOT||e.getAction() == InventoryAction.CLONE_STACK||e.getAction() == InventoryAction.COLLECT_TO_CURSOR||e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY||e.getAction() == InventoryAction.HOTBAR_SWAP){
				e.setCancelled(true);
			}
		}
	}
	@EventHandler
	public void onCloseEarnings(InventoryCloseEvent e){
		// Clearing the cursor on close discards a stack picked up in the earnings menu but not
		// placed into the player's inventory, since only placing it there lowers the stored
		// earnings.
		if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.Earnings, e.getPlayer().getUniqueId().toString()))){
			e.getPlayer().setItemOnCursor(null);
		}
	}
	@EventHandler
	public void onClickOnDelete(InventoryClickEvent e){
		if(e.getWhoClicked().getType()!=EntityType.PLAYER){
			return;
		}
		// In the delete confirmation, every click is cancelled and slot 4 shows the trade item;
		// the redstone block in raw slot 6 removes its trades and the emerald block in raw slot 2
		// leaves them, and both return to the own shop.
		if(e.getInventory().getName().contains(Config.getTranslationByUUID(languageWords.invDelete, e.getWhoClicked().getUniqueId().toString()))){
			e.setCancelled(true);
			if(e.getWhoClicked() instanceof Player){
				
			}else{
				return;
			}
			Player p = (Player) e.getWhoClicked();
			if(e.getCurrentItem()==null){
				return;
			}
			if(e.getCurrentItem().getType()==Material.REDSTONE_BLOCK&&e.getRawSlot()==6){
				trades.removeTrades(p.getUniqueId().toString(), e.getInventory().getItem(4));
				p.openInventory(invOwnShopMain.getInv(p));
			}
			if(e.getCurrentItem().getType()==Material.EMERALD_BLOCK&&e.getRawSlot()==2){
				p.openInventory(invOwnShopMain.getInv(p));
			}
		}
	}
	@EventHandler
	public void onClickOnPay(InventoryClickEvent e){
		if(e.getWhoClicked() instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// In the pay menu, the buyer puts payment in slot 0, slot 4 shows the offered item,
			// and slot 8 holds the pay emerald and later the bought item; the barrier returns to
			// the main menu while slot 8 is empty.
			if(e.getInventory().getName().contains(Config.getTranslation(languageWords.invbuyItsPayTime, p))){
				if(e.getCurrentItem()==null){
					return;
				}
				if(e.getCurrentItem().getType()==Material.BARRIER&&e.getInventory().getItem(8)==null){
					invMain.open(p);
				}
				if(e.getSlot()==4){
					e.setCancelled(true);
				}
				// Slot 4 and slots 1 to 7 outside the hotbar are fixed, which leaves slot 0 open
				// for the payment.
				if(e.getSlot()<8&&e.getSlotType()!=SlotType.QUICKBAR&&e.getSlot()!=0){
					e.setCancelled(true);
				}
				if(e.getCurrentItem().getType()==Material.EMERALD&&e.getRawSlot()==8){
					e.setCancelled(true);
					String temp = e.getInventory().getItem(4).getItemMeta().getDisplayName();
					// the dealer's name is the last word of the display name
					String dealer = temp.substring(temp.lastIndexOf(" ")+1);
					// The dealer is looked up by name as an offline player to get the UUID under
					// which their trades are stored.
					String uuid = Bukkit.getOfflinePlayer(ChatColor.stripColor(dealer)).getUniqueId().toString();
					// A trade matches when its sell item equals slot 4 in type, data value and
					// amount, and its price equals slot 0 in amount, type and data value; a trade
					// priced at 5 of an item needs exactly 5 in slot 0, so 6 does not match it.
					for(String playertrade : trades.getTradeList().get(uuid)){
						if(trades.getSellItemOfTrade(playertrade).getType()==e.getInventory().getItem(4).getType()){
							if(trades.getSellItemOfTrade(playertrade).getData().getData()==e.getInventory().getItem(4).getData().getData()){
								if(trades.getSellItemOfTrade(playertrade).getAmount()==e.getInventory().getItem(4).getAmount()){
								
								}else{
									continue;
								}
							}else{
								continue;
							}
						}else{
							continue;
						}
						ItemStack neededItems = trades.getPrizeOfTrade(playertrade);
						ItemStack give = trades.getSellItemOfTrade(playertrade);
						// An empty payment slot ends the handler at the first trade whose sell
						// item matches.
						if(e.getInventory().getItem(0)==null || e.getInventory().getItem(0).getType()==Material.AIR){
							return;
						}
						if(e.getInventory().getItem(0).getAmount()==neededItems.getAmount()){
							
						}else{
							continue;
						}
						if(e.getInventory().getItem(0).getType()==neededItems.getType()){
							
						}else{
							continue;
						}
						if(e.getInventory().getItem(0).getData().getData()==neededItems.getData().getData()){
							
						}else{
							continue;
						}
						// On a match, the price goes to the dealer's earnings and slot 8 gets the
						// bought item.
						ItemStack back = new ItemStack(Material.BARRIER);
						ItemMeta meta = back.getItemMeta();
						meta.setDisplayName(Config.getTranslation(languageWords.itemBack, p));
						back.setItemMeta(meta);
						invEinnahmen.give(uuid, neededItems);
						e.getInventory().setItem(8, give);
						// The dealer's stock becomes its current value minus the amount sold, so a
						// stock of 48 with a 16-item trade drops to 32.
						int b = invLager.getLagerBestand(uuid, give);
						invLager.set(uuid, give, b-give.getAmount());
						// Slots 0 to 7 are filled with back barriers, which also removes the
						// payment from slot 0.
						e.getInventory().setItem(0, back);

						e.getInventory().setItem(1, back);

						e.getInventory().setItem(2, back);

						e.getInventory().setItem(3, back);

						e.getInventory().setItem(4, back);

						e.getInventory().setItem(5, back);

						e.getInventory().setItem(6, back);

						e.getInventory().setItem(7, back);
						
						// The click was cancelled but menu slots changed, so the client's view is
						// refreshed.
						p.updateInventory();
					}
					
					
				}
				
			}
		}
	}
}

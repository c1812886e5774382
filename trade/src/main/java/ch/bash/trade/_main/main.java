/*
 * Runs the trade plugin's lifecycle and the /shop command. On enable it registers the inventory
 * click listener and records the instance. It then creates any missing data file: trades, stored
 * inventories, earnings and per-player language under DontEdit, and languages.yml in the data
 * folder root. Finally it loads them into static maps held by trades, invLager, invEinnahmen and
 * Config. On disable each map is written back through a save method that rebuilds its file from
 * scratch, so the maps are the live state and the YAML files only hold it between runs.
 */
package ch.bash.trade._main;

import ch.bash.trade.Events.PlayerInventoryClick;
import ch.bash.trade.inventory.invEinnahmen;
import ch.bash.trade.inventory.invMain;
import ch.bash.trade.inventory.sell.invLager;
import ch.bash.trade.inventory.trades;
import ch.bash.trade.lang.Config;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.libs.jline.internal.Log;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin {
	
	private static main instance;
	/**
	 * Each YAML field is loaded from its file when the plugin object is built, before onEnable
	 * creates missing files; a missing file gives an empty configuration, so the load methods then
	 * add nothing.
	 */
	File tradesfile = new File(getDataFolder()+File.separator+"DontEdit", "trades.yml");
	YamlConfiguration tradeyml = YamlConfiguration.loadConfiguration(tradesfile);
	
	File invfile = new File(getDataFolder()+File.separator+"DontEdit", "inventories.yml");
	YamlConfiguration invyml = YamlConfiguration.loadConfiguration(invfile);

	File efile = new File(getDataFolder()+File.separator+"DontEdit", "einnahmen.yml");
	YamlConfiguration eyml = YamlConfiguration.loadConfiguration(efile);
	
	File lfile = new File(getDataFolder()+File.separator+"DontEdit", "playerlang.yml");
	YamlConfiguration lyml = YamlConfiguration.loadConfiguration(lfile);
	
	public File langFile = new File(getDataFolder(), "languages.yml");
	public YamlConfiguration langyml = YamlConfiguration.loadConfiguration(langFile);

	public static Inventory inv;
	
	private PlayerInventoryClick click;
	/**
	 * Saves run in a fixed order, one per static map; each save replaces its file completely with
	 * the map's current content.
	 */
	@Override
	public void onDisable() {
		this.savetrades();
		this.saveInvs();
		this.saveEinnahmen();
		this.savePlayerLang();
	}
	
	@Override
	public void onEnable() {
		this.registerTradeEvents();
		instance = this;
		   // The DontEdit directory is created only in this branch, and the files after it that
		   // live in DontEdit are created after this step.
		   if(!tradesfile.exists()){
			   File f = new File(this.getDataFolder()+File.separator+"DontEdit");
			   f.mkdirs();
		    try {
		    	tradesfile.createNewFile();
		    	tradeyml.save(tradesfile);
		    } catch (IOException e) {
		    	Log.error("[TRADE] TradeFile is empty(or not created)!");
		    }
		   }
		   if(! invfile.exists()){
			   try {
				   invfile.createNewFile();
				   invyml.save(invfile);
			   } catch (IOException e) {
				   Log.error("[TRADE] InvFile is empty(or not created)!");
			   }
			   }
		   if(!efile.exists()){
		   try {
			   efile.createNewFile();
			   eyml.save(efile);
		   } catch (IOException e) {
			   Log.error("[TRADE] EarningFile is empty(or not created)!");
		   }}
		   // A fresh languages.yml is filled by Config.setup and the server is then reloaded,
		   // which disables and re-enables plugins so they start with the new language file in
		   // place.
		   if(!langFile.exists()){
			   try {
				   langFile.createNewFile();
				   langyml.save(langFile);
				   Config.setup();
				   Bukkit.getServer().reload();
			   } catch (IOException e) {
				   Log.error("[TRADE] LanguageFile is empty(or not created)!");
			   }
		   }
			  
		   if(!lfile.exists()){
			   try {
				   lfile.createNewFile();
				   lyml.save(lfile);
			   } catch (IOException e) {
				   Log.error("[TRADE] LanguageFile is empty(or not created)!");
				   System.out.println("PLEASE RELOAD THE SERVER WITH /RELOAD");
			   }
		   }
		// Loading comes after the file checks; each loader only reads the configuration already
		// held in memory.
		loadTrades();
		loadInvs();
		loadEinnahmen();
		Config.load();
		this.loadPlayerLang();
		
	}
	
	/**
	 * Only /shop sent by a player is handled and returns true, with or without permission;
	 * anything else returns false, which Bukkit answers with the command's usage text.
	 */
	@Override
	public boolean onCommand(CommandSender cs, final Command cmd,
			String label, String[] args) {
		if(cmd.getName().equalsIgnoreCase("shop") && cs instanceof Player){
			if(cs.hasPermission("EasyTrade.openshop")){
				invMain.open((Player)cs);
				}else{
					cs.sendMessage(ChatColor.RED+"You don't have permission "
							+ "to do this!");
				}
			
		return true;
		}
		
		
		return false;
	}
	
	/**
	 * The file is deleted and recreated and the YAML started anew first so keys no longer in the
	 * map disappear; with an empty map the file stays empty.
	 */
	public void savetrades(){
		tradesfile.delete();
		try {
			tradesfile.createNewFile();
		} catch (IOException e2) {
		}
		tradeyml = new YamlConfiguration();
		for(Map.Entry<String, List<String>> entry : trades.trades.entrySet()){
			tradeyml.set(entry.getKey(), entry.getValue());
			   try {
				      tradeyml.save(tradesfile);
				    } catch (IOException e) {
					e.printStackTrace();
				    }
		}
	}
	
    /**
     * Follows the same delete, recreate and rebuild pattern as savetrades, but for the
     * UUID-to-language-name map in Config.
     */
    public void savePlayerLang(){
    	lfile.delete();
		try {
			lfile.createNewFile();
		} catch (IOException e2) {
		}
		lyml = new YamlConfiguration();
		for(Map.Entry<String, String> entry : Config.playerlang.entrySet()){
			lyml.set(entry.getKey(), entry.getValue());
			   // The whole configuration is saved again after every entry, so the file ends up
			   // holding all entries once the loop finishes.
			   try {
				      lyml.save(lfile);
				    } catch (IOException e) {
					e.printStackTrace();
				    }
		}
	}
	
	/**
	 * Rebuilds inventories.yml from invLager.lager, one list of strings per key.
	 */
	public void saveInvs(){
		invfile.delete();
		try {
			invfile.createNewFile();
		} catch (IOException e2) {
		}
		invyml = new YamlConfiguration();
		for(Map.Entry<String, List<String>> entry : invLager.lager.entrySet()){
			invyml.set(entry.getKey(), entry.getValue());
			   try {
				      invyml.save(invfile);
				    } catch (IOException e) {
					e.printStackTrace();
				    }
		}
	}
	
	/**
	 * Rebuilds einnahmen.yml from invEinnahmen.contents, one list of item strings per key.
	 */
	public void saveEinnahmen(){
		efile.delete();
		try {
			efile.createNewFile();
		} catch (IOException e2) {
		}
		eyml = new YamlConfiguration();
		for(Map.Entry<String, List<String>> entry : invEinnahmen.contents.entrySet()){
			eyml.set(entry.getKey(), entry.getValue());
			   try {
				      eyml.save(efile);
				    } catch (IOException e) {
					e.printStackTrace();
				    }
		}
	}
	
	/**
	 * Only top-level keys are read (getKeys(false)); each key's list goes into the map and
	 * replaces any entry already there.
	 */
	public void loadTrades(){
		for(String player : tradeyml.getKeys(false)){
			List<String> trade = (List<String>)tradeyml.getList(player);
			trades.trades.put(player, trade);
			
		}
	}
	
	/**
	 * Each value is cast to String, so a language entry must be a plain scalar in the file.
	 */
	public void loadPlayerLang(){
		for(String player : lyml.getKeys(false)){
			String trade = (String)lyml.get(player);
			Config.playerlang.put(player, trade);
			
		}
	}
	
	public void loadInvs(){
		for(String player : invyml.getKeys(false)){
			List<String> trade = (List<String>)invyml.getList(player);
			invLager.lager.put(player, trade);
			
		}
	}
	
	public void loadEinnahmen(){
		for(String player : eyml.getKeys(false)){
			List<String> trade = (List<String>)eyml.getList(player);
			invEinnahmen.contents.put(player, trade);
			
		}
	}
	
	/**
	 * Returns null until onEnable has run.
	 */
	public static main getInstance(){
		return instance;
	}
	
    public void registerTradeEvents()
    {
        // The listener is given this plugin instance directly at construction.
        this.click = new PlayerInventoryClick(this);
        
    }
}

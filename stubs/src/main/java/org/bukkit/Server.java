// Stands in for a Minecraft server that runs Bukkit plug-ins: no part of the plug-in.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Loads the plug-ins of its folder's plugins/ (each jar, or a classes folder holding plugin.yml),
 * gives each its data folder plugins/NAME/, enables, reloads and disables them, and keeps the
 * players who joined, their names also in players.txt across restarts.
 */
public class Server {
	private final File folder;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, JavaPlugin> commands = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Player> online = new ArrayList<>();
	private List<JavaPlugin> plugins = new ArrayList<>();

	public Server(File folder){
		this.folder = folder;
		Bukkit.server = this;
		try{
			if(playersFile().isFile()){
				for(String name : Files.readAllLines(playersFile().toPath(), StandardCharsets.UTF_8)){
					players.put(name, new Player(name));
				}
			}
		}catch(IOException e){
			throw new UncheckedIOException(e);
		}
	}

	private File playersFile(){
		return new File(folder, "players.txt");
	}

	public void start(){
		plugins = new ArrayList<>();
		commands.clear();
		File[] files = new File(folder, "plugins").listFiles();
		Arrays.sort(files);
		for(File file : files){
			if(file.getName().endsWith(".jar") || new File(file, "plugin.yml").isFile()){
				try{
					plugins.add(JavaPluginLoader.load(file, commands));
				}catch(Exception e){
					System.err.println("Could not load " + file + ": " + e);
				}
			}
		}
		for(JavaPlugin plugin : new ArrayList<>(plugins)){
			plugin.setEnabled(true);
		}
	}

	/** Disables each plug-in (onDisable, then its listeners are dropped). */
	public void stop(){
		for(JavaPlugin plugin : plugins){
			plugin.setEnabled(false);
			pluginManager.unregisterEvents(plugin);
		}
	}

	/** Disables every plug-in, loads them anew from plugins/ and enables them. */
	public void reload(){
		stop();
		start();
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title){
		// The holder is ignored here; in Bukkit the inventory keeps it for getHolder().
		return new Inventory(size, title);
	}

	public Inventory createInventory(InventoryHolder holder, InventoryType type, String title){
		return new Inventory(type.getDefaultSize(), title);
	}

	/** A command that a plug-in declares goes to its onCommand; false shows the usage. */
	public void dispatchCommand(CommandSender sender, String commandLine){
		String[] words = commandLine.trim().split("\\s+");
		JavaPlugin plugin = commands.get(words[0].toLowerCase());
		if(plugin == null || !plugin.isEnabled()){
			sender.sendMessage("Unknown command");
		}else if(!plugin.onCommand(sender, new Command(words[0].toLowerCase()), words[0], Arrays.copyOfRange(words, 1, words.length))){
			sender.sendMessage("/" + words[0]);
		}
	}

	public Player join(String name){
		if(!players.containsKey(name)){
			try{
				Files.write(playersFile().toPath(), (name + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
			}catch(IOException e){
				throw new UncheckedIOException(e);
			}
		}
		Player player = players.computeIfAbsent(name, Player::new);
		if(!online.contains(player)){
			online.add(player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		return player;
	}

	/**
	 * Exact names only here; Bukkit also matches a case-insensitive name prefix.
	 */
	public Player getPlayer(String name){
		Player player = players.get(name);
		return online.contains(player) ? player : null;
	}

	public Player getPlayer(UUID id){
		for(Player player : online){
			if(player.getUniqueId().equals(id)){
				return player;
			}
		}
		return null;
	}

	/** Any name has its offline-mode UUID. */
	public OfflinePlayer getOfflinePlayer(String name){
		return players.containsKey(name) ? players.get(name) : new Player(name);
	}

	/** Knows the names of the players who joined, on this run or an earlier one. */
	public OfflinePlayer getOfflinePlayer(final UUID id){
		for(Player player : players.values()){
			if(player.getUniqueId().equals(id)){
				return player;
			}
		}
		return new OfflinePlayer(){
			public String getName(){
				return null;
			}

			public UUID getUniqueId(){
				return id;
			}
		};
	}

	public OfflinePlayer[] getOfflinePlayers(){
		return players.values().toArray(new OfflinePlayer[0]);
	}
}

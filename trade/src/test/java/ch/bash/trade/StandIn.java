package ch.bash.trade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.inventory.Inventory;

import standin.Console;

/**
 * The stand-in server on a folder of its own, with the plug-in's classes in its plugins/, played
 * through its console as a person would type.
 */
public class StandIn {
	/** Alice, an op, offers 16 red wool for 5 emeralds; the menu "ItemCfg" of that trade stays open. */
	public static final String[] ALICE_SELLS_WOOL = {"join Alice", "op Alice", "give Alice WOOL 16 14", "give Alice EMERALD 5",
			"Alice /shop", "click Alice 5", "click Alice 3", "click Alice 32", "click Alice 0", "click Alice 4",
			"click Alice 33", "click Alice 0", "click Alice 4"};
	/** From "ItemCfg", Alice puts 32 red wool into the trade's stock. */
	public static final String[] ALICE_STOCKS_32 = {"give Alice WOOL 16 14", "click Alice 1", "click Alice 81", "click Alice 9",
			"close Alice"};
	public final File folder;
	public Server server;
	private Console console;

	public StandIn(File folder) throws IOException{
		this.folder = folder;
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		// The plug-in runs from the compiled classes, so they must be built first; the relative
		// path needs the module folder as working directory, and the link fails where symbolic
		// links are not allowed.
		Files.createSymbolicLink(new File(plugins, "EasyTrade-classes").toPath(), Paths.get("target/classes").toAbsolutePath());
		start();
	}

	public void start(){
		// A new server on the same folder, used after a stop to check what is read back.
		server = new Server(folder);
		server.start();
		console = new Console(server);
	}

	/** Runs the lines and gives back what they printed. */
	public String run(String... lines) throws UnsupportedEncodingException{
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		try{
			for(String line : lines){
				console.run(line);
			}
		}finally{
			// Restored in finally, so a failing line does not leave System.out captured.
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	/** What "show PLAYER" prints, a trimmed line each. */
	public List<String> show(String player) throws UnsupportedEncodingException{
		List<String> lines = new ArrayList<>();
		for(String line : run("show " + player).split("\n")){
			lines.add(line.trim());
		}
		return lines;
	}

	/** The menu the player has open. */
	public Inventory menu(String player){
		// Throws NullPointerException when no menu is open, since getOpenInventory is then null.
		return server.getPlayer(player).getOpenInventory().getTopInventory();
	}

	public File file(String path){
		return new File(folder, "plugins/EasyTrade/" + path);
	}
}

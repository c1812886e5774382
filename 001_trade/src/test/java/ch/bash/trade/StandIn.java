package ch.bash.trade;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.bukkit.inventory.Inventory;

import standin.Console;

/**
 * The stand-in server on a folder of its own, with the plug-in's classes in its plugins/, played
 * through its console as a person would type.
 */
public class StandIn {
	public final File folder;
	public Server server;
	private Console console;

	public StandIn(File folder) throws IOException{
		this.folder = folder;
		File plugins = new File(folder, "plugins");
		plugins.mkdirs();
		Files.createSymbolicLink(new File(plugins, "EasyTrade-classes").toPath(), Paths.get("target/classes").toAbsolutePath());
		start();
	}

	public void start(){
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
			System.setOut(old);
		}
		return out.toString("UTF-8");
	}

	/** The menu the player has open. */
	public Inventory menu(String player){
		return server.getPlayer(player).getOpenInventory().getTopInventory();
	}

	public File file(String path){
		return new File(folder, "plugins/EasyTrade/" + path);
	}
}

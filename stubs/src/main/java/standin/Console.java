// Stands in for a Minecraft server that runs Bukkit plug-ins: no part of the plug-in.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * The stand-in server's console: java -jar server.jar FOLDER [PLUGIN.jar ...] puts the jars into
 * FOLDER/plugins/, starts the server and plays its players from the lines typed, until "stop" or
 * the end of input.
 */
public class Console implements CommandSender {
	private final Server server;

	public Console(Server server){
		this.server = server;
	}

	public static void main(String[] args) throws Exception{
		Path plugins = Paths.get(args.length > 0 ? args[0] : "server", "plugins");
		Files.createDirectories(plugins);
		for(int i = 1; i < args.length; i++){
			Files.copy(Paths.get(args[i]), plugins.resolve(Paths.get(args[i]).getFileName()), StandardCopyOption.REPLACE_EXISTING);
		}
		Server server = new Server(plugins.getParent().toFile());
		server.start();
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while((line = in.readLine()) != null && !line.trim().equals("stop")){
			console.run(line);
		}
		server.stop();
	}

	@Override
	public void sendMessage(String message){
		System.out.println("[Console] " + message);
	}

	@Override
	public boolean hasPermission(String permission){
		return true;
	}

	/** Runs one typed line; a line it cannot read is answered with a short message. */
	public void run(String line){
		String[] w = line.trim().split("\\s+");
		try{
			if(w[0].startsWith("/")){
				server.dispatchCommand(this, line.trim().substring(1));
			}else if(w.length > 1 && w[1].startsWith("/")){
				server.dispatchCommand(player(w[0]), line.trim().substring(w[0].length()).trim().substring(1));
			}else if(w[0].equals("join")){
				server.join(w[1]);
			}else if(w[0].equals("op")){
				player(w[1]).setOp(true);
			}else if(w[0].equals("perm")){
				player(w[1]).addPermission(w[2]);
			}else if(w[0].equals("give")){
				short data = w.length > 4 ? Short.parseShort(w[4]) : 0;
				player(w[1]).getInventory().addItem(new ItemStack(Material.valueOf(w[2].toUpperCase()), Integer.parseInt(w[3]), data));
			}else if(w[0].equals("click") || w[0].equals("shift") || w[0].equals("right") || w[0].equals("key")){
				Player player = player(w[1]);
				if(player.getOpenInventory() == null){
					throw new IllegalArgumentException(w[1] + " has no menu open");
				}
				player.click(Integer.parseInt(w[2]), w[0], w[0].equals("key") ? Integer.parseInt(w[3]) - 1 : -1);
			}else if(w[0].equals("close")){
				player(w[1]).closeInventory();
			}else if(w[0].equals("show")){
				show(player(w[1]));
			}else if(w[0].equals("reload")){
				server.reload();
			}else if(!w[0].isEmpty()){
				throw new IllegalArgumentException("unknown line");
			}
		}catch(RuntimeException e){
			System.out.println("Cannot do \"" + line.trim() + "\": " + e);
		}
	}

	private Player player(String name){
		Player player = server.getPlayer(name);
		if(player == null){
			throw new IllegalArgumentException(name + " has not joined");
		}
		return player;
	}

	/** Prints the open view's filled slots by raw slot, the cursor, and the player's own inventory. */
	private void show(Player player){
		InventoryView view = player.getOpenInventory();
		if(view == null){
			System.out.println(player.getName() + " has no menu open; own inventory by slot:");
			for(int slot = 0; slot < 36; slot++){
				print(String.valueOf(slot), player.getInventory().getItem(slot));
			}
		}else{
			System.out.println(player.getName() + " sees \"" + view.getTopInventory().getTitle() + "\" (" + view.getTopInventory().getSize() + " slots)");
			for(int raw = 0; raw < view.countSlots(); raw++){
				if(raw == view.getTopInventory().getSize()){
					System.out.println("own inventory, by raw slot:");
				}
				print(String.valueOf(raw), view.getItem(raw));
			}
		}
		print("cursor", player.getItemOnCursor());
	}

	private static void print(String slot, ItemStack item){
		if(item != null){
			ItemMeta meta = item.getItemMeta();
			List<String> lore = meta.getLore();
			System.out.println("  " + slot + ": " + item.getType() + " x" + item.getAmount() + " data " + item.getData().getData()
					+ (meta.getDisplayName() == null ? "" : " name \"" + meta.getDisplayName() + "\"")
					+ (lore == null ? "" : " lore " + lore));
		}
	}
}

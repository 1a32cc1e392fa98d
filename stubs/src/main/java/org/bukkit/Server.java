package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's Server and for a Minecraft server: loads every plugin jar in a plugins
 * folder, then plays the players' part from lines typed at the console (see README).
 */
public class Server {
	File pluginsFolder;
	PrintStream out;
	ConsoleCommandSender console;
	PluginManager pluginManager = new PluginManager();
	List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	Map<String, Command> commands = new HashMap<String, Command>();
	Map<String, Player> players = new LinkedHashMap<String, Player>();

	public Server(File pluginsFolder, PrintStream out){
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		console = message -> out.println(message);
		Bukkit.server = this;
	}

	public PluginManager getPluginManager(){
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender(){
		return console;
	}

	/**
	 * Loads each jar in the plugins folder, registers its commands and aliases, and enables it.
	 */
	@SuppressWarnings("unchecked")
	public void start() throws Exception{
		pluginsFolder.mkdirs();
		File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(jars);
		for(File jar : jars){
			JavaPlugin plugin = JavaPlugin.load(jar);
			plugins.add(plugin);
			Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) plugin.description.get("commands");
			for(String name : cmds == null ? Collections.<String>emptySet() : cmds.keySet()){
				Command cmd = new Command(name, plugin);
				commands.put(name.toLowerCase(), cmd);
				Object aliases = cmds.get(name) == null ? null : cmds.get(name).get("aliases");
				for(Object alias : aliases instanceof List ? (List<Object>) aliases : Collections.singletonList(aliases)){
					if(alias != null){
						commands.put(alias.toString().toLowerCase(), cmd);
					}
				}
			}
			plugin.onEnable();
		}
	}

	public void stop(){
		for(JavaPlugin plugin : plugins){
			plugin.onDisable();
		}
	}

	/**
	 * One console line: join, quit, a command from the console or a player, a click, or chat.
	 */
	public void handle(String line) throws Exception{
		String[] w = line.trim().split(" +");
		String rest = line.trim().substring(w[0].length()).trim();
		String name = w[0].equals("quit") && w.length == 2 ? w[1] : w[0];
		Player p = players.get(name);
		if(w[0].startsWith("/")){
			command(console, line.trim().substring(1));
		}else if(w[0].equals("join") && w.length > 1){
			Set<String> nodes = new HashSet<String>(Arrays.asList(w).subList(2, w.length));
			players.put(w[1], new Player(w[1], nodes.remove("op"), nodes, out));
		}else if(p == null || rest.isEmpty()){
			out.println(p == null && w.length > 1 ? name + " is not online" : "Unknown line: " + line);
		}else if(w[0].equals("quit") && w.length == 2){
			pluginManager.callEvent(new PlayerQuitEvent(p));
			players.remove(name);
		}else if(rest.startsWith("/")){
			command(p, rest.substring(1));
		}else if(rest.matches("click \\d+( [A-Z_]+)?")){
			click(p, Integer.parseInt(w[2]), w.length > 3 ? Material.valueOf(w[3]) : null);
		}else{
			AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(p, rest);
			pluginManager.callEvent(e);
			out.println("<" + name + "> " + e.getMessage());
		}
	}

	void command(CommandSender sender, String text){
		String[] w = text.split(" +");
		Command cmd = commands.get(w[0].toLowerCase());
		if(cmd == null){
			out.println("Unknown command: /" + w[0]);
		}else{
			cmd.plugin.onCommand(sender, cmd, w[0], Arrays.copyOfRange(w, 1, w.length));
		}
	}

	/**
	 * A click on a slot of the inventory open in front of the player. Left uncancelled, the click
	 * takes the item out of the slot, or puts the item on the cursor into an empty slot, as in the
	 * game.
	 */
	void click(Player p, int slot, Material cursor) throws Exception{
		Inventory inv = p.open;
		if(inv == null || slot >= inv.getSize()){
			out.println(p.getName() + " has no slot " + slot + " open");
			return;
		}
		ItemStack item = inv.getItem(slot) == null ? new ItemStack(Material.AIR, 0) : inv.getItem(slot);
		InventoryClickEvent e = new InventoryClickEvent(p, item, inv);
		pluginManager.callEvent(e);
		if(!e.isCancelled() && item.getType() == Material.AIR && cursor != null){
			inv.setItem(slot, new ItemStack(cursor, 1));
			out.println("[" + p.getName() + "] puts " + cursor + ":0 in slot " + slot);
		}else if(!e.isCancelled() && item.getType() != Material.AIR){
			inv.setItem(slot, null);
			out.println("[" + p.getName() + "] takes " + item.getType() + ":" + item.getDurability() + " from slot " + slot);
		}
	}

	/**
	 * Starts the server on the plugins folder given, or ./plugins, and reads console lines until
	 * the input ends.
	 */
	public static void main(String[] args) throws Exception{
		Server server = new Server(new File(args.length > 0 ? args[0] : "plugins"), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		server.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for(String line = in.readLine(); line != null; line = in.readLine()){
			server.handle(line);
		}
		server.stop();
	}
}

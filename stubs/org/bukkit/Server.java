// Stand-in for Bukkit (see README).
package org.bukkit;

import java.io.*;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

import com.vexsoftware.votifier.model.*;

public class Server implements CommandSender {
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new HashMap<>();
	private final List<BukkitRunnable> tasks = new ArrayList<>();
	private final JavaPlugin plugin;

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
		pluginManager.enablePlugin(plugin);
		sendMessage(plugin.getName() + " enabled");
	}

	public void sendMessage(String message) { System.out.println("[Server] " + message); }

	public String getName() { return "CONSOLE"; }

	public boolean hasPermission(String permission) { return true; }

	public PluginManager getPluginManager() { return pluginManager; }

	/**
	 * Only an exact, case-insensitive name match is found here, whereas Bukkit's getPlayer also
	 * falls back to a matching name prefix.
	 */
	public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

	public void broadcastMessage(String message) {
		players.values().forEach(player -> player.sendMessage(message));
		sendMessage(message);
	}

	public void schedule(BukkitRunnable task) { tasks.add(task); }

	public void run(String line) {
		String[] words = line.trim().split("\\s+");
		if (line.contains("/")) {
			int at = words[0].startsWith("/") ? 0 : 1;
			Command command = Objects.requireNonNull(plugin.getCommand(words[at].substring(1)), "unknown command");
			// The executor's boolean result is ignored here. Bukkit sends the command's usage text
			// when onCommand returns false and checks the command's declared permission first.
			command.getExecutor().onCommand(at == 0 ? this : online(words[0]), command, command.getName(), Arrays.copyOfRange(words, at + 1, words.length));
		} else if (words[0].equals("join")) {
			players.put(words[1].toLowerCase(), new Player(words[1], line.endsWith(" op")));
		} else if (words[0].equals("vote")) {
			pluginManager.callEvent(new VotifierEvent(new Vote(words[1])));
		} else if (words[0].equals("use")) {
			for (EquipmentSlot hand : EquipmentSlot.values()) pluginManager.callEvent(new PlayerInteractEvent(online(words[1]), Action.RIGHT_CLICK_AIR, hand));
		} else if (words[0].equals("put")) {
			online(words[1]).getOpenInventory().setItem(Integer.parseInt(words[2]),
					new ItemStack(Material.valueOf(words[3].toUpperCase())));
		} else if (words[0].equals("click")) {
			Inventory screen = online(words[1]).getOpenInventory();
			int slot = Integer.parseInt(words[2]);
			InventoryClickEvent click = new InventoryClickEvent(screen, screen.getItem(slot) == null ? new ItemStack(Material.AIR) : screen.getItem(slot));
			pluginManager.callEvent(click);
			if (!click.isCancelled() && screen.getItem(slot) != null) {
				online(words[1]).getInventory().addItem(screen.getItem(slot));
				screen.setItem(slot, null);
			}
			sendMessage(click.isCancelled() ? "click cancelled" : "click done");
		} else if (words[0].equals("close")) {
			online(words[1]).closeInventory();
		} else if (words[0].equals("tick")) {
			for (int tick = Integer.parseInt(words[1]); tick > 0; tick--) {
				new ArrayList<>(tasks).forEach(BukkitRunnable::tick);
				tasks.removeIf(BukkitRunnable::isCancelled);
			}
		} else if (words[0].equals("inv")) {
			Inventory inventory = online(words[1]).getInventory();
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				if (inventory.getItem(slot) != null) sendMessage(words[1] + " " + slot + ": " + inventory.getItem(slot).serialize());
			}
		} else {
			sendMessage("Unknown line: " + line);
		}
	}

	private Player online(String name) { return Objects.requireNonNull(getPlayer(name), name + " is not online"); }

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		Scanner in = new Scanner(System.in, "UTF-8");
		for (String line; in.hasNextLine() && !(line = in.nextLine()).trim().equals("stop");) {
			try {
				server.run(line);
			} catch (RuntimeException e) {
				server.sendMessage("Error: " + e);
			}
		}
	}
}

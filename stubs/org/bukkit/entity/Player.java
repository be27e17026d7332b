// Stand-in for Bukkit (see README).
package org.bukkit.entity;

import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.*;

public class Player implements CommandSender {
	private final String name;
	private final boolean op;
	private final Inventory inventory = new Inventory(null, 36, "Inventory");
	private Inventory open;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() { return name; }

	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

	/**
	 * Only op status counts here, while Bukkit also checks permission nodes and their defaults.
	 */
	public boolean hasPermission(String permission) { return op; }

	public Inventory getInventory() { return inventory; }

	public ItemStack getItemInHand() { return inventory.getItemInHand(); }

	public Inventory getOpenInventory() { return open; }

	public void openInventory(Inventory inventory) { open = inventory; }

	public void closeInventory() {
		if (open != null) Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this, open));
		open = null;
	}

	/**
	 * Empty here, while Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {}

	public Location getLocation() { return new Location(); }

	public void playSound(Location location, Sound sound, float volume, float pitch) { sendMessage("(sound " + sound + ")"); }
}

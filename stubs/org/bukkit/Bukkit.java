// Stand-in for Bukkit (see README).
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public final class Bukkit {
	static Server server;

	public static Server getServer() { return server; }

	public static Player getPlayer(String name) { return server.getPlayer(name); }

	/**
	 * Any size is accepted here, unlike Bukkit, which throws IllegalArgumentException when the
	 * size is not a multiple of 9.
	 */
	public static Inventory createInventory(Object holder, int size, String title) {
		return new Inventory(holder, size, title);
	}
}

// Stand-in for Bukkit (see README).
package org.bukkit.event.inventory;

import org.bukkit.inventory.*;

public class InventoryClickEvent {
	private final Inventory inventory;
	private final ItemStack current;
	private boolean cancelled;

	public InventoryClickEvent(Inventory inventory, ItemStack current) { this.inventory = inventory; this.current = current; }

	public Inventory getInventory() { return inventory; }

	/**
	 * This returns the same inventory as getInventory. In Bukkit it returns whichever inventory
	 * was clicked, which may be the player's own, or null.
	 */
	public Inventory getClickedInventory() { return inventory; }

	public ItemStack getCurrentItem() { return current; }

	public boolean isCancelled() { return cancelled; }

	public void setCancelled(boolean cancelled) { this.cancelled = cancelled; }
}

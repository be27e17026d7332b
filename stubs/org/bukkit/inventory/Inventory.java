// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

import org.bukkit.Material;

public class Inventory {
	private final Object holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(Object holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		items = new ItemStack[size];
	}

	public Object getHolder() { return holder; }

	public String getName() { return title; }

	public String getTitle() { return title; }

	public int getSize() { return items.length; }

	public ItemStack getItem(int slot) { return items[slot]; }

	public void setItem(int slot, ItemStack item) { items[slot] = item; }

	// A player's inventory holds slot 0.
	public ItemStack getItemInHand() { return empty(0) ? new ItemStack(Material.AIR, 0) : items[0]; }

	private boolean empty(int slot) { return items[slot] == null || items[slot].getType() == Material.AIR; }

	/**
	 * Stacks merge here with no stack-size limit and nothing is returned. Bukkit caps stacks at
	 * the maximum size and returns the items that did not fit.
	 */
	public void addItem(ItemStack... add) {
		for (ItemStack item : add) {
			int slot = 0;
			while (slot < items.length && !item.isSimilar(items[slot])) slot++;
			if (slot < items.length) {
				items[slot].setAmount(items[slot].getAmount() + item.getAmount());
			} else {
				for (slot = 0; !empty(slot); slot++);
				items[slot] = ItemStack.deserialize(item.serialize());
			}
		}
	}

	public void removeItem(ItemStack... remove) {
		for (ItemStack item : remove) {
			int left = item.getAmount();
			for (int slot = 0; slot < items.length && left > 0; slot++) {
				if (!item.isSimilar(items[slot])) continue;
				int take = Math.min(left, items[slot].getAmount());
				left -= take;
				items[slot].setAmount(items[slot].getAmount() - take);
				if (items[slot].getAmount() == 0) items[slot] = null;
			}
		}
	}
}

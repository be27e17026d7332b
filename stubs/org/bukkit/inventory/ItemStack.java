// Stand-in for Bukkit (see README).
package org.bukkit.inventory;

import java.util.*;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
	private final Material type;
	private int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) { this(type, 1); }

	public ItemStack(Material type, int amount) { this(type, amount, (short) 0); }

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	public Material getType() { return type; }

	public int getAmount() { return amount; }

	public void setAmount(int amount) { this.amount = amount; }

	public ItemMeta getItemMeta() { return type == Material.AIR ? null : meta == null ? new ItemMeta() : meta; }

	/**
	 * The meta is kept by reference here, so later changes to it show on the item. Bukkit stores a
	 * copy.
	 */
	public void setItemMeta(ItemMeta meta) { this.meta = meta; }

	public boolean isSimilar(ItemStack other) {
		if (other == null) return false;
		Map<String, Object> mine = serialize();
		mine.put("amount", other.amount);
		return mine.equals(other.serialize());
	}

	public Map<String, Object> serialize() {
		Map<String, Object> map = new LinkedHashMap<>();
		map.put("type", type.name());
		map.put("amount", amount);
		map.put("damage", damage);
		if (meta != null) {
			map.put("name", meta.getDisplayName());
			map.put("lore", meta.getLore());
		}
		return map;
	}

	@SuppressWarnings("unchecked")
	public static ItemStack deserialize(Map<String, Object> map) {
		ItemStack item = new ItemStack(Material.valueOf((String) map.get("type")), ((Number) map.get("amount")).intValue(),
				((Number) map.get("damage")).shortValue());
		if (map.containsKey("name")) {
			item.meta = new ItemMeta();
			item.meta.setDisplayName((String) map.get("name"));
			item.meta.setLore((List<String>) map.get("lore"));
		}
		return item;
	}
}

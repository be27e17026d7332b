// Stand-in for Bukkit (see README).
package org.bukkit;

public enum Material {
	AIR, TRIPWIRE_HOOK, STAINED_GLASS_PANE, DIAMOND, EMERALD, APPLE
}

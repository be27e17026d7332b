// Stand-in for Bukkit (see README).
package org.bukkit;

public enum Sound {
	ENTITY_PLAYER_LEVELUP
}

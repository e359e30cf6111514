// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit.potion;

public enum PotionEffectType {
	CONFUSION
}

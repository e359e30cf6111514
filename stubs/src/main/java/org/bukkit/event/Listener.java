// Stand-in for the Bukkit API, written for FolumeCraft: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener {
}

// Stand-in for the Bukkit API: a thing in a world.
package org.bukkit.entity;

import org.bukkit.Location;

public interface Entity {
	Location getLocation();
}

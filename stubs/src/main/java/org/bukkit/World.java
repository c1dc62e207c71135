// Stand-in for the Bukkit API: a flat world. Blocks below y 64 are stone and the rest air,
// unless set.
package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Material> blocks = new HashMap<List<Integer>, Material>();
	private long time;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// The time of day, 0 to 23999.
	public long getTime() {
		return time % 24000;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Block getBlockAt(int x, int y, int z) {
		return new Block(this, x, y, z);
	}

	public Location getSpawnLocation() {
		return new Location(this, 0.5, 64, 0.5);
	}

	public Material getType(int x, int y, int z) {
		Material set = blocks.get(List.of(x, y, z));
		if (set != null) {
			return set;
		}
		return y < 64 ? Material.STONE : Material.AIR;
	}

	public void setType(int x, int y, int z, Material type) {
		blocks.put(List.of(x, y, z), type);
	}
}

// Stand-in for the Bukkit API: the materials that the default config and the README use, with
// their Minecraft ids.
package org.bukkit;

public enum Material {
	AIR(0),
	STONE(1),
	GRASS(2),
	DIRT(3),
	COBBLESTONE(4),
	WOOD(5),
	BEDROCK(7),
	LOG(17),
	GLASS(20),
	TNT(46),
	TORCH(50),
	STONE_SWORD(272),
	STONE_PICKAXE(274),
	BREAD(297);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) {
				return material;
			}
		}
		return null;
	}
}

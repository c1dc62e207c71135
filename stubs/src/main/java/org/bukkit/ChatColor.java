// Stand-in for the Bukkit API: chat colours, written as the section sign and a code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'),
	GOLD('6'),
	GRAY('7'),
	DARK_GRAY('8'),
	GREEN('a'),
	RED('c'),
	LIGHT_PURPLE('d'),
	YELLOW('e');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00A7" + code;
	}
}

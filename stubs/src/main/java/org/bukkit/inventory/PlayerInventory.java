// Stand-in for the Bukkit API: a player's inventory, hand and helmet. Stacks of one material
// merge, without a size limit.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack helmet;
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			if (item == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			if (item.getType() == Material.AIR || item.getAmount() <= 0) {
				continue;
			}
			ItemStack same = null;
			for (ItemStack held : contents) {
				if (held.getType() == item.getType()) {
					same = held;
				}
			}
			if (same == null) {
				contents.add(new ItemStack(item.getType(), item.getAmount()));
			} else {
				same.setAmount(same.getAmount() + item.getAmount());
			}
		}
	}

	public List<ItemStack> getContents() {
		return contents;
	}

	public ItemStack getHelmet() {
		return helmet;
	}

	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
	}

	public ItemStack getItemInHand() {
		return hand;
	}

	public void setItemInHand(ItemStack item) {
		hand = item;
	}
}

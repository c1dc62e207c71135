// Stand-in for the Bukkit API: a player's inventory of 36 slots, each holding up to 64 of one
// material, with the hand and helmet kept apart.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Material;

public class PlayerInventory {
	private static final int SLOTS = 36;
	private static final int MAX_STACK = 64;
	private final List<ItemStack> contents = new ArrayList<ItemStack>();
	private ItemStack helmet;
	private ItemStack hand = new ItemStack(Material.AIR, 0);

	// Tops up stacks of the same material, then takes empty slots. What does not fit comes back
	// under the index of the stack it came from.
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> notStored = new HashMap<Integer, ItemStack>();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			if (item == null) {
				throw new IllegalArgumentException("Item cannot be null");
			}
			if (item.getType() == Material.AIR || item.getAmount() <= 0) {
				continue;
			}
			int left = item.getAmount();
			for (ItemStack held : contents) {
				if (held.getType() == item.getType()) {
					int moved = Math.min(left, MAX_STACK - held.getAmount());
					held.setAmount(held.getAmount() + moved);
					left -= moved;
				}
			}
			while (left > 0 && contents.size() < SLOTS) {
				int moved = Math.min(left, MAX_STACK);
				contents.add(new ItemStack(item.getType(), moved));
				left -= moved;
			}
			if (left > 0) {
				notStored.put(i, new ItemStack(item.getType(), left));
			}
		}
		return notStored;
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

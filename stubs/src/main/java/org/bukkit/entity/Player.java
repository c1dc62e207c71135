// Stand-in for the Bukkit API: a player, with the old whole-number health.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends Entity, CommandSender {
	String getName();

	boolean hasPermission(String node);

	World getWorld();

	/**
	 * teleport returns nothing here, where Bukkit's Entity.teleport returns a boolean saying
	 * whether the move worked.
	 */
	void teleport(Location location);

	int getHealth();

	int getMaxHealth();

	void setHealth(int health);

	int getFoodLevel();

	void setFoodLevel(int foodLevel);

	GameMode getGameMode();

	void setGameMode(GameMode mode);

	boolean getAllowFlight();

	void setAllowFlight(boolean allow);

	boolean isFlying();

	void setFlying(boolean flying);

	float getFlySpeed();

	void setFlySpeed(float speed);

	PlayerInventory getInventory();

	ItemStack getItemInHand();
}

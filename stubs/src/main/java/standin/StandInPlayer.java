// Stand-in for a Bukkit server's player: what it holds, and its messages printed by the server.
package standin;

import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class StandInPlayer implements Player {
	private final StandInServer server;
	private final String name;
	Set<String> permissions;
	private Location location;
	private int health = 20;
	private int foodLevel = 20;
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private boolean flying;
	private float flySpeed = 0.1f;
	private final PlayerInventory inventory = new PlayerInventory();

	StandInPlayer(StandInServer server, String name, Location location) {
		this.server = server;
		this.name = name;
		this.location = location;
	}

	@Override
	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	@Override
	public String getName() {
		return name;
	}

	// Exactly the nodes given when the player joined.
	@Override
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public void teleport(Location to) {
		location = to;
	}

	@Override
	public int getHealth() {
		return health;
	}

	@Override
	public int getMaxHealth() {
		return 20;
	}

	@Override
	public void setHealth(int health) {
		// Any value is stored, where Bukkit throws for health below 0 or above the maximum.
		this.health = health;
	}

	@Override
	public int getFoodLevel() {
		return foodLevel;
	}

	@Override
	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	@Override
	public GameMode getGameMode() {
		return gameMode;
	}

	@Override
	public void setGameMode(GameMode mode) {
		gameMode = mode;
	}

	@Override
	public boolean getAllowFlight() {
		return allowFlight;
	}

	@Override
	public void setAllowFlight(boolean allow) {
		allowFlight = allow;
	}

	@Override
	public boolean isFlying() {
		return flying;
	}

	@Override
	public void setFlying(boolean flying) {
		// Flying is set even when flight is not allowed, where Bukkit throws in that case.
		this.flying = flying;
	}

	@Override
	public float getFlySpeed() {
		return flySpeed;
	}

	@Override
	public void setFlySpeed(float speed) {
		// Stored unchecked, where Bukkit throws for speeds outside -1 to 1.
		flySpeed = speed;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	@Override
	public String toString() {
		return name + ": at " + location + ", health " + health + "/" + getMaxHealth() + ", food " + foodLevel
				+ ", " + gameMode + ", allow-flight " + allowFlight + ", flying " + flying + ", fly speed " + flySpeed
				+ ", helmet " + inventory.getHelmet() + ", hand " + getItemInHand() + ", inventory " + inventory.getContents();
	}
}

// Stand-in for a Bukkit server: it loads one plug-in from its plugin.yml, holds the online
// players and flat worlds, runs typed commands and events, and prints every message sent to a
// player or the console. Its main reads console lines, one action a line (see the README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInServer implements Server, PluginManager {
	private record Registered(Listener listener, Method method) {
	}

	private final File directory;
	private final PrintStream out;
	private final CommandSender console = message -> print("[console] " + message);
	// Everyone who ever joined, by lower-case name, and who is online now.
	private final Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
	private final Set<StandInPlayer> online = new LinkedHashSet<StandInPlayer>();
	private final Map<String, World> worlds = new HashMap<String, World>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Registered> handlers = new ArrayList<Registered>();
	private JavaPlugin plugin;

	// Works in the given directory and prints to out, log records included.
	public StandInServer(File directory, PrintStream out) {
		this.directory = directory;
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
		Logger root = Logger.getLogger("");
		for (Handler handler : root.getHandlers()) {
			root.removeHandler(handler);
		}
		root.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				print("[" + record.getLevel() + "] " + record.getMessage() + (record.getThrown() == null ? "" : ": " + record.getThrown()));
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
	}

	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			System.err.println("Usage: java -jar bukkit-standin-1.0-server.jar <plug-in jar>");
			System.exit(2);
		}
		StandInServer server = new StandInServer(new File(System.getProperty("user.dir")),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader()));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		do {
			line = in.readLine();
		} while (server.handle(line == null ? "stop" : line));
	}

	// Reads plugin.yml from the loader, creates the main class, hands it its server, description
	// and data folder (plugins/<name>), and enables it.
	public void load(ClassLoader loader) throws Exception {
		PluginDescriptionFile description;
		try (InputStream yml = loader.getResourceAsStream("plugin.yml")) {
			if (yml == null) {
				throw new IllegalArgumentException("The plug-in has no plugin.yml");
			}
			description = new PluginDescriptionFile(yml);
		}
		plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
		for (Map.Entry<String, String> command : description.getCommands().entrySet()) {
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue(), plugin));
		}
		plugin.init(this, description, new File(new File(directory, "plugins"), description.getName()));
		plugin.onEnable();
	}

	// Carries out one console line; false once the server has stopped.
	public boolean handle(String line) {
		String[] words = line.trim().split("\\s+");
		try {
			switch (words[0]) {
				case "":
					break;
				case "join":
					join(words[1], Arrays.asList(words).subList(2, words.length));
					break;
				case "quit":
					online.remove(player(words[1]));
					break;
				case "as":
					dispatch(player(words[1]), line.trim().split("\\s+", 3)[2]);
					break;
				case "damage":
					damage(player(words[1]), Integer.parseInt(words[2]));
					break;
				case "hunger":
					player(words[1]).setFoodLevel(Integer.parseInt(words[2]));
					break;
				case "hold":
					player(words[1]).getInventory().setItemInHand(new ItemStack(material(words[2]), Integer.parseInt(words[3])));
					break;
				case "give":
					player(words[1]).getInventory().addItem(new ItemStack(material(words[2]), Integer.parseInt(words[3])));
					break;
				case "place":
					Player placer = player(words[1]);
					place(placer, material(words[2]), block(placer, words, 3));
					break;
				case "break":
					Player breaker = player(words[1]);
					breakBlock(breaker, block(breaker, words, 2));
					break;
				case "world":
					worlds.put(words[1].toLowerCase(), new World(words[1]));
					break;
				case "look":
					look(words[1]);
					break;
				case "stop":
					plugin.onDisable();
					return false;
				default:
					dispatch(console, line.trim());
			}
		} catch (RuntimeException e) {
			print("Cannot read \"" + line.trim() + "\": " + e);
		}
		return true;
	}

	// A player joins holding exactly these nodes; one who quit comes back where they were.
	private void join(String name, List<String> nodes) {
		StandInPlayer player = players.get(name.toLowerCase());
		if (player == null) {
			player = new StandInPlayer(this, name, worlds.get("world").getSpawnLocation());
			players.put(name.toLowerCase(), player);
		}
		player.permissions = new HashSet<String>(nodes);
		online.add(player);
		callEvent(new PlayerJoinEvent(player));
	}

	// Runs "/<command> [args]" typed by the sender. A false return sends the command's usage,
	// and an executor that throws gets the sender an error message.
	private void dispatch(CommandSender sender, String typed) {
		if (!typed.startsWith("/")) {
			throw new IllegalArgumentException("not an action nor a /command");
		}
		String[] words = typed.substring(1).split("\\s+");
		String label = words[0];
		// Only the command's own name is looked up; plugin.yml aliases and command permissions,
		// which Bukkit honours, play no part here.
		PluginCommand command = commands.get(label.toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command /" + label);
			return;
		}
		try {
			if (!command.getExecutor().onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))
					&& !command.getUsage().isEmpty()) {
				for (String usage : command.getUsage().replace("<command>", label).split("\n")) {
					sender.sendMessage(usage);
				}
			}
		} catch (RuntimeException e) {
			sender.sendMessage("An internal error occurred while attempting to perform this command");
			print("[SEVERE] /" + label + " failed: " + e);
		}
	}

	private void damage(Player player, int amount) {
		// The event carries no damage amount, so a handler can only cancel it, where Bukkit's
		// event lets handlers read and change the damage.
		EntityDamageEvent event = new EntityDamageEvent(player);
		callEvent(event);
		if (!event.isCancelled()) {
			player.setHealth(Math.max(0, player.getHealth() - amount));
		}
	}

	// The block is set first, so that the event sees what is placed, and put back if cancelled.
	private void place(Player player, Material type, Block block) {
		Material before = block.getType();
		block.setType(type);
		BlockPlaceEvent event = new BlockPlaceEvent(block, player);
		callEvent(event);
		if (event.isCancelled()) {
			block.setType(before);
		}
	}

	private void breakBlock(Player player, Block block) {
		BlockBreakEvent event = new BlockBreakEvent(block, player);
		callEvent(event);
		if (!event.isCancelled()) {
			block.setType(Material.AIR);
		}
	}

	private void look(String name) {
		Player player = getPlayer(name);
		World world = worlds.get(name.toLowerCase());
		if (player != null) {
			print("[look] " + player);
		} else if (world != null) {
			print("[look] " + world.getName() + ": time " + world.getTime());
		} else {
			throw new IllegalArgumentException("no online player or world " + name);
		}
	}

	private Player player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private static Material material(String name) {
		Material material = Material.getMaterial(name.toUpperCase());
		if (material == null) {
			throw new IllegalArgumentException("no material " + name);
		}
		return material;
	}

	// The block at the three numbers from words[from] on, in the player's world.
	private static Block block(Player player, String[] words, int from) {
		return player.getWorld().getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	void print(String text) {
		out.println(text);
	}

	@Override
	public Player getPlayer(String name) {
		for (Player player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	@Override
	public World getWorld(String name) {
		if (name == null) {
			throw new IllegalArgumentException("A world name cannot be null");
		}
		return worlds.get(name.toLowerCase());
	}

	@Override
	public PluginManager getPluginManager() {
		return this;
	}

	@Override
	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	@Override
	public void broadcastMessage(String message) {
		for (Player player : online) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	@Override
	public void registerEvents(Listener listener, Plugin owner) {
		// Only public methods are found, inherited ones included, where Bukkit also takes
		// non-public methods declared on the listener's own class.
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
				handlers.add(new Registered(listener, method));
			}
		}
	}

	// Calls every registered handler whose parameter takes this event.
	private void callEvent(Object event) {
		// Handlers run in the order they were registered, where Bukkit orders them by priority and
		// can skip cancelled events for some handlers.
		for (Registered handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				try {
					handler.method().invoke(handler.listener(), event);
				} catch (InvocationTargetException | IllegalAccessException e) {
					print("[SEVERE] Could not pass " + event.getClass().getSimpleName() + " to " + handler.listener().getClass().getSimpleName() + ": " + e.getCause());
				}
			}
		}
	}
}

/*
 * Stand-in for a Bukkit Minecraft server, not a real one: it loads one plug-in jar from its
 * plugin.yml, gives it the data folder plugins/<name>/, enables it, then takes typed lines:
 * join NAME [PERMISSION ...], quit NAME, chat NAME TEXT, stop, or a console command.
 */
package standin;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server {

	private final Path base;
	private final PrintStream out;
	private final ScheduledThreadPoolExecutor mainThread = new ScheduledThreadPoolExecutor(1, task -> {
		Thread thread = new Thread(task, "Server thread");
		thread.setDaemon(true);
		return thread;
	});
	private final Logger logger = Logger.getAnonymousLogger();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler(mainThread);
	/** Each command under its name and its aliases, in lower case. */
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, OnlinePlayer> players = new LinkedHashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public boolean hasPermission(String name) {
			return true;
		}

		@Override
		public void sendMessage(String message) {
			out.println(message);
		}
	};
	private JavaPlugin plugin;

	/** A server whose working folder is base and that prints all it shows to out. */
	public StandInServer(Path base, PrintStream out) {
		this.base = base;
		this.out = out;
		mainThread.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
		logger.setUseParentHandlers(false);
		logger.addHandler(new Handler() {
			@Override
			public void publish(LogRecord record) {
				out.println(record.getMessage());
			}

			@Override
			public void flush() {
			}

			@Override
			public void close() {
			}
		});
		Bukkit.setServer(this);
	}

	public static void main(String[] args) throws Exception {
		StandInServer server = new StandInServer(Path.of(""),
				new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
		server.load(Path.of(args[0]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			if (!server.run(line)) {
				return;
			}
		}
		server.run("stop");
	}

	/** Reads plugin.yml from the plug-in's jar or classes folder, creates its main class and enables it. */
	@SuppressWarnings("unchecked")
	public void load(Path jar) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {jar.toUri().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, PluginCommand> declared = new HashMap<>();
		Map<String, Map<String, Object>> entries = (Map<String, Map<String, Object>>) description.getOrDefault("commands", Map.of());
		entries.forEach((command, settings) -> {
			PluginCommand pluginCommand = new PluginCommand();
			declared.put(command.toLowerCase(), pluginCommand);
			commands.put(command.toLowerCase(), pluginCommand);
			for (Object alias : settings == null ? List.of() : (List<Object>) settings.getOrDefault("aliases", List.of())) {
				commands.put(alias.toString().toLowerCase(), pluginCommand);
			}
		});
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.initialize(name, base.resolve("plugins").resolve(name).toFile(), declared);
		onMainThread(() -> {
			pluginManager.enablePlugin(plugin);
			return true;
		});
	}

	/** Handles one typed line on the main thread; false once the server has stopped. */
	public boolean run(String line) {
		return onMainThread(() -> handle(line.trim()));
	}

	private boolean onMainThread(Callable<Boolean> task) {
		try {
			return mainThread.submit(task).get();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		} catch (ExecutionException e) {
			e.getCause().printStackTrace(out);
			return true;
		}
	}

	private boolean handle(String line) {
		String[] words = line.split(" +");
		String name = words.length > 1 ? words[1] : "";
		OnlinePlayer player = players.get(name);
		if (player == null && (words[0].equals("quit") || words[0].equals("chat"))) {
			out.println(name + " is not online");
			return true;
		}
		switch (words[0]) {
			case "join" -> {
				players.put(name, new OnlinePlayer(name, Set.copyOf(Arrays.asList(words).subList(2, words.length))));
				PlayerJoinEvent event = new PlayerJoinEvent(name + " joined the game");
				pluginManager.callEvent(event);
				show(event.getJoinMessage());
			}
			case "quit" -> {
				PlayerQuitEvent event = new PlayerQuitEvent(name + " left the game");
				pluginManager.callEvent(event);
				players.remove(name);
				show(event.getQuitMessage());
			}
			case "chat" -> {
				String[] parts = line.split(" +", 3);
				String text = parts.length > 2 ? parts[2] : "";
				if (text.startsWith("/")) {
					dispatch(player, text.substring(1));
				} else {
					// Bukkit fires this event off the main thread and shows the line to the
					// event's recipients, but here it runs on the main thread and every online
					// player gets the line.
					AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
					pluginManager.callEvent(event);
					if (!event.isCancelled()) {
						players.values().forEach(p -> p.sendMessage("<" + name + "> " + event.getMessage()));
					}
				}
			}
			case "stop" -> {
				// Only onDisable is called here, while Bukkit disables a plugin through its plugin
				// manager, which also unregisters its listeners and cancels its tasks.
				plugin.onDisable();
				mainThread.shutdown();
				return false;
			}
			case "" -> {
			}
			default -> dispatch(console, line);
		}
		return true;
	}

	/** Runs a command line, given without its slash, as the sender. */
	private void dispatch(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: " + words[0]);
		} else {
			// The boolean result is dropped here, while Bukkit sends the command's usage text from
			// plugin.yml when it returns false.
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	private void show(String message) {
		if (message != null && !message.isEmpty()) {
			out.println(message);
		}
	}

	@Override
	public Logger getLogger() {
		return logger;
	}

	@Override
	public PluginManager getPluginManager() {
		return pluginManager;
	}

	@Override
	public Collection<? extends Player> getOnlinePlayers() {
		return List.copyOf(players.values());
	}

	@Override
	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	/** A player who holds the permissions named when joining and sees messages as "[NAME] message". */
	private class OnlinePlayer implements Player {

		private final String name;
		private final Set<String> permissions;

		OnlinePlayer(String name, Set<String> permissions) {
			this.name = name;
			this.permissions = permissions;
		}

		@Override
		public boolean hasPermission(String permission) {
			// Only the permissions named at join count here, while a Bukkit player also gets each
			// unset permission's default, which is true for operators.
			return permissions.contains(permission);
		}

		@Override
		public void sendMessage(String message) {
			out.println("[" + name + "] " + message);
		}
	}
}

// Stand-in for the Bukkit server API and for the server itself: it loads and enables plugins,
// lets players join, hands events to listeners, runs command lines and reads a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PrintStream out;
	private final PluginManager plugin_manager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender() {
		@Override
		public void sendMessage(String message)
		{
			print(message);
		}

		@Override
		public boolean hasPermission(String permission)
		{
			return true;
		}
	};

	/** Everything the server and its senders print goes to out. */
	public Server(PrintStream out)
	{
		this.out = out;
		Bukkit.server = this;
	}

	/**
	 * Takes the classes and plugin.yml from a jar or class folder, creates the main class, keeps
	 * the commands it declares, gives it this server and its data folder in plugins_folder, and
	 * enables it.
	 */
	public JavaPlugin loadPlugin(File file, File plugins_folder) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()},
				getClass().getClassLoader());
		Map<String, Object> description;
		try(InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main"))
				.getDeclaredConstructor().newInstance();
		Map<?, ?> declared = (Map<?, ?>) description.getOrDefault("commands", Map.of());
		for(Object name : declared.keySet()) {
			commands.put(name.toString().toLowerCase(), new PluginCommand(name.toString()));
		}
		plugin.init(this, new File(plugins_folder, (String) description.get("name")));
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager()
	{
		return plugin_manager;
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name.toLowerCase());
	}

	public void print(String line)
	{
		out.println(line);
	}

	public void broadcastMessage(String message)
	{
		print("[Broadcast] " + message);
	}

	/** The name asks first; only if it is allowed is the player online and logged in. */
	public void join(String name)
	{
		PlayerPreLoginEvent attempt = new PlayerPreLoginEvent(name);
		plugin_manager.callEvent(attempt);
		if(attempt.getResult() != PlayerPreLoginEvent.Result.ALLOWED) {
			print(name + " could not join: " + attempt.getKickMessage());
			return;
		}
		Player player = players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
		player.setOnline(true);
		plugin_manager.callEvent(new PlayerLoginEvent(player));
	}

	/** The first word names the command, the rest are its arguments. */
	public void dispatchCommand(CommandSender sender, String command_line)
	{
		String[] words = command_line.trim().split("\\s+");
		PluginCommand command = getPluginCommand(words[0]);
		if(command == null) {
			print("Unknown command");
			return;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** join NAME, die NAME, op NAME, as NAME <command line>, or a command line by the console. */
	public void runConsoleLine(String line)
	{
		String[] words = line.trim().split("\\s+", 3);
		if(words.length < 2 || !List.of("join", "die", "op", "as").contains(words[0])) {
			dispatchCommand(console, line);
			return;
		}
		if(words[0].equals("join")) {
			join(words[1]);
			return;
		}
		Player player = players.get(words[1].toLowerCase());
		if(player == null || !player.isOnline()) {
			print(words[1] + " is not online");
		}
		else if(words[0].equals("die")) {
			plugin_manager.callEvent(new PlayerDeathEvent(player));
		}
		else if(words[0].equals("op")) {
			player.setOp(true);
		}
		else {
			dispatchCommand(player, words.length > 2 ? words[2] : "");
		}
	}

	/** Loads and enables each plugin jar named, with the jar's folder as plugins folder. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server(System.out);
		for(String name : args) {
			File jar = new File(name).getAbsoluteFile();
			server.loadPlugin(jar, jar.getParentFile());
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for(String line = in.readLine(); line != null; line = in.readLine()) {
			server.runConsoleLine(line);
		}
	}
}

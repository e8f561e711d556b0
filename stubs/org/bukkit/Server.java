// Stand-in for the Minecraft server and plug-in manager, with a console host.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.configuration.file.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.entity.*;
import org.bukkit.plugin.java.*;
import org.yaml.snakeyaml.Yaml;

public class Server {
	static Server server;
	private final List<Listener> listeners = new ArrayList<>();
	private final Map<String, Player> online = new LinkedHashMap<>();

	public Server getPluginManager() { return this; }

	/**
	 * The plugin argument is ignored.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	public Collection<Player> getOnlinePlayers() { return online.values(); }

	public static void main(String[] args) throws Exception { run(new File("plugins"), System.in, System.out); }

	public static void run(File folder, InputStream in, PrintStream out) throws Exception {
		server = new Server();
		Map<String, Object> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.version = (String) yml.get("version");
		plugin.dataFolder = new File(folder, (String) yml.get("name"));
		plugin.config = new FileConfiguration(new File(plugin.dataFolder, "config.yml"));
		plugin.onEnable();
		for (Scanner input = new Scanner(in); input.hasNext();) {
			String name = input.next(), action = input.next();
			if (action.equals("kills")) server.die(server.player(input.next(), out), server.player(name, out));
			else if (action.equals("dies")) server.die(server.player(name, out), null);
			else if (((Map<?, ?>) yml.get("commands")).containsKey(action = action.substring(1)))
				plugin.onCommand(name.equals("console") ? (CommandSender) message -> out.println("[console] " + message) : server.player(name, out), new Command(action), action, new String[0]);
		}
		plugin.onDisable();
	}

	private Player player(String name, PrintStream out) { return online.computeIfAbsent(name, key -> new Player(key, out)); }

	private void die(Player victim, Player killer) throws Exception {
		victim.killer = killer;
		for (Listener listener : listeners)
			for (java.lang.reflect.Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, new PlayerDeathEvent(victim));
	}
}

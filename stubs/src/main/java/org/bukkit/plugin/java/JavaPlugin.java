// Stand-in for the Bukkit server API: the base of a plugin's main class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private Server server;
	private File data_folder;

	/** Called by the server that loads the plugin, before onEnable. */
	public final void init(Server server, File data_folder)
	{
		this.server = server;
		this.data_folder = data_folder;
	}

	@Override
	public void onEnable()
	{
	}

	public File getDataFolder()
	{
		return data_folder;
	}

	public Server getServer()
	{
		return server;
	}

	public PluginCommand getCommand(String name)
	{
		return server.getPluginCommand(name);
	}
}

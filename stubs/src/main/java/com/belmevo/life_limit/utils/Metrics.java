// Stand-in for the plugin-statistics client, whose service can't be reached here: it sends
// nothing and opens no connection.
package com.belmevo.life_limit.utils;

import java.io.IOException;

import org.bukkit.plugin.Plugin;

public class Metrics {
	public Metrics(Plugin plugin) throws IOException
	{
	}

	public void start()
	{
	}
}

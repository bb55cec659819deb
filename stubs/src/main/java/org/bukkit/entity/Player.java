// Stand-in for the Bukkit server API: a player, online from joining until kicked.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private boolean op;
	private boolean online;

	public Player(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public boolean isOp()
	{
		return op;
	}

	public void setOp(boolean op)
	{
		this.op = op;
	}

	public boolean isOnline()
	{
		return online;
	}

	public void setOnline(boolean online)
	{
		this.online = online;
	}

	/** plugin.yml declares no permissions, so only operators have them. */
	@Override
	public boolean hasPermission(String permission)
	{
		return op;
	}

	@Override
	public void sendMessage(String message)
	{
		Bukkit.getServer().print("[to " + name + "] " + message);
	}

	public void kickPlayer(String reason)
	{
		online = false;
		Bukkit.getServer().print(name + " was kicked: " + reason);
	}
}

// Stand-in for the Bukkit server API: what a plugin gives to run its command.
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String command_label, String[] args);
}

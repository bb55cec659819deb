/*
 * Handles the /life command by branching on the argument count. It can switch event mode, set the
 * global ban time, or read or set one player's lives through the plugin's PlayerManager. A
 * permission is checked before each action, and any unrecognised form gets the usage list.
 */
package com.belmevo.life_limit;

import com.belmevo.life_limit.player.PlayerManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class CommandHandler implements CommandExecutor {
	private Life_Limit plugin;
	
	public CommandHandler(Life_Limit plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, 
			Command cmd, 
			String command_label, 
			String[] args)
	{
		// The manager is fetched from the plugin on every call.
		PlayerManager player_manager = plugin.getPlayerManager();
		
		if(cmd.getName().equalsIgnoreCase("life"))
		{
			if(args.length > 2) {
				displayHelp(sender);
			}
			else if(args.length == 1) {
				// The words on and off are matched before any player lookup, so a single argument
				// of on or off never queries a player by that name.
				if(args[0].equalsIgnoreCase("on")) {
					if(sender.hasPermission("lifelimit.changemode")) {
						plugin.setEventMode(true);
						Bukkit.getServer().broadcastMessage("LifeLimit is now on.");
					}
					else {
						noPermission(sender);
					}
				}
				else if(args[0].equalsIgnoreCase("off")) {
					if(sender.hasPermission("lifelimit.changemode")) {
						plugin.setEventMode(false);
						Bukkit.getServer().broadcastMessage("LifeLimit is now off.");
					}
					else {
						noPermission(sender);
					}
				}
				else {
					// An unknown name shows the help text, even to senders without permission,
					// because the permission check only runs after the name is found.
					if(player_manager.isLifeLimitPlayer(args[0]))
					{				
						// Get lives
						if(sender.hasPermission("lifelimit.checklives")) {
							sender.sendMessage(args[0] + " has " + player_manager.getPlayer(args[0])
									.getLives() + " lives.");
						}
						else {
							noPermission(sender);
						}
					}
					else {
						displayHelp(sender);
					}
				}
			}
			else if(args.length == 2) {
				if(args[0].equalsIgnoreCase("bantime"))
				{	
					if(sender.hasPermission("lifelimit.changetime")) {
						try {
							// A non-numeric value such as ten throws before the setter runs, so
							// the old ban time stays in place.
							plugin.setDefaultBanTime(Integer.parseInt(args[1]));
							sender.sendMessage("Ban time set to: " + plugin.getDefaultBanTime());
						}
						catch(NumberFormatException ex) {
							sender.sendMessage("Invalid time.");
							displayHelp(sender);
						}
					}
					else {
						noPermission(sender);
					}
				}
				else {
					if(player_manager.isLifeLimitPlayer(args[0]))
					{				
						// Set lives
						if(sender.hasPermission("lifelimit.setlives")) {
							try {
								// If parsing fails, the lives stay unchanged, and the reply below
								// is skipped.
								player_manager.getPlayer(args[0]).setLives(Integer.parseInt(args[1]));
								sender.sendMessage(args[0] + " has " + player_manager.getPlayer(args[0])
										.getLives() + " lives.");
							}
							catch(NumberFormatException ex) {
								sender.sendMessage("Invalid number of lives.");
								displayHelp(sender);
							}
						}
						else {
							noPermission(sender);
						}
					}
					else {
						displayHelp(sender);
					}
				}
			}
			else if(args.length < 1) {
				displayHelp(sender);
			}
			// Every /life form returns true, including help and denied ones; only other command
			// names return false.
			return true;
		}
		return false;
	}
	
	private void displayHelp(CommandSender sender)
	{
		sender.sendMessage("/life [on/off]         | Sets event mode.");
		sender.sendMessage("/life bantime  [time]  | Sets ban duration globally.");
		sender.sendMessage("/life [player]         | Gets player's lives.");
		sender.sendMessage("/life [player] [lives] | Sets player's lives.");
	}
	
	private void noPermission(CommandSender sender)
	{
		sender.sendMessage("You do not have permission to do this!");
	}
}

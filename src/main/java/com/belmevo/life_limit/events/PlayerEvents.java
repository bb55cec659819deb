package com.belmevo.life_limit.events;

import com.belmevo.life_limit.Life_Limit;
import com.belmevo.life_limit.player.PlayerManager;
import com.belmevo.life_limit.utils.Utils;

import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;

/**
 * Takes a life on each death, eliminates players at zero, and lifts the elimination at pre-login
 * once the ban time in minutes has passed.
 */
public class PlayerEvents implements Listener {
	private PlayerManager manager;
	private Life_Limit plugin;

	public PlayerEvents(Life_Limit plugin)
	{
		this.plugin = plugin;
		this.manager = plugin.getPlayerManager();
	}
	
	/*
	 * This event is called when a player dies.
	 * 
	 * When a player dies, their life total will be updated and 
	 * stored accordingly.
	 */
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent event)
	{
		Player player = event.getEntity();
		Utils.debug(player.getName() + " | " + manager.getPlayer(player.getName())
				.getLives());
		// Ops lose no lives, and nobody loses lives while event mode is off.
		if(plugin.getEventMode() && !player.isOp())
		{
			// Uses <= 1 so a player already at 0 or below, set by command, is eliminated instead
			// of going negative.
			if(manager.getPlayer(player.getName()).getLives() <= 1) {
				manager.getPlayer(player.getName()).setLives(0);
				// Stores the moment of elimination in epoch milliseconds, not a duration. The
				// duration is applied at login.
				manager.getPlayer(player.getName()).setBanTime(new Date().getTime());
				player.kickPlayer("You have been eliminated!");
				Bukkit.getServer().broadcastMessage(player.getName() + " was eliminated!");
				Utils.message(player.getName() + " was eliminated for: "
						+ plugin.getDefaultBanTime() + " minutes.");
			}
			else {
				manager.getPlayer(player.getName()).setLives(manager.getPlayer(
						player.getName()).getLives() - 1);
			}
		}
		else
		{
			if(!plugin.getEventMode()) Utils.debug("Life Limit is off.");
		}
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event)
	{
		// Add the player to the system
		manager.addPlayer(event.getPlayer().getName(), plugin
				.getDefaultLives()); // New players are added with default 
									 // amount of lives, stored in config
	}
	
	/*
	 * Called when a player attempts to log in. Mainly useful for
	 * verifying if ban has expired when re-joining.
	 * 
	 * If event mode is not being used, this event will not
	 * be handled.
	 */
	@EventHandler
	public void onPlayerAttemptLogin(PlayerPreLoginEvent event)
	{
		if(plugin.getEventMode()) {
			long now = new Date().getTime();
			String player_name = event.getName();
			Utils.debug(player_name + " attempting to log in.");
			// Unknown players and players with lives left keep the event's default result.
			if(manager.isLifeLimitPlayer(player_name)) {
				Utils.debug(player_name + " | " + manager.getPlayer(player_name).getLives());
				if(manager.getPlayer(player_name).getLives() <= 0) {
					long ban_time = manager.getPlayer(player_name).getBanTime();
					// Integer division truncates. For example, 150000 ms becomes 150 s, then 2
					// minutes, and with a ban time of 15 the player is told to wait 13 more
					// minutes.
					long time_elapsed = now - ban_time;
					time_elapsed /= 1000; // Convert to seconds
					time_elapsed /= 60; // Convert to minutes
					// The ban time is read at login, so changing it with /life bantime also
					// affects players already eliminated.
					int banDuration = plugin.getDefaultBanTime();
					
					Utils.debug("Player: " + player_name);
					Utils.debug("Now: " + now);
					Utils.debug("Ban Time: " + ban_time);
					Utils.debug("Time Elapsed: " + time_elapsed + " minutes.");
					
					if(time_elapsed >= banDuration)
					{
						// Ban has expired, set lives to default and allow login
						Utils.debug(player_name + " re-joined after elimination period.");
						manager.getPlayer(player_name).setLives(plugin.getDefaultLives());
						event.allow();
					}
					else
					{
						// Ban period has not expired, kick player
						Utils.debug(player_name + "attempted to re-join. " + (banDuration - time_elapsed) + " remaining.");
						event.setResult(PlayerPreLoginEvent.Result.KICK_OTHER);
						event.setKickMessage("You have been eliminated!" + " You must wait "
								+ (banDuration - time_elapsed) + " more minutes!");
					}
				}
			}
		}
	}	
}

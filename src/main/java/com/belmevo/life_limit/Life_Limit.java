package com.belmevo.life_limit;

import com.belmevo.life_limit.events.PlayerEvents;
import com.belmevo.life_limit.player.PlayerManager;
import com.belmevo.life_limit.utils.Metrics;
import com.belmevo.life_limit.utils.Utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. It holds the runtime settings, which are read from config.yml and can be
 * changed later by commands.
 */
public class Life_Limit extends JavaPlugin {
	private PlayerManager player_manager;
	private YamlConfiguration config;
	private File configuration_file;
	
	/**
	 * These initial values stay in effect only if config.yml cannot be written. A successful load
	 * overwrites all of them.
	 */
	private boolean event_mode = true;
	private int default_ban_time = 15;
	private int log_level = 0;
	private int default_lives = 3;
	
	@Override
	public void onEnable()
	{
		this.configuration_file = new File(this.getDataFolder(), "config.yml");
		loadConfig();
		initMetrics();
		// PlayerEvents reads the player manager in its constructor, so the manager must exist
		// before the listener is registered.
		player_manager = new PlayerManager();
		this.getServer().getPluginManager().registerEvents(new PlayerEvents(this), this);
		CommandHandler command_handler = new CommandHandler(this);
		this.getCommand("life").setExecutor(command_handler);
	}

	public void setEventMode(boolean mode)
	{
		event_mode = mode;
	}
	
	public boolean getEventMode()
	{
		return event_mode;
	}
	
	public PlayerManager getPlayerManager()
	{
		return player_manager;
	}
	
	public void setDefaultBanTime(int time)
	{
		default_ban_time = time;
	}
	
	public int getDefaultBanTime()
	{
		return default_ban_time;
	}

	public void setDefaultLives(int lives)
	{
		default_lives = lives;
	}
	
	public int getDefaultLives()
	{
		return default_lives;
	}
	
	public void loadConfig()
	{
		// See if the configuration has been written already
		if(writeConfig()) {
			try 
			{
				// No defaults are set on this configuration, so a key missing from the file yields
				// 0 or false instead of keeping the initial field value.
				this.config = YamlConfiguration.loadConfiguration(this.configuration_file);
				
				// Setup variables from configuration
				this.log_level = this.config.getInt("logging_level");
				Utils.setLoggingLevel(this.log_level);
				Utils.debug("Logging level set to: " + Utils.getLoggingLevel());
				
				this.setEventMode(this.config.getBoolean("start_online"));
				Utils.debug("Start Life_Limit on startup: " + this.getEventMode());
				
				this.setDefaultBanTime(this.config.getInt("default_ban_time"));
				Utils.debug("Ban time set to: " + this.getDefaultBanTime());
				
				this.setDefaultLives(this.config.getInt("default_lives"));
				Utils.debug("Default lives set to: " + this.getDefaultLives());
			}
			catch(Exception ex)
			{
				Utils.error(ex);
				Utils.warning("Configuration file failed to load!");
			}
		}
		else {
			Utils.warning("Using default values.");
		}
	}
	
	/*
	 * Writes a configuration file to the plugin's data folder, if one is 
	 * not already present.
	 * 
	 */
	private Boolean writeConfig()
	{
		if(this.configuration_file.exists()) {
			// The file already exists, return true
			return true;
		}
		
		// Need to create a new configuration file from the embedded one
		InputStream in = null; // The embedded configuration file inside the jar
		OutputStream out = null; // The configuration file that will be written to the data folder
		
		try {
			this.getDataFolder().mkdirs(); // Make the directories
			this.configuration_file.delete(); // Delete the configuration_file if it exists, to avoid conflicts
			this.configuration_file.createNewFile();
			
			// Read from the configuration file packed in the .jar
			in = this.getClass().getResourceAsStream("/config.yml");
			// Write a new file to the data folder
			out = new BufferedOutputStream(new FileOutputStream(this.configuration_file));
			
			// Read the data from input stream
            byte[] buffer = new byte[1024]; 
            int num_read = 0;
            // Copies in chunks of 1024 bytes until read returns -1 at end of stream. Only num_read
            // bytes of each chunk are written, because the last read may be partial.
            while(true) {
                if((num_read = in.read(buffer)) == -1) {
                        break;
                }
                // Write the data
                out.write(buffer, 0, num_read);
            }
            
            Utils.message("Configuration was created successfully");
			return true;
		}
		catch(IOException ex)
		{
			// Failed to write the configuration file, notify
			Utils.warning("Failed to create configuration.");
			Utils.warning("Do you have permission to write to this location?");
			Utils.error(ex);
			return false;
		}
		finally
		{
			// Perform cleanup
			try 
			{
				if(in != null) in.close();
				if(out != null) out.close();
			}
			catch(IOException ioe)
			{
				Utils.error(ioe);
				// A return in finally overrides the true from the try, so a failed close reports
				// the config as not written.
				return false;
			}
		}
	}
	
	private void initMetrics()
	{
		// Try to setup Plugin Metrics
		try {
			// A Metrics failure is only logged and does not stop the plugin from enabling.
			Metrics metrics = new Metrics(this);
			metrics.start();
		}
		catch(IOException ex)
		{
			Utils.debug("Failed to initialize Metrics.");
			if(this.log_level == 0) Utils.error(ex);
		}
	}
}

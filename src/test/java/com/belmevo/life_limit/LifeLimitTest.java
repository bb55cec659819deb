/*
 * Each test loads the built plugin classes into a fresh Server, drives it with console lines
 * through run, and checks both the printed text and the plugin's state. The plugin data folder is
 * a per-test temporary directory, so config files never carry over between tests.
 */
package com.belmevo.life_limit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs the plugin, loaded from the built classes, in the stand-in server through console lines. */
class LifeLimitTest {
	/**
	 * Only the first line of the help text; tests compare with startsWith because more lines
	 * follow it.
	 */
	private static final String HELP = "/life [on/off]         | Sets event mode.";

	@TempDir
	Path plugins_folder;
	/**
	 * Every server print and every message to a sender lands here, so assertions see exact text
	 * with newlines.
	 */
	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private Life_Limit plugin;

	@BeforeEach
	void enable() throws Exception
	{
		// The constructor also sets the static Bukkit server, so players kicked or messaged in
		// this test print to this output.
		server = new Server(new PrintStream(output, true));
		// plugin.yml must be in target/classes, so the main classes have to be built before the
		// tests run.
		plugin = (Life_Limit) server.loadPlugin(new File("target/classes"), plugins_folder.toFile());
	}

	/** Runs the console lines and gives what the server printed for them. */
	private String run(String... lines)
	{
		// Clearing first makes the result hold only this call's output.
		output.reset();
		for(String line : lines) server.runConsoleLine(line);
		return output.toString();
	}

	private int lives(String name)
	{
		return plugin.getPlayerManager().getPlayer(name).getLives();
	}

	@Test
	void enableWritesConfigThenReadsItBack() throws Exception
	{
		Path config = plugins_folder.resolve("Life_Limit/config.yml");
		assertTrue(Files.readString(config).contains("default_lives: 3"));
		Files.writeString(config, Files.readString(config).replace("default_lives: 3", "default_lives: 5")
				.replace("start_online: true", "start_online: false"));
		// The second load reuses the same data folder, so the plugin has to read the edited file
		// instead of rewriting it.
		enable();
		assertEquals(5, plugin.getDefaultLives());
		assertFalse(plugin.getEventMode());
	}

	@Test
	void onAndOffSwitchEventModeForOperatorsOnly()
	{
		assertEquals("[Broadcast] LifeLimit is now off.\n", run("life off"));
		assertFalse(plugin.getEventMode());
		assertEquals("[Broadcast] LifeLimit is now on.\n", run("life on"));
		// Steve is not an operator, so Player.hasPermission is false and the refusal goes only to
		// him.
		assertEquals("[to Steve] You do not have permission to do this!\n", run("join Steve", "as Steve life off"));
		assertTrue(plugin.getEventMode());
	}

	@Test
	void bantimeSetsOnlyANumber()
	{
		assertEquals("Ban time set to: 5\n", run("life bantime 5"));
		assertTrue(run("life bantime soon").startsWith("Invalid time.\n" + HELP));
		assertEquals(5, plugin.getDefaultBanTime());
	}

	@Test
	void playerNameGivesLivesOrHelp()
	{
		assertEquals("Steve has 3 lives.\n", run("join Steve", "life Steve"));
		assertTrue(run("life Alex").startsWith(HELP));
		assertTrue(run("life").startsWith(HELP));
		assertTrue(run("life Steve 1 2").startsWith(HELP));
	}

	@Test
	void playerNameAndNumberSetsLives()
	{
		assertEquals("Steve has 7 lives.\n", run("join Steve", "life Steve 7"));
		assertTrue(run("life Steve many").startsWith("Invalid number of lives.\n" + HELP));
		assertEquals(7, lives("Steve"));
	}

	@Test
	void deathsTakeLivesAndTheLastEliminates()
	{
		// Alex is an operator and still has 3 lives afterwards, while Steve drops to 2.
		run("join Steve", "join Alex", "op Alex", "die Steve", "die Alex", "join Steve");
		assertEquals(2, lives("Steve"));
		assertEquals(3, lives("Alex"));
		run("life Steve 1");
		assertEquals("Steve was kicked: You have been eliminated!\n[Broadcast] Steve was eliminated!\n",
				run("die Steve"));
		assertEquals(0, lives("Steve"));
		// kickPlayer marked Steve offline, so the server refuses the death.
		assertEquals("Steve is not online\n", run("die Steve"));
		// With event mode off, Bob's death costs no life.
		run("join Bob", "life off", "die Bob");
		assertEquals(3, lives("Bob"));
	}

	@Test
	void eliminatedPlayerWaitsOutTheBanTime()
	{
		run("join Steve", "life Steve 1", "die Steve");
		assertEquals("Steve could not join: You have been eliminated! You must wait 15 more minutes!\n",
				run("join Steve"));
		run("life bantime 0");
		// A ban time of 0 lets Steve back in silently, and his lives return to 3.
		assertEquals("", run("join Steve"));
		assertEquals(3, lives("Steve"));
	}
}

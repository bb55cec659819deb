// Stand-in for the Bukkit server API: a name asks to join; a listener may refuse it.
package org.bukkit.event.player;

public class PlayerPreLoginEvent {
	public enum Result {
		ALLOWED, KICK_OTHER
	}

	private final String name;
	private Result result = Result.ALLOWED;
	private String kick_message = "";

	public PlayerPreLoginEvent(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public void allow()
	{
		result = Result.ALLOWED;
		kick_message = "";
	}

	public Result getResult()
	{
		return result;
	}

	public void setResult(Result result)
	{
		this.result = result;
	}

	public String getKickMessage()
	{
		return kick_message;
	}

	public void setKickMessage(String message)
	{
		kick_message = message;
	}
}

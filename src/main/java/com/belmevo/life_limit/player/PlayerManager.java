package com.belmevo.life_limit.player;

import java.util.ArrayList;

/**
 * Life Limit Player Manager
 * <p>Modifies and Stores all information about all the players</p>
 */
public class PlayerManager {
    private ArrayList<LifeLimitPlayer> players = new ArrayList<>();

    /**
     * Adds new player metadata to array.
     * @param player_name the name of the player
     * @param lives the amount of lives to start out with
     */
    public void addPlayer(String player_name, int lives) {
        // Names match ignoring case, so "Steve" and "steve" are one player. A repeat add leaves
        // the first entry and its lives unchanged.
        for (LifeLimitPlayer player : players) {
            if (player.getName().equalsIgnoreCase(player_name)) {
                return;
            }
        }
        players.add(new LifeLimitPlayer(player_name,lives));
    }

    /**
     * Gets the metadata for a specific player
     * @param player_name the name of the player
     * @return the player metadata object
     */
    public LifeLimitPlayer getPlayer(String player_name) {
        for (LifeLimitPlayer player : players) {
            if (player.getName().equalsIgnoreCase(player_name)) {
                return player;
            }
        }
        // Null means the name is not tracked, so callers must check before use.
        return null;
    }

    /**
     * Tells if the player is being tracked.
     * @param player_name the name of the player
     * @return the player is tracked
     */
    public boolean isLifeLimitPlayer(String player_name) {
        // Uses the same case-insensitive match as getPlayer, so this is true exactly when
        // getPlayer returns non-null.
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getName().equalsIgnoreCase(player_name)) {
                return true;
            }
        }
        return false;
    }
}

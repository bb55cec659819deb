/*
 * Holds one player's name, remaining lives and ban time as plain mutable fields that the getters
 * and setters read and write directly.
 */
package com.belmevo.life_limit.player;

/**
 * Life Limit Player
 * <p>Stores various information about the player</p>
 */
public class LifeLimitPlayer {
    private String player_name;
    private int lives_remaining;
    /**
     * Stays 0 until setBanTime is called, since the constructor does not set it.
     */
    private long ban_time;

    public LifeLimitPlayer(String player_name,int lives_remaining) {
        this.player_name = player_name;
        this.lives_remaining = lives_remaining;
    }

    public String getName() {
        return player_name;
    }

    public int getLives() {
        return lives_remaining;
    }

    /**
     * Stores any value as given, including zero or negative counts.
     */
    public void setLives(int lives) {
        this.lives_remaining = lives;
    }

    public void setBanTime(long ban_time) {
        this.ban_time = ban_time;
    }

    public long getBanTime() {
        return ban_time;
    }
}

package net.norrelio.colonies.util;

/**
 * Sends an error message to a player.
 */
public interface WrongfulPlayer {

    /**
     * Implementations decide how the message reaches the player; the interface only declares the
     * contract.
     */
    void sendError(String message);

}

package net.norrelio.colonies.util;

/**
 * Duck interface to add functionality to server players
 */
public interface Colonial {

    /**
     * Shown in red, throttled by a 20-tick cooldown per player.
     */
    void sendError(String message);

    int getNextPower();
}

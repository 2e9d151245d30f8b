// Stand-in for Minecraft 1.16.5's ClientConnection (intermediary class_2535): the in-process link
// between a player on the server and, for a player running the mod, the game client stand-in.
package net.minecraft;

public class class_2535 {

    public class_3222 player;

    /**
     * The game client stand-in at the other end, or null for a player without the mod.
     */
    public class_310 client;
}

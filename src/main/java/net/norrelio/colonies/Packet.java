/*
 * Holds the three class_2960 channel ids, all in the colonies namespace, that the server and
 * client senders and receivers must share.
 */
package net.norrelio.colonies;

import net.minecraft.class_2960;

public class Packet {
    public static class_2960 UPDATE_HUD = new class_2960("colonies:update_hud");
    public static class_2960 COLONY_PREFIX = new class_2960("colonies:update_prefix");
    public static class_2960 MOD_INSTALLED = new class_2960("colonies:mod_installed");

}

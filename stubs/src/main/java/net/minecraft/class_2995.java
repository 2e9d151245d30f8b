// Stand-in for Minecraft 1.16.5's ServerScoreboard (intermediary class_2995): nothing the mod uses but its type.
package net.minecraft;

public class class_2995 {
}

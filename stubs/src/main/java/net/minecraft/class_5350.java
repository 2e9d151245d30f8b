// Stand-in for Minecraft 1.16.5's ServerResourceManager (intermediary class_5350): nothing the mod uses but its type.
package net.minecraft;

public class class_5350 {
}

// Stand-in for Minecraft 1.16.5's AbstractTeam (intermediary class_270): nothing the mod uses but its type.
package net.minecraft;

public abstract class class_270 {
}

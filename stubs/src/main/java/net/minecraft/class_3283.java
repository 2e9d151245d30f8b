// Stand-in for Minecraft 1.16.5's ResourcePackManager (intermediary class_3283): nothing the mod uses but its type.
package net.minecraft;

public class class_3283 {
}

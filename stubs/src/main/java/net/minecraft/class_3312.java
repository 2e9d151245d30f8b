// Stand-in for Minecraft 1.16.5's UserCache (intermediary class_3312): nothing the mod uses but its type.
package net.minecraft;

public class class_3312 {
}

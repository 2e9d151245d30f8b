// Stand-in for Minecraft 1.16.5's Hand (intermediary class_1268).
package net.minecraft;

public enum class_1268 {
    MAIN_HAND
}

// Stand-in for Minecraft 1.16.5's SpawnReason (intermediary class_3730).
package net.minecraft;

public enum class_3730 {
    NATURAL
}

// Stand-in for Minecraft 1.16.5's PlayerInventory (intermediary class_1661): present once a player exists.
package net.minecraft;

public class class_1661 {
}

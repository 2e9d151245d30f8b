// Stand-in for Minecraft 1.16.5's GameJoinS2CPacket (intermediary class_2678): nothing the mod uses but its type.
package net.minecraft;

public class class_2678 {
}

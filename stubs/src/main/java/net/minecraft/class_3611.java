// Stand-in for Minecraft 1.16.5's Fluid (intermediary class_3611): nothing the mod uses but its type.
package net.minecraft;

public class class_3611 {
}

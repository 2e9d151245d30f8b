// Stand-in for Minecraft 1.16.5's MatrixStack (intermediary class_4587): nothing the mod uses but its type.
package net.minecraft;

public class class_4587 {
}

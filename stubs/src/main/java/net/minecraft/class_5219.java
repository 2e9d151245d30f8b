// Stand-in for Minecraft 1.16.5's SaveProperties (intermediary class_5219): nothing the mod uses but its type.
package net.minecraft;

public interface class_5219 {
}

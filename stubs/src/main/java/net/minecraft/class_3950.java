// Stand-in for Minecraft 1.16.5's WorldGenerationProgressListenerFactory (intermediary class_3950): nothing the mod uses but its type.
package net.minecraft;

public interface class_3950 {
}

// Stand-in for Minecraft 1.16.5's DynamicRegistryManager (intermediary class_5455): nothing the
// mod uses but its type.
package net.minecraft;

public abstract class class_5455 {

    /**
     * Impl.
     */
    public static final class class_5457 extends class_5455 {
    }
}

// Stand-in for Minecraft 1.16.5's ServerWorldAccess (intermediary class_5425).
package net.minecraft;

public interface class_5425 {

    /**
     * toServerWorld.
     */
    class_3218 method_8410();
}

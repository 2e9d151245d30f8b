// Stand-in for Minecraft 1.16.5's Util (intermediary class_156).
package net.minecraft;

import java.util.UUID;

public class class_156 {

    /**
     * NIL_UUID: the sender of system messages.
     */
    public static final UUID field_25140 = new UUID(0L, 0L);
}

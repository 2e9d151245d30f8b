// Stand-in for Minecraft 1.16.5's World (intermediary class_1937): a dimension, on the server or
// on the client.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public abstract class class_1937 {

    public static final class_5321<class_1937> OVERWORLD = new class_5321<>(new class_2960("overworld"));
    public static final class_5321<class_1937> NETHER = new class_5321<>(new class_2960("the_nether"));
    public static final class_5321<class_1937> END = new class_5321<>(new class_2960("the_end"));

    /**
     * isClient.
     */
    public final boolean field_9236;

    private final class_5321<class_1937> key;

    protected class_1937(class_5321<class_1937> key, boolean isClient) {
        this.key = key;
        this.field_9236 = isClient;
    }

    /**
     * getRegistryKey.
     */
    public class_5321<class_1937> method_27983() {
        return key;
    }

    /**
     * getServer: none on the client.
     */
    public MinecraftServer method_8503() {
        return null;
    }
}

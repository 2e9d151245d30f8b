// Stand-in for Minecraft 1.16.5's Items (intermediary class_1802): the items the mod and the
// host's console use.
package net.minecraft;

public class class_1802 {

    /**
     * GRASS.
     */
    public static final class_1792 field_8602 = register("grass", new class_1792(new class_1792.class_1793()));

    /**
     * A sword.
     */
    public static final class_1792 field_8371 = register("sword", new class_1792(new class_1792.class_1793()));

    public static final class_1792 BUCKET = register("bucket", new class_1755(class_3612.field_15906, new class_1792.class_1793()));

    public static final class_1792 WATER_BUCKET = register("water_bucket", new class_1755(class_3612.WATER, new class_1792.class_1793()));

    private static class_1792 register(String id, class_1792 item) {
        item.id = id;
        return item;
    }
}

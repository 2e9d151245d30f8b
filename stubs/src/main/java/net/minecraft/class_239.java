// Stand-in for Minecraft 1.16.5's HitResult (intermediary class_239).
package net.minecraft;

public abstract class class_239 {

    /**
     * getType.
     */
    public abstract class_240 method_17783();

    /**
     * Type: MISS, BLOCK, ENTITY.
     */
    public enum class_240 {
        field_1333,
        field_1332,
        field_1331
    }
}

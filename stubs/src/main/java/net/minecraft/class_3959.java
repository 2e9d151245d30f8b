// Stand-in for Minecraft 1.16.5's RaycastContext (intermediary class_3959).
package net.minecraft;

public class class_3959 {

    /**
     * FluidHandling: NONE, SOURCE_ONLY.
     */
    public enum class_242 {
        field_1348,
        field_1345
    }
}

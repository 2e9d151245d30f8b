// Stand-in for Minecraft 1.16.5's Direction (intermediary class_2350): the face a bucket aims at.
package net.minecraft;

public enum class_2350 {
    /**
     * UP.
     */
    field_11036(0, 1, 0);

    final int offsetX;
    final int offsetY;
    final int offsetZ;

    class_2350(int offsetX, int offsetY, int offsetZ) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }
}

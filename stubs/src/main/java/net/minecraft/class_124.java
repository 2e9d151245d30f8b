// Stand-in for Minecraft 1.16.5's Formatting (intermediary class_124): the colour the mod uses.
package net.minecraft;

public enum class_124 {
    /**
     * RED.
     */
    field_1061('c');

    final char code;

    class_124(char code) {
        this.code = code;
    }
}

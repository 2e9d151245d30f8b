// Stand-in for Minecraft 1.16.5's MutableText (intermediary class_5250).
package net.minecraft;

public interface class_5250 extends class_2561 {

    /**
     * append.
     */
    class_5250 method_10852(class_2561 text);

    /**
     * setStyle.
     */
    class_5250 method_10862(class_2583 style);
}

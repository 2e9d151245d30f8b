// Stand-in for Minecraft 1.16.5's ItemRenderer (intermediary class_918): notes the items drawn in
// a frame.
package net.minecraft;

import java.util.List;

public class class_918 {

    private final List<String> frame;

    public class_918(List<String> frame) {
        this.frame = frame;
    }

    public void renderInGui(class_1799 stack, int x, int y) {
        frame.add(stack.getItem().toString());
    }
}

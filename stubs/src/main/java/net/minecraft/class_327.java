// Stand-in for Minecraft 1.16.5's TextRenderer (intermediary class_327): notes the text drawn in a
// frame.
package net.minecraft;

import java.util.List;

public class class_327 {

    private final List<String> frame;

    public class_327(List<String> frame) {
        this.frame = frame;
    }

    /**
     * Every character counts 6 pixels here; Minecraft uses each glyph's own width.
     */
    public int draw(class_4587 matrices, class_2561 text, float x, float y, int color) {
        frame.add(text.render());
        return (int) x + text.getString().length() * 6;
    }
}

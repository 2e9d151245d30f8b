// Stand-in for Minecraft 1.16.5's LiteralText (intermediary class_2585).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * There is no equals here, so texts compare by identity, while the game's compare their string,
 * siblings and style.
 */
public class class_2585 implements class_5250 {

    private final String string;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_2585(String string) {
        this.string = string;
    }

    @Override
    public String method_10851() {
        return string;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_2583 method_10866() {
        return style;
    }

    @Override
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}

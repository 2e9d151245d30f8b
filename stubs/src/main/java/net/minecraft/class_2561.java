// Stand-in for Minecraft 1.16.5's Text (intermediary class_2561): a component with siblings.
package net.minecraft;

import com.mojang.brigadier.Message;

import java.util.List;

public interface class_2561 extends Message {

    /**
     * asString: this component's own text, without its siblings.
     */
    String method_10851();

    /**
     * getSiblings.
     */
    List<class_2561> method_10855();

    /**
     * getStyle.
     */
    class_2583 method_10866();

    @Override
    default String getString() {
        StringBuilder text = new StringBuilder(method_10851());
        for (class_2561 sibling : method_10855())
            text.append(sibling.getString());
        return text.toString();
    }

    /**
     * The text as the host's console prints it: "§" codes kept, a style's formatting as its code.
     */
    default String render() {
        class_124 formatting = method_10866().formatting;
        StringBuilder text = new StringBuilder(formatting == null ? "" : "§" + formatting.code);
        text.append(method_10851());
        for (class_2561 sibling : method_10855())
            text.append(sibling.render());
        return text.toString();
    }
}

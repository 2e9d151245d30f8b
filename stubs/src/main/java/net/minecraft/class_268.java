// Stand-in for Minecraft 1.16.5's Team (intermediary class_268).
package net.minecraft;

public class class_268 extends class_270 {

    /**
     * decorateName: the team's prefix and colour around the name. No team is ever made in the
     * stand-in, so the name comes back as a mutable copy.
     */
    public static class_5250 method_1142(class_270 team, class_2561 name) {
        // Only the main text is copied, not deeper content, while siblings are appended as they
        // are.
        class_5250 copy = new class_2585(name.method_10851()).method_10862(name.method_10866());
        for (class_2561 sibling : name.method_10855())
            copy.method_10852(sibling);
        return copy;
    }
}

// Stand-in for Minecraft 1.16.5's Style (intermediary class_2583): here only a formatting.
package net.minecraft;

public class class_2583 {

    /**
     * EMPTY.
     */
    public static final class_2583 field_24360 = new class_2583(null);

    final class_124 formatting;

    private class_2583(class_124 formatting) {
        this.formatting = formatting;
    }

    /**
     * withFormatting.
     */
    public class_2583 method_10977(class_124 formatting) {
        return new class_2583(formatting);
    }
}

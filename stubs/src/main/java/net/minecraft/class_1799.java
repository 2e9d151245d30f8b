// Stand-in for Minecraft 1.16.5's ItemStack (intermediary class_1799).
package net.minecraft;

public class class_1799 {

    private final class_1792 item;

    public class_1799(class_1792 item, int count) {
        // The count is ignored here; Minecraft's ItemStack keeps it.
        this.item = item;
    }

    public class_1792 getItem() {
        return item;
    }
}

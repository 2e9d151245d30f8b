// Stand-in for Minecraft 1.16.5's CompoundTag (intermediary class_2487): named values, here the
// whole numbers the mod stores.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {

    public final Map<String, Integer> values = new HashMap<>();

    /**
     * putInt.
     */
    public void method_10569(String key, int value) {
        values.put(key, value);
    }

    /**
     * getInt: 0 when absent.
     */
    public int method_10550(String key) {
        return values.getOrDefault(key, 0);
    }

    /**
     * contains.
     */
    public boolean method_10545(String key) {
        return values.containsKey(key);
    }
}

// Stand-in for Minecraft 1.16.5's TypedActionResult (intermediary class_1271).
package net.minecraft;

public class class_1271<T> {

    private final class_1269 result;

    /**
     * The value is dropped here, unlike Minecraft's, which keeps it for getValue.
     */
    public class_1271(class_1269 result, T value) {
        this.result = result;
    }

    /**
     * fail: the action did not happen.
     */
    public static <T> class_1271<T> method_22431(T value) {
        return new class_1271<>(class_1269.FAIL, value);
    }

    public class_1269 getResult() {
        return result;
    }
}

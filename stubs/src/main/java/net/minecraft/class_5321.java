// Stand-in for Minecraft 1.16.5's RegistryKey (intermediary class_5321): here the key of a world.
package net.minecraft;

public final class class_5321<T> {

    private final class_2960 value;

    public class_5321(class_2960 value) {
        this.value = value;
    }

    /**
     * getValue.
     */
    public class_2960 method_29177() {
        return value;
    }

    /**
     * Equal on value alone; Minecraft's keys also differ by registry.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof class_5321 && value.equals(((class_5321<?>) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}

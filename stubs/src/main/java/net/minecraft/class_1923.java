// Stand-in for Minecraft 1.16.5's ChunkPos (intermediary class_1923): a 16x16 column.
package net.minecraft;

public class class_1923 {

    /**
     * x.
     */
    public final int field_9181;

    /**
     * z.
     */
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_1923 && ((class_1923) o).field_9181 == field_9181 && ((class_1923) o).field_9180 == field_9180;
    }

    /**
     * This hash differs from the game's mixed hash, so hash-ordered collections may iterate in
     * another order.
     */
    @Override
    public int hashCode() {
        return 31 * field_9181 + field_9180;
    }

    @Override
    public String toString() {
        return "[" + field_9181 + ", " + field_9180 + "]";
    }
}

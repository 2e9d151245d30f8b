// Stand-in for Minecraft 1.16.5's BlockHitResult (intermediary class_3965).
package net.minecraft;

public class class_3965 extends class_239 {

    private final class_239.class_240 type;
    private final class_2338 pos;
    private final class_2350 side;

    /**
     * The type is passed in, whereas Minecraft derives it: BLOCK, or MISS only when created
     * missed.
     */
    public class_3965(class_239.class_240 type, class_2338 pos, class_2350 side) {
        this.type = type;
        this.pos = pos;
        this.side = side;
    }

    @Override
    public class_239.class_240 method_17783() {
        return type;
    }

    /**
     * getBlockPos.
     */
    public class_2338 method_17777() {
        return pos;
    }

    /**
     * getSide.
     */
    public class_2350 method_17780() {
        return side;
    }
}

// Stand-in for Minecraft 1.16.5's Item (intermediary class_1792).
package net.minecraft;

public class class_1792 {

    String id;

    public class_1792(class_1793 settings) {
    }

    /**
     * raycast: the block face the player looks at. The stand-in world has no blocks, so this is
     * the top of the player's target block, or a miss when there is none.
     */
    protected static class_3965 method_7872(class_1937 world, class_1657 player, class_3959.class_242 fluidHandling) {
        if (player.target == null)
            return new class_3965(class_239.class_240.field_1333, null, null);
        return new class_3965(class_239.class_240.field_1332, player.target, class_2350.field_11036);
    }

    @Override
    public String toString() {
        return id;
    }

    /**
     * Settings.
     */
    public static class class_1793 {
    }
}

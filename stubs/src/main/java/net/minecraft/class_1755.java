// Stand-in for Minecraft 1.16.5's BucketItem (intermediary class_1755).
package net.minecraft;

public class class_1755 extends class_1792 {

    /**
     * fluid: EMPTY for the empty bucket.
     */
    private final class_3611 field_7905;

    public class_1755(class_3611 fluid, class_1792.class_1793 settings) {
        super(settings);
        this.field_7905 = fluid;
    }

    /**
     * use: a bucket aimed at a block is used there (the stand-in world keeps no fluids); aimed at
     * nothing it passes.
     */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_3965 hit = method_7872(world, user, field_7905 == class_3612.field_15906 ? class_3959.class_242.field_1345 : class_3959.class_242.field_1348);
        if (hit.method_17783() != class_239.class_240.field_1332)
            return new class_1271<>(class_1269.PASS, stack);
        // The stack comes back unchanged; Minecraft's swaps the bucket for a filled or emptied
        // one.
        return new class_1271<>(class_1269.SUCCESS, stack);
    }
}

/*
 * Adds a claim-permission check at the start of bucket use on the server. The code casts a ray the
 * way the bucket would and works out which block it would change. If the player lacks perms for
 * that chunk, it sends an error and cancels the use, returning a result built from the held stack.
 */
package net.norrelio.colonies.mixin;

import net.norrelio.colonies.core.claim.ClaimStorage;
import net.norrelio.colonies.util.Colonial;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_3218;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_3959;
import net.minecraft.class_3965;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1755.class)
public abstract class BucketItemMixin extends class_1792 {

    @Shadow
    @Final
    private class_3611 field_7905;

    public BucketItemMixin(class_1792.class_1793 settings) {
        super(settings);
    }


    /**
     * Checks for perms before use
     */
    @Inject(method = "use", at = @At("HEAD"), cancellable = true)
    public void requirePerms(class_1937 world, class_1657 user, class_1268 hand, CallbackInfoReturnable<class_1271<class_1799>> cir) {
        // Only the server decides perms; the client copy of the world has no claim storage to
        // consult.
        if (world.field_9236)
            return;

        // The ray uses one fluid-handling mode when the bucket holds the empty fluid and another
        // when it is filled, so the hit matches where that bucket acts.
        class_3965 hitResult = method_7872(world, user, this.field_7905 == class_3612.field_15906 ? class_3959.class_242.field_1345 : class_3959.class_242.field_1348);
        // Misses and non-block hits fall through to vanilla, which has nothing to place or pick up
        // there.
        if (hitResult.method_17783() != class_239.class_240.field_1332)
            return;
        // An empty bucket picks up the fluid at the hit block; a filled one places its fluid in
        // the neighbour on the hit face.
        class_2338 pos = hitResult.method_17777();
        boolean hasPerms = ClaimStorage.hasPerms(user, (class_3218) world, this.field_7905 == class_3612.field_15906 ? pos : pos.method_10093(hitResult.method_17780()));
        if (!hasPerms) {
            ((Colonial) user).sendError("You can't interact with that block here.");
            // Setting a return value cancels the rest of use, so nothing is placed or taken.
            cir.setReturnValue(class_1271.method_22431(user.method_5998(hand)));
        }
    }
}

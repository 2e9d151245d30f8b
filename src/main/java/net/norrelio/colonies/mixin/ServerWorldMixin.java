/*
 * Gives each class_3218 object its own ClaimStorage through a Mixin: when a constructor returns, a
 * storage is built from that instance, and ClaimContainer.getStorage hands it to callers. Until
 * that injection has run, the field is null.
 */
package net.norrelio.colonies.mixin;

import net.norrelio.colonies.core.claim.ClaimStorage;
import net.norrelio.colonies.util.ClaimContainer;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin implements ClaimContainer {

    @Unique
    private ClaimStorage claimStorage;

    /**
     * Each world reads its own claims file once it is constructed.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void initClaims(CallbackInfo ci) {
        // The cast through Object is needed because the compiler sees this as a ServerWorldMixin,
        // while at run time this code runs inside a class_3218 instance.
        claimStorage = new ClaimStorage((class_3218) (Object) this);
    }

    /**
     * Callers reach this by casting a class_3218 to ClaimContainer, which the Mixin makes that
     * class implement.
     */
    @Override
    public ClaimStorage getStorage() {
        return claimStorage;
    }
}

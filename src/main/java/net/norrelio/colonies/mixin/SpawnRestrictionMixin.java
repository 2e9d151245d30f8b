/*
 * Vetoes spawns inside claimed chunks at the head of canSpawn. It finds the claim for the chunk
 * holding pos, and an unclaimed chunk returns without touching the callback, so normal rules
 * decide. A claim blocks one spawn group when canMobsSpawn is false and four others when
 * canAnimalsSpawn is false. Setting the return value on this cancellable callback forces false.
 */
package net.norrelio.colonies.mixin;

import java.util.Random;

import net.norrelio.colonies.core.claim.Claim;
import net.norrelio.colonies.core.claim.ClaimStorage;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1317.class)
public class SpawnRestrictionMixin {
    @Inject(method = "canSpawn", at = @At("HEAD"), cancellable = true)
    private static <T extends class_1297> void canSpawnInClaim(class_1299<T> type, class_5425 serverWorldAccess, class_3730 spawnReason, class_2338 pos, Random random, CallbackInfoReturnable<Boolean> cir) {
        Claim claim = ClaimStorage.get(serverWorldAccess.method_8410()).getClaim(ClaimStorage.getChunkPos(pos));

        if(claim == null)
            return;

        // Only the field_6302 group is governed by the mob flag.
        if (type.method_5891() == class_1311.field_6302 && !claim.canMobsSpawn()) {
            cir.setReturnValue(false);
        }

        // The four groups listed here are all governed by the animal flag.
        if ((type.method_5891() == class_1311.field_6303 || type.method_5891() == class_1311.field_6294 || type.method_5891() == class_1311.field_24460 || type.method_5891() == class_1311.field_6300) && !claim.canAnimalsSpawn()) {
            cir.setReturnValue(false);
        }
    }

}

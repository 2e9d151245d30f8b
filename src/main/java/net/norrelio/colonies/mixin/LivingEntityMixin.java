/*
 * Cancels damage on the server when both the attacker and the victim are players in the same
 * colony.
 */
package net.norrelio.colonies.mixin;

import net.norrelio.colonies.core.Colony;
import net.norrelio.colonies.core.ColonyStorage;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {

    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * Stop players from PvPing their own colony
     */

    @Inject(method = "damage", at = @At("HEAD"), cancellable = true)
    public void noTeamPvp(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (field_6002.field_9236)
            return;

        // Only a source whose attacker entity is a server player counts; other damage passes
        // through.
        class_1297 entity = source.method_5529();
        if (entity instanceof class_3222 && ((Object) this) instanceof class_3222) {
            class_3222 attacker = (class_3222) entity;
            class_3222 me = (class_3222) (Object) this;
            ColonyStorage storage = ColonyStorage.get(attacker.method_5682());
            Colony attackerColony = storage.getColony(attacker);
            Colony myColony = storage.getColony(me);
            // Colonies are compared by identity. Two players without a colony are not treated as
            // teammates, so they can still fight. Returning false cancels the damage.
            if (myColony == attackerColony && myColony != null) {
                cir.setReturnValue(false);
            }
        }
    }

}

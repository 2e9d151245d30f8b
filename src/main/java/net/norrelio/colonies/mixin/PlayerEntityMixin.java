/*
 * Prepends a coloured "[Colony] " prefix to a player's display name, after team decoration. Server
 * player entities look up their colony in ColonyStorage. Any other player entity uses the prefixes
 * synced into ClientStorage.playerPrefixes.
 */
package net.norrelio.colonies.mixin;

import net.norrelio.colonies.client.ClientStorage;
import net.norrelio.colonies.core.Colony;
import net.norrelio.colonies.core.ColonyStorage;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2585;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {

    protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
        super(entityType, world);
    }

    /**
     * An unchecked generic cast, so the mixin's this can be treated as the target player type.
     */
    private static <K> K cast(Object in) {
        return (K) in;
    }

    /**
     * INVOKE_ASSIGN captures the text returned by Team.modifyText, so the prefix goes in front of
     * the team-decorated name.
     */
    @ModifyVariable(method = "getDisplayName", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/scoreboard/Team;modifyText(Lnet/minecraft/scoreboard/AbstractTeam;Lnet/minecraft/text/Text;)Lnet/minecraft/text/MutableText;"))
    public class_5250 alterName(class_5250 in) {
        class_1657 me = cast(this);
        // Non-server player entities read the synced prefix map; a UUID with no entry leaves the
        // name unchanged.
        if (!(me instanceof class_3222)) {
            if (ClientStorage.playerPrefixes.containsKey(this.method_5667())) {
                // §3 and §6 colour the brackets dark aqua and the name gold, and §r resets, so the
                // player name keeps its own styling.
                class_2585 text = new class_2585("§3[§6" + ClientStorage.playerPrefixes.get(this.method_5667()) + "§3]§r ");
                return text.method_10852(in);
            } else
                return in;
        }
        ColonyStorage storage = ColonyStorage.get(this.method_5682());
        Colony colony = storage.getColony(me);
        if (colony == null) {
            return in;
        }
        class_2585 text = new class_2585("§3[§6" + colony.getName() + "§3]§r ");
        return text.method_10852(in);


    }

}

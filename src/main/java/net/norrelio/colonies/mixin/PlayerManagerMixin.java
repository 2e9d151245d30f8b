/*
 * Hooks player login on the server. At the start of onPlayerConnect, the profile's UUID and
 * current name are recorded with PlayerData.addRename. Just before the scoreboard is sent, the
 * joining player is sent the full prefix map, and their own colony entry is then sent through the
 * second sendUpdateMap overload.
 */
package net.norrelio.colonies.mixin;

import com.mojang.authlib.GameProfile;

import net.norrelio.colonies.core.Colony;
import net.norrelio.colonies.core.ColonyStorage;
import net.norrelio.colonies.core.PlayerData;
import net.minecraft.class_2535;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3324.class)
public class PlayerManagerMixin {


    @Shadow
    @Final
    private MinecraftServer field_14360;

    /**
     * Runs at HEAD, so the name is recorded before the rest of the connect logic.
     */
    @Inject(method = "onPlayerConnect", at = @At("HEAD"))
    public void rename(class_2535 connection, class_3222 player, CallbackInfo ci) {


        GameProfile profile = player.method_7334();
        PlayerData.addRename(profile.getId(), profile.getName());
    }

    @Inject(method = "onPlayerConnect", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/PlayerManager;sendScoreboard(Lnet/minecraft/scoreboard/ServerScoreboard;Lnet/minecraft/server/network/ServerPlayerEntity;)V"))
    public void sendColonyPrefixes(class_2535 connection, class_3222 player, CallbackInfo ci) {

        ColonyStorage storage = ColonyStorage.get(field_14360);
        // The joining player gets every current prefix before the scoreboard arrives, so names
        // already carry prefixes when shown.
        storage.sendUpdateMap(storage.createUpdateMap(), player);

        Colony colony = storage.getColony(player);
        // Only for players in a colony: the map built for that colony and this player's data goes
        // through the overload with no target player.
        if (colony != null)
            storage.sendUpdateMap(storage.createUpdateMap(colony, PlayerData.fromPlayer(player), false));
    }

}

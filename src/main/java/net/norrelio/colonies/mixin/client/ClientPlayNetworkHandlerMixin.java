/*
 * After the game-join handler finishes, sends the server an empty MOD_INSTALLED packet whose
 * arrival alone signals that the client has this mod.
 */
package net.norrelio.colonies.mixin.client;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.norrelio.colonies.Packet;
import net.minecraft.class_2678;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {
    @Inject(method = "onGameJoin", at = @At("TAIL"))
    public void sendModInstalledPacket(class_2678 packet, CallbackInfo ci) {
        ClientPlayNetworking.send(Packet.MOD_INSTALLED, PacketByteBufs.empty());
    }
}

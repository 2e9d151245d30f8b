/*
 * Registers the client's two packet receivers and creates the colony HUD. COLONY_PREFIX packets
 * are decoded and applied to prefix state, and UPDATE_HUD packets set the claim owner that
 * ColonyHud draws.
 */
package net.norrelio.colonies.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.norrelio.colonies.Packet;
import net.norrelio.colonies.core.networking.ColonyPrefixS2CInfo;

@Environment(EnvType.CLIENT)
public class ColoniesClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {


        ClientPlayNetworking.registerGlobalReceiver(Packet.COLONY_PREFIX, (client, handler, buf, responseSender) -> {
            ColonyPrefixS2CInfo.read(buf).apply();
        });


        new ColonyHud();

        ClientPlayNetworking.registerGlobalReceiver(Packet.UPDATE_HUD, (client, handler, buf, responseSender) -> {
            // The wire format is a flag followed by a string, and the string is present only when
            // the flag is false. A true flag yields null, which the HUD draws as wilderness.
            boolean noOwner = buf.readBoolean();
            String owner = noOwner ? null : buf.method_19772();
            // The assignment is queued with client.execute, so it runs on the client thread.
            client.execute(() -> ClientStorage.currentClaimOwner = owner);
        });
    }
}

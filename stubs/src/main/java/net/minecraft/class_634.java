// Stand-in for Minecraft 1.16.5's ClientPlayNetworkHandler (intermediary class_634): the game
// client's side of the connection.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

public class class_634 {

    public final class_2535 connection;
    private final class_310 client;
    private final GameProfile profile;

    public class_634(class_310 client, class_2535 connection, GameProfile profile) {
        this.client = client;
        this.connection = connection;
        this.profile = profile;
    }

    /**
     * onGameJoin: the client's own player enters its world.
     */
    public void method_11120(class_2678 packet) {
        // Minecraft makes a ClientPlayerEntity here, not an OtherClientPlayerEntity.
        client.field_1724 = new class_745(client.world, profile);
    }

    /**
     * A mod's packet from the server: Fabric API hands it to the receiver, then the next frame is
     * drawn.
     */
    public void onCustomPayload(class_2960 channel, class_2540 buf) {
        ClientPlayNetworking.receive(client, this, channel, buf);
        client.render();
    }
}

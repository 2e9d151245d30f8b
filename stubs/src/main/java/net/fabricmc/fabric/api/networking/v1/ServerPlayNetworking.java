// Stand-in for Fabric API's ServerPlayNetworking: the server's receivers of mod packets, and
// sending to a player's game client (a client without the mod has no stand-in and gets nothing).
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

public final class ServerPlayNetworking {

    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    private ServerPlayNetworking() {
    }

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        class_310 client = player.networkHandler.connection.client;
        if (client != null)
            client.method_1562().onCustomPayload(channel, PacketByteBufs.copy(buf));
    }

    /**
     * A packet from the player's game client; a channel with no receiver is dropped.
     */
    public static void receive(class_3222 player, class_2960 channel, class_2540 buf) {
        PlayChannelHandler handler = RECEIVERS.get(channel);
        if (handler != null)
            handler.receive(player.field_13995, player, player.networkHandler, buf, (id, reply) -> send(player, id, reply));
    }

    @FunctionalInterface
    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}

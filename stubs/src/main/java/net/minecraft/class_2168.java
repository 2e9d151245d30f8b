// Stand-in for Minecraft 1.16.5's ServerCommandSource (intermediary class_2168): a player running
// a command.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

public class class_2168 implements class_2172 {

    private final class_3222 player;

    public class_2168(class_3222 player) {
        this.player = player;
    }

    /**
     * getMinecraftServer.
     */
    public MinecraftServer method_9211() {
        return player.field_13995;
    }

    /**
     * getPlayer.
     */
    public class_3222 method_9207() throws CommandSyntaxException {
        return player;
    }

    /**
     * getWorld.
     */
    public class_3218 method_9225() {
        return player.method_14220();
    }

    /**
     * sendFeedback.
     */
    public void method_9226(class_2561 message, boolean broadcastToOps) {
        // broadcastToOps is ignored here, while the game also relays the feedback to operators
        // when it is set.
        player.method_9203(message, class_156.field_25140);
    }

    public void sendError(class_2561 message) {
        player.method_9203(new class_2585("").method_10852(message).method_10862(class_2583.field_24360.method_10977(class_124.field_1061)), class_156.field_25140);
    }
}

// Stand-in for Minecraft 1.16.5's ServerPlayNetworkHandler (intermediary class_3244).
package net.minecraft;

public class class_3244 {

    public final class_2535 connection;
    public final class_3222 player;

    /**
     * Takes no server, unlike Minecraft's constructor.
     */
    public class_3244(class_2535 connection, class_3222 player) {
        this.connection = connection;
        this.player = player;
        connection.player = player;
        player.networkHandler = this;
    }
}

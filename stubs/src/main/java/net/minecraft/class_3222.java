// Stand-in for Minecraft 1.16.5's ServerPlayerEntity (intermediary class_3222): what it is shown is
// printed on the server's console, one line each.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {

    /**
     * server.
     */
    public final MinecraftServer field_13995;

    public class_3244 networkHandler;

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, new class_2338(0, 64, 0), 0, profile);
        this.field_13995 = server;
    }

    /**
     * getServerWorld.
     */
    public class_3218 method_14220() {
        return (class_3218) field_6002;
    }

    /**
     * teleport: into that world, at that position and facing.
     */
    public void method_14251(class_3218 world, double x, double y, double z, float yaw, float pitch) {
        field_6002 = world;
        setPosition(x, y, z);
        field_6031 = yaw;
        field_5965 = pitch;
    }

    /**
     * tick.
     */
    @Override
    public void method_5773() {
        super.method_5773();
    }

    /**
     * writeCustomDataToTag.
     */
    public void method_5652(class_2487 tag) {
    }

    /**
     * readCustomDataFromTag.
     */
    public void method_5749(class_2487 tag) {
    }

    /**
     * onDeath.
     */
    public void method_6078(class_1282 source) {
        field_13995.out.println(method_5820() + " died");
    }

    /**
     * copyFrom: the respawned player takes over the old one's state.
     */
    public void method_14203(class_3222 oldPlayer, boolean alive) {
    }

    /**
     * sendSystemMessage.
     */
    public void method_9203(class_2561 message, UUID sender) {
        field_13995.out.println("[" + method_5820() + "] " + message.render());
    }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        field_13995.out.println("[" + method_5820() + (actionBar ? " action bar] " : "] ") + message.render());
    }
}

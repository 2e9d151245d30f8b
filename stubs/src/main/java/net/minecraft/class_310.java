// Stand-in for Minecraft 1.16.5's MinecraftClient (intermediary class_310): the game client of a
// player running the mod, one in this process. It runs the mods' client entrypoints when it starts
// and prints what its HUD draws in each frame.
package net.minecraft;

import com.mojang.authlib.GameProfile;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.FabricLoader;
import net.norrelio.norrelio_lib.client.gui.Hud;

public class class_310 {

    private static class_310 instance;

    /**
     * player.
     */
    public class_745 field_1724;

    final class_638 world = new class_638(class_1937.OVERWORLD);
    private class_634 networkHandler;
    private PrintStream out;

    private class_310() {
        FabricLoader.runEntrypoints("client");
    }

    /**
     * getInstance.
     */
    public static class_310 method_1551() {
        return instance;
    }

    /**
     * Starts the client on first use and connects it through the connection as that player.
     */
    public static class_310 connect(class_2535 connection, GameProfile profile, PrintStream out) {
        if (instance == null)
            instance = new class_310();
        instance.out = out;
        instance.field_1724 = null;
        instance.networkHandler = new class_634(instance, connection, profile);
        connection.client = instance;
        return instance;
    }

    /**
     * getNetworkHandler.
     */
    public class_634 method_1562() {
        return networkHandler;
    }

    /**
     * Runs a task on the client thread, which is this one.
     */
    public void execute(Runnable task) {
        task.run();
    }

    public void render() {
        List<String> frame = new ArrayList<>();
        for (Hud hud : Hud.getHuds())
            hud.draw(new class_4587(), field_1724, new class_327(frame), new class_918(frame), 854, 480);
        if (!frame.isEmpty())
            out.println("[" + field_1724.method_5820() + " hud] " + String.join(" ", frame));
    }

    public class_745 otherPlayer(GameProfile profile) {
        return new class_745(world, profile);
    }
}

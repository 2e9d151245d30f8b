// Stand-in for Minecraft 1.16.5's MinecraftServer: the three dimensions, the player manager and the
// command manager of a server whose world folder is the session's.
package net.minecraft.server;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.datafixers.DataFixer;

import java.io.PrintStream;
import java.net.Proxy;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3283;
import net.minecraft.class_32;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_3950;
import net.minecraft.class_5218;
import net.minecraft.class_5219;
import net.minecraft.class_5321;
import net.minecraft.class_5350;
import net.minecraft.class_5455;

public class MinecraftServer {

    /**
     * Where what the players are shown is printed.
     */
    public PrintStream out = System.out;

    private final class_32.class_5143 session;
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();

    public MinecraftServer(Thread serverThread, class_5455.class_5457 registryManager, class_32.class_5143 session, class_5219 saveProperties, class_3283 resourcePackManager, Proxy proxy, DataFixer dataFixer, class_5350 serverResourceManager, MinecraftSessionService sessionService, GameProfileRepository gameProfileRepository, class_3312 userCache, class_3950 worldGenerationProgressListenerFactory) {
        // Only the session is kept; Minecraft's server uses the other arguments too.
        this.session = session;
    }

    /**
     * Creates the three dimensions, after the server itself.
     */
    public void loadWorlds() {
        for (class_5321<class_1937> key : new class_5321[]{class_1937.OVERWORLD, class_1937.NETHER, class_1937.END})
            worlds.put(key, new class_3218(this, key));
    }

    /**
     * getWorldRegistryKeys.
     */
    public Set<class_5321<class_1937>> method_29435() {
        return worlds.keySet();
    }

    /**
     * getWorld.
     */
    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    /**
     * getOverworld.
     */
    public class_3218 method_30002() {
        return worlds.get(class_1937.OVERWORLD);
    }

    /**
     * getPlayerManager.
     */
    public class_3324 method_3760() {
        return playerManager;
    }

    /**
     * getPlayerNames: the online players' names.
     */
    public String[] method_3858() {
        return playerManager.getPlayerNames();
    }

    /**
     * getSavePath: a path in the world folder.
     */
    public Path method_27050(class_5218 savePath) {
        return session.method_27010(savePath);
    }

    public class_2170 getCommandManager() {
        return commandManager;
    }

    /**
     * Runs a task on the server thread, which is this one.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * One server tick: every online player ticks.
     */
    public void tick() {
        for (class_3222 player : new ArrayList<>(playerManager.method_14571()))
            player.method_5773();
    }

    /**
     * save: the stand-in worlds hold no chunks, so the game has nothing of its own to write.
     */
    public boolean method_3723(boolean suppressLogs, boolean flush, boolean force) {
        return true;
    }
}

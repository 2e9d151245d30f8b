// Stand-in for Minecraft 1.16.5's PlayerManager (intermediary class_3324): the online players, their
// connecting, respawning and saved data (world/playerdata/<uuid>.json).
package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

public class class_3324 {

    private static final Gson GSON = new Gson();

    /**
     * server.
     */
    private final MinecraftServer field_14360;
    private final List<class_3222> players = new ArrayList<>();
    private final class_2995 scoreboard = new class_2995();

    public class_3324(MinecraftServer server) {
        this.field_14360 = server;
    }

    /**
     * onPlayerConnect: reads the player's saved data, sends the join to its client, lists the
     * player, then sends it the scoreboard.
     */
    public void method_14570(class_2535 connection, class_3222 player) {
        File file = dataFile(player);
        if (file.exists()) {
            // Saved data is JSON of integers here; Minecraft keeps an NBT .dat file per player.
            class_2487 tag = new class_2487();
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                tag.values.putAll(GSON.<Map<String, Integer>>fromJson(reader, new TypeToken<Map<String, Integer>>() { }.getType()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            player.method_5749(tag);
        }
        new class_3244(connection, player);
        if (connection.client != null)
            connection.client.method_1562().method_11120(new class_2678());
        players.add(player);
        method_14588(scoreboard, player);
    }

    /**
     * sendScoreboard: the stand-in has no objectives or teams to send.
     */
    public void method_14588(class_2995 scoreboard, class_3222 player) {
    }

    /**
     * getPlayer: by name, ignoring case.
     */
    public class_3222 method_14566(String name) {
        for (class_3222 player : players)
            if (player.method_7334().getName().equalsIgnoreCase(name))
                return player;
        return null;
    }

    /**
     * getPlayerList.
     */
    public List<class_3222> method_14571() {
        return players;
    }

    public String[] getPlayerNames() {
        return players.stream().map(class_3222::method_5820).toArray(String[]::new);
    }

    public void remove(class_3222 player) {
        savePlayerData(player);
        players.remove(player);
    }

    /**
     * A new player entity for the same profile and connection at the world spawn, copying the old.
     */
    public class_3222 respawnPlayer(class_3222 player, boolean alive) {
        // Always the overworld here; Minecraft respawns at the player's own spawn point and
        // dimension when one is set.
        class_3222 respawned = new class_3222(field_14360, field_14360.method_3847(class_1937.OVERWORLD), player.method_7334());
        new class_3244(player.networkHandler.connection, respawned);
        respawned.method_14203(player, alive);
        players.set(players.indexOf(player), respawned);
        return respawned;
    }

    public void saveAllPlayerData() {
        players.forEach(this::savePlayerData);
    }

    private void savePlayerData(class_3222 player) {
        class_2487 tag = new class_2487();
        player.method_5652(tag);
        File file = dataFile(player);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath())) {
            GSON.toJson(tag.values, writer);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private File dataFile(class_3222 player) {
        return new File(field_14360.method_27050(class_5218.field_24188).toFile(), "playerdata/" + player.method_5667() + ".json");
    }
}

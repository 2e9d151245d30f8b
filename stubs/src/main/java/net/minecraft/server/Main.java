// Stand-in for Minecraft 1.16.5's dedicated server and its console: starts the server in a folder
// (world in ./world, config in ./config) with the mods' main entrypoints, then takes one action a
// line (see the README) and prints what the players are shown.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1317;
import net.minecraft.class_1755;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2535;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3283;
import net.minecraft.class_32;
import net.minecraft.class_3312;
import net.minecraft.class_3324;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5350;
import net.minecraft.class_5455;
import net.norrelio.norrelio_lib.config.ConfigRegistry;

public class Main {

    private final MinecraftServer server;
    private final class_3324 players;
    private final PrintStream out;

    public Main(File folder, PrintStream out) {
        this.out = out;
        FabricLoader.runEntrypoints("main");
        ConfigRegistry.loadServerConfigs(new File(folder, "config"));
        // The server is built on the calling thread and no server thread or tick loop is started,
        // unlike Minecraft's, so the worlds advance only on a tick action.
        server = new MinecraftServer(Thread.currentThread(), new class_5455.class_5457(), new class_32.class_5143(new File(folder, "world").toPath()), null, new class_3283(), Proxy.NO_PROXY, null, new class_5350(), null, null, new class_3312(), null);
        server.out = out;
        server.loadWorlds();
        players = server.method_3760();
    }

    public static void main(String[] args) throws IOException {
        // Unlike Minecraft's server Main, which parses its launch options, the arguments are
        // ignored and the server always runs in the working folder.
        Main console = new Main(new File("."), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        do {
            line = in.readLine();
        } while (console.run(line == null ? "stop" : line));
    }

    /**
     * Carries out one console line; false once the server has stopped.
     */
    public boolean run(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "join" -> join(new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + words[1]).getBytes(StandardCharsets.UTF_8)), words[1]), words.length > 2 && words[2].equals("modded"));
                case "rename" -> {
                    class_3222 player = player(words[1]);
                    boolean modded = player.networkHandler.connection.client != null;
                    leave(player);
                    join(new GameProfile(player.method_5667(), words[2]), modded);
                }
                case "tab" -> out.println("[" + words[1] + " tab] " + String.join(", ", server.getCommandManager().complete(new class_2168(player(words[1])), rest(line, 2))));
                case "move" -> {
                    class_3222 player = player(words[1]);
                    player.field_6002 = world(words, 5);
                    player.setPosition(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                }
                case "tick" -> {
                    for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
                        server.tick();
                }
                case "attack" -> out.println(words[1] + " attacks " + words[2] + ": " + (player(words[2]).method_5643(new class_1282(player(words[1])), 1.0F) ? "damage dealt" : "no damage"));
                case "bucket" -> bucket(player(words[1]), words[2].equals("water") ? class_1802.WATER_BUCKET : class_1802.BUCKET, position(words, 3));
                case "spawn" -> {
                    class_1311 group = Arrays.stream(class_1311.values()).filter(g -> g.getName().equals(words[1])).findFirst().orElseThrow();
                    class_3218 world = world(words, 5);
                    boolean allowed = class_1317.method_20638(new class_1299<>(group), world, class_3730.NATURAL, position(words, 2), new Random());
                    out.println(words[1] + " at " + position(words, 2) + " in " + world.method_27983().method_29177().getPath() + ": " + (allowed ? "may spawn" : "may not spawn"));
                }
                case "die" -> {
                    class_3222 player = player(words[1]);
                    player.method_6078(new class_1282(null));
                    players.respawnPlayer(player, false);
                }
                case "names" -> names();
                case "save" -> save();
                case "stop" -> {
                    save();
                    for (class_3222 player : List.copyOf(players.method_14571()))
                        leave(player);
                    out.println("Stopped the server");
                    return false;
                }
                default -> {
                    if (words.length < 2 || !words[1].startsWith("/"))
                        throw new IllegalArgumentException("unknown action");
                    server.getCommandManager().execute(new class_2168(player(words[0])), rest(line, 1));
                }
            }
        } catch (RuntimeException e) {
            out.println("Cannot do '" + line + "': " + e.getMessage());
        }
        return true;
    }

    private void join(GameProfile profile, boolean modded) {
        if (players.method_14566(profile.getName()) != null)
            throw new IllegalArgumentException(profile.getName() + " is already online");
        if (modded && clientInUse())
            throw new IllegalArgumentException("the one game client is in use");
        class_2535 connection = new class_2535();
        if (modded)
            class_310.connect(connection, profile, out);
        players.method_14570(connection, new class_3222(server, server.method_3847(class_1937.OVERWORLD), profile));
        out.println(profile.getName() + " joined the game");
    }

    private void leave(class_3222 player) {
        players.remove(player);
        player.networkHandler.connection.client = null;
        out.println(player.method_5820() + " left the game");
    }

    private void bucket(class_3222 player, class_1792 bucket, class_2338 target) {
        player.setStackInHand(class_1268.MAIN_HAND, new class_1799(bucket, 1));
        player.target = target;
        String result = ((class_1755) bucket).method_7836(player.field_6002, player, class_1268.MAIN_HAND).getResult().name().toLowerCase();
        player.target = null;
        out.println(player.method_5820() + " uses a " + bucket + " on " + target + ": " + result);
    }

    private void names() {
        boolean clientInUse = clientInUse();
        for (class_3222 player : players.method_14571())
            out.println(player.method_5820() + ": " + player.method_5476().render()
                    + (clientInUse ? " | on the modded client: " + class_310.method_1551().otherPlayer(player.method_7334()).method_5476().render() : ""));
    }

    /**
     * Whether the one game client is connected as a player who is online.
     */
    private boolean clientInUse() {
        class_310 client = class_310.method_1551();
        return client != null && players.method_14571().contains(client.method_1562().connection.player);
    }

    private void save() {
        players.saveAllPlayerData();
        server.method_3723(false, true, true);
        out.println("Saved the game");
    }

    private class_3222 player(String name) {
        class_3222 player = players.method_14566(name);
        if (player == null)
            throw new IllegalArgumentException("no player " + name + " is online");
        return player;
    }

    private class_3218 world(String[] words, int index) {
        String name = words.length > index ? words[index] : "overworld";
        for (class_5321<class_1937> key : server.method_29435())
            if (key.method_29177().getPath().equals(name))
                return server.method_3847(key);
        throw new IllegalArgumentException("no dimension " + name);
    }

    private static class_2338 position(String[] words, int index) {
        return new class_2338(Integer.parseInt(words[index]), Integer.parseInt(words[index + 1]), Integer.parseInt(words[index + 2]));
    }

    /**
     * The line after its first n words, as typed (a trailing space counts for completions).
     */
    private static String rest(String line, int words) {
        String rest = line.stripLeading();
        for (int i = 0; i < words; i++)
            rest = rest.substring(rest.indexOf(' ') + 1).stripLeading();
        return rest;
    }
}

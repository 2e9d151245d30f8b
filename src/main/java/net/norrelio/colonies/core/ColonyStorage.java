/*
 * Keeps the server's colonies and each player's power; they are loaded from colonies.json at
 * construction and written back by save. A player's power starts at the configured maximum and is
 * clamped between zero and that maximum. A colony's power is the sum of its members' power,
 * weighed against its claim count from ClaimStorage. Membership changes reach clients as
 * UUID-to-name maps in ColonyPrefixS2CInfo packets, sent either to one player or to each player
 * the server lists.
 */
package net.norrelio.colonies.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

import net.norrelio.colonies.Colonies;
import net.norrelio.colonies.core.claim.ClaimStorage;
import net.norrelio.colonies.core.networking.ColonyPrefixS2CInfo;
import net.norrelio.colonies.util.ColonyContainer;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_32;
import net.minecraft.class_3222;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ColonyStorage {


    /**
     * Used both to read and to write the save file; fields marked transient are left out.
     */
    public static Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final transient MinecraftServer server;

    private Set<Colony> colonies;
    private Map<UUID, Integer> power;

    public ColonyStorage(MinecraftServer server, class_32.class_5143 session) {
        // read uses only the session and not server, so it can run before server is assigned.
        this.read(session);
        this.server = server;
    }

    public static ColonyStorage get(MinecraftServer server) {
        // The cast throws ClassCastException if the server does not implement ColonyContainer.
        return ((ColonyContainer) server).getStorage();
    }

    public static int getMaxPowerPerPlayer() {
        // With the default config this is 10.
        return Colonies.configHandler.getConfig().getMaxPowerPerPlayer();
    }


    public static void sendUpdates(MinecraftServer server, Colony colony, PlayerData playerData, boolean rm) {
        ColonyStorage storage = get(server);
        // Sends only playerData's entry, but to every player; the map is empty when playerData is
        // not a member.
        storage.sendUpdateMap(storage.createUpdateMap(colony, playerData, rm));
    }

    public int getColonyPower(Colony colony) {
        int pow = 0;
        // Each getPower call may add a default entry, so the sum counts unseen members at full
        // power: with a max of 10, three new members give 30.
        for (PermissionedPlayer pp : colony.getMembers())
            pow += getPower(pp.getPlayerData());
        return pow;
    }

    public int getUsedPower(Colony colony) {
        int pow = 0;
        // Counts one power per claim, summing this colony's claims over every key that
        // server.method_29435() yields.
        for (class_5321<class_1937> key : server.method_29435()) {
            ClaimStorage storage = ClaimStorage.get(server.method_3847(key));
            pow += storage.getClaims(colony).size();
        }
        return pow;
    }

    public int getPower(PlayerData player) {
        // The first lookup stores the maximum, so a read also adds an entry that save then writes
        // out.
        if (!power.containsKey(player.getUuid()))
            power.put(player.getUuid(), getMaxPowerPerPlayer());
        return power.get(player.getUuid());
    }

    public void incrementPower(PlayerData player) {
        int pow = power.getOrDefault(player.getUuid(), getMaxPowerPerPlayer());
        // Capped at the maximum: with a max of 10, a player at 9 goes to 10 and a player at 10
        // stays at 10.
        power.put(player.getUuid(), Math.min(getMaxPowerPerPlayer(), pow + 1));
    }

    public void decrementPower(PlayerData player, int amount) {
        int pow = power.getOrDefault(player.getUuid(), getMaxPowerPerPlayer());
        // Floored at zero, so 4 minus 6 gives 0. An unknown player starts from the maximum, so 10
        // minus 3 stores 7.
        power.put(player.getUuid(), Math.max(0, pow - amount));
    }

    @Nullable
    public Colony getColony(String name) {
        // The match ignores case; if two names differ only in case, the set's iteration order
        // decides which one is returned.
        return colonies.stream().filter(colony -> colony.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    public Set<Colony> getColonies() {
        return colonies;
    }

    public void addColony(Colony colony) {
        getColonies().add(colony);
        // The colony is added before the broadcast, so every member's UUID maps to the new name.
        sendUpdateMap(createUpdateMap(colony, false));
    }


    public void removeColony(Colony colony) {
        // The broadcast must come before members are cleared, because the map is built from them;
        // after clearing, it would have no entries.
        sendUpdateMap(createUpdateMap(colony, true));
        colony.getMembers().clear();
        getColonies().remove(colony);
    }

    public void sendUpdateMap(Map<UUID, String> data, class_3222 player) {
        new ColonyPrefixS2CInfo(data).send(player);
    }

    public void sendUpdateMap(Map<UUID, String> data) {
        ColonyPrefixS2CInfo packet = new ColonyPrefixS2CInfo(data);

        for (class_3222 playerEntity : server.method_3760().method_14571()) {
            packet.send(playerEntity);
        }
    }


    public Map<UUID, String> createUpdateMap(Colony colony, boolean rm) {
        HashMap<UUID, String> data = new HashMap<>();
        // When rm is set, each value is the marker string "\rm c" in place of the colony name.
        for (PermissionedPlayer pp : colony.getMembers())
            data.put(pp.getPlayerData().getUuid(), rm ? "\\rm c" : colony.getName());

        return data;
    }

    public Map<UUID, String> createUpdateMap(Colony colony, PlayerData player, boolean rm) {
        HashMap<UUID, String> data = new HashMap<>();
        for (PermissionedPlayer pp : colony.getMembers()) {
            // The map holds only the given player's UUID, or nothing if that player is not a
            // member.
            if (pp.getPlayerData().equals(player))
                data.put(pp.getPlayerData().getUuid(), rm ? "\\rm c" : colony.getName());
        }
        return data;
    }


    public Map<UUID, String> createUpdateMap() {
        HashMap<UUID, String> data = new HashMap<>();
        // Uses real names for every colony, with no removal markers; a player listed in two
        // colonies keeps whichever colony comes last in iteration.
        for (Colony colony : this.getColonies())
            for (PermissionedPlayer pp : colony.getMembers())
                data.put(pp.getPlayerData().getUuid(), colony.getName());
        return data;
    }


    @Nullable
    public Colony getColony(class_1657 player) {
        PlayerData data = PlayerData.fromPlayer(player);

        // Returns the first colony containing a member equal to fromPlayer's result, or null if
        // none does.
        for (Colony colony : colonies)
            if (colony.getMembers().stream().anyMatch(pp -> pp.getPlayerData().equals(data)))
                return colony;

        return null;
    }

    @Nullable
    public Colony getColonyFromPlayerName(String playerName) {
        // Matches the stored member name case-insensitively, not the UUID.
        for (Colony colony : getColonies())
            if (colony.getMembers().stream().anyMatch(pp -> pp.getPlayerData().getName().equalsIgnoreCase(playerName)))
                return colony;
        return null;
    }

    @Nullable
    public PermissionedPlayer getTrackedMemberPlayerInfoFromName(String playerName) {
        for (Colony colony : getColonies()) {
            // The returned object is the one held in the colony's set, so calling
            // setPermissionLevel on it changes that colony's member.
            PermissionedPlayer player =
                    colony.getMembers().stream().filter(pp -> pp.getPlayerData().getName().equalsIgnoreCase(playerName)).
                            findFirst().orElse(null);
            if (player != null)
                return player;
        }
        return null;
    }


    public void read(class_32.class_5143 session) {
        File file = new File(session.method_27010(class_5218.field_24188).toFile(), "/colonies.json");
        if (!file.exists()) {
            createDefault();
            return;
        }
        try (FileReader reader = new FileReader(file)) {
            // Gson builds a separate ColonyStorage whose server is null; only its two collections
            // are copied over.
            ColonyStorage storage = GSON.fromJson(reader, ColonyStorage.class);
            if (storage != null) {
                colonies = storage.colonies;
                power = storage.power;
            }
            // an empty or partial file leaves fields unset
            createDefault();
        } catch (IOException | JsonParseException e) {
            // An unreadable file leaves both collections empty, and the stack trace is printed.
            createDefault();
            e.printStackTrace();
            // Kept aside, so that the next save does not overwrite what could not be read.
            file.renameTo(new File(file.getPath() + ".bak"));
        }
    }

    private void createDefault() {
        if (colonies == null)
            colonies = new HashSet<>();
        if (power == null)
            power = new HashMap<>();
    }


    public void save() {
        // Gson skips the transient server field, so only colonies and power are written.
        File file = new File(server.method_27050(class_5218.field_24188).toFile(), "/colonies.json");
        saveJson(this, file);
    }

    /**
     * The parent folders are created on first save. The data is written to a temporary file that
     * then replaces the old one, so on an error, which is printed, the last save stays whole.
     */
    public static void saveJson(Object data, File file) {
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
            }
            File tmp = new File(file.getPath() + ".tmp");
            try (FileWriter writer = new FileWriter(tmp)) {
                GSON.toJson(data, writer);
            }
            // REPLACE_EXISTING is needed because without it the move throws when the target
            // already exists.
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | JsonIOException e) {
            e.printStackTrace();
        }
    }
}

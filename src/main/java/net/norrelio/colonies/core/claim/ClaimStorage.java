/*
 * Stores one world's chunk claims as lists keyed by lower-cased colony name, and answers
 * permission, ownership and labelling lookups for other code through get(world). The world object
 * is cast to ClaimContainer to reach its storage. Lookups first call fixClaims, which drops lists
 * whose colony no longer exists in ColonyStorage. claimLand takes a chunk away from every other
 * entry before adding it, so each chunk has at most one owner. Only the claims map is written to
 * and read from data/colonies_claims.json in the world's dimension folder, because world is
 * transient.
 */
package net.norrelio.colonies.core.claim;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.jetbrains.annotations.Nullable;

import net.norrelio.colonies.core.Colony;
import net.norrelio.colonies.core.ColonyStorage;
import net.norrelio.colonies.util.ClaimContainer;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2874;
import net.minecraft.class_3218;
import net.minecraft.class_5218;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

public class ClaimStorage {

    /**
     * Pretty printing keeps the saved JSON readable; Gson skips the transient world field, so only
     * claims is written.
     */
    public static Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Map of all claims by colony
     */
    private HashMap<String, List<Claim>> claims;


    /**
     * World, non serialized
     */
    private final transient class_3218 world;


    /**
     * read takes the world as a parameter, so it does not need the field that is assigned after
     * it.
     */
    public ClaimStorage(class_3218 world) {
        read(world);
        this.world = world;
    }


    /**
     * An unclaimed chunk allows everyone. A claimed chunk allows only members of the colony whose
     * lower-cased name is the key, and a player with no colony is refused.
     */
    public static boolean hasPerms(class_1657 player, class_3218 world, class_2338 pos) {
        ClaimStorage storage = ClaimStorage.get(world);
        String claimOwner = storage.getClaimOwner(getChunkPos(pos));
        if (claimOwner == null)
            return true;
        Colony colony = ColonyStorage.get(world.method_8503()).getColony(player);
        return colony != null && claimOwner.equals(colony.getName().toLowerCase());
    }


    public static boolean isClaimed(class_3218 world, class_2338 pos) {
        ClaimStorage storage = ClaimStorage.get(world);
        String claimOwner = storage.getClaimOwner(getChunkPos(pos));
        return claimOwner != null;
    }

    public static ClaimStorage get(class_3218 world) {
        return ((ClaimContainer) world).getStorage();
    }

    /**
     * An arithmetic shift by 4 divides by 16, rounding toward negative infinity: x 17 gives chunk
     * 1, x -1 gives -1, and x -17 gives -2.
     */
    public static class_1923 getChunkPos(class_2338 pos) {
        return new class_1923(pos.method_10263() >> 4, pos.method_10260() >> 4);
    }

    /**
     * Each colony's list is replaced by a filtered copy; colonies left with no claims keep an
     * empty list.
     */
    public void removeClaim(class_1923 pos) {
        claims.replaceAll((k, v) -> v.stream().filter(i -> !i.getChunkPos().equals(pos)).collect(Collectors.toList()));
    }

    private void fixClaims() {
        ColonyStorage storage = ColonyStorage.get(world.method_8503());
        Set<String> names = storage.getColonies().stream().map(i -> i.getName().toLowerCase()).collect(Collectors.toSet());
        Set<String> toRemove = new HashSet<>();
        // Keys are gathered first and removed in a second loop, because removing from the map
        // while iterating its keySet would throw ConcurrentModificationException.
        for (String key : claims.keySet()) {
            if (!names.contains(key.toLowerCase()))
                toRemove.add(key);
        }
        for (String str : toRemove) {
            claims.remove(str);
        }
    }


    public void claimLand(Colony colony, class_1923 pos) {
        String name = colony.getName().toLowerCase();
        if (!claims.containsKey(name))
            claims.put(name, new ArrayList<>());
        // The chunk is removed from every colony, including the claimer, so re-claiming does not
        // duplicate it. The new Claim starts with default flags: mobs off, animals on.
        for (Map.Entry<String, List<Claim>> entry : claims.entrySet()) {
            List<Claim> toRemove = new ArrayList<>();
            for (Claim claim : entry.getValue()) {
                if (claim.getChunkPos().equals(pos))
                    toRemove.add(claim);
            }
            entry.getValue().removeAll(toRemove);
        }
        List<Claim> colonyClaims = claims.get(name);
        colonyClaims.add(new Claim(pos));
    }

    /**
     * The live list is returned, so callers that add to or remove from it change the stored
     * claims. A list is created on first access.
     */
    public List<Claim> getClaims(Colony colony) {
        String name = colony.getName().toLowerCase();
        if (!claims.containsKey(name))
            claims.put(name, new ArrayList<>());
        return claims.get(name);
    }

    /**
     * Returns the lower-cased key, not the display name; null means no colony holds the chunk.
     */
    @Nullable
    public String getClaimOwner(class_1923 pos) {
        fixClaims();
        for (Map.Entry<String, List<Claim>> entry : claims.entrySet()) {
            if (entry.getValue().stream().anyMatch(i -> i.getChunkPos().equals(pos)))
                return entry.getKey();
        }
        return null;
    }

    @Nullable
    public Claim getClaim(class_1923 pos) {
        fixClaims();
        for (Map.Entry<String, List<Claim>> entry : claims.entrySet()) {
            Optional<Claim> claim = entry.getValue().stream().filter(i -> i.getChunkPos().equals(pos)).findFirst();
            if (claim.isPresent())
                return claim.get();
        }
        return null;
    }

    /**
     * The loop keeps the last match. An unclaimed chunk is overridable, and a claimed one is
     * overridable only while the owner's used power exceeds its colony power, for example 12 used
     * against 10 power.
     */
    public boolean isClaimOverridable(class_1923 pos) {
        ColonyStorage colonyStorage = ColonyStorage.get(world.method_8503());
        Claim claim = null;
        String colonyName = null;
        for (Map.Entry<String, List<Claim>> entry : claims.entrySet()) {
            Optional<Claim> c = entry.getValue().stream().filter(i -> i.getChunkPos().equals(pos)).findFirst();
            if (c.isPresent()) {
                claim = c.get();
                colonyName = entry.getKey();
            }
        }
        if (claim == null)
            return true;
        Colony colony = colonyStorage.getColony(colonyName);
        return colonyStorage.getUsedPower(colony) > colonyStorage.getColonyPower(colony);
    }


    /**
     * Builds a label such as "Oak {Animals, No Mobs}" from the colony's display name, and appends
     * a red §c "Claimable" when isClaimOverridable allows taking the chunk.
     */
    @Nullable
    public String getFormattedClaimOwner(class_1923 pos) {
        fixClaims();
        for (Map.Entry<String, List<Claim>> entry : claims.entrySet()) {

            Optional<Claim> claim = entry.getValue().stream().filter(i -> i.getChunkPos().equals(pos)).findFirst();
            if (claim.isPresent()) {
                ColonyStorage storage = ColonyStorage.get(world.method_8503());
                String label = storage.getColony(entry.getKey()).getName();
                label += " {" + String.join(", ",
                        claim.get().canAnimalsSpawn() ? "Animals" : "No Animals",
                        claim.get().canMobsSpawn() ? "Mobs" : "No Mobs") + "}";
                if (isClaimOverridable(claim.get().getChunkPos()))
                    label += " §cClaimable";
                return label;
            }
        }
        return null;
    }

    public void read(class_3218 world) {
        // The path is the dimension's folder under the save root plus data/colonies_claims.json,
        // which save builds the same way.
        File file = new File(class_2874.method_12488(world.method_27983(), world.method_8503().method_27050(class_5218.field_24188).toFile()), "/data/colonies_claims.json");
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                // The file is parsed into a throwaway ClaimStorage, and only its claims map is
                // adopted.
                ClaimStorage storage = GSON.fromJson(reader, ClaimStorage.class);
                if (storage != null)
                    this.claims = storage.claims;
                // an empty file, or one without claims, leaves the map unset
                createDefault();
            } catch (IOException | JsonParseException e) {
                e.printStackTrace();
                createDefault();
                // Kept aside, so that the next save does not overwrite what could not be read.
                file.renameTo(new File(file.getPath() + ".bak"));
            }
        } else
            createDefault();
    }

    /**
     * Only fills the map when nothing was loaded, so a successfully read map is kept.
     */
    private void createDefault() {
        if (claims == null) {
            claims = new HashMap<>();
        }
    }


    /**
     * Saved through ColonyStorage.saveJson, so a failed save leaves the last one whole.
     */
    public void save(MinecraftServer server, class_5321<class_1937> reg) {
        // The dimension comes from the registry key here, because save runs from the server and
        // not from the world.
        File file = new File(class_2874.method_12488(reg, server.method_27050(class_5218.field_24188).toFile()), "/data/colonies_claims.json");
        ColonyStorage.saveJson(this, file);
    }
}

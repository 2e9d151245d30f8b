package net.norrelio.colonies.core;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1657;

/**
 * A player as stored in colonies.json. Equality is by UUID, so a renamed player is still the same
 * member, invitee or ban.
 */
public class PlayerData {

    /**
     * Each UUID's name as last seen at a join; static, so Gson does not save it.
     */
    private static final Map<UUID, String> RENAMES = new HashMap<>();

    private final UUID uuid;
    private final String name;

    public PlayerData(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public static PlayerData fromPlayer(class_1657 player) {
        return new PlayerData(player.method_7334().getId(), player.method_7334().getName());
    }

    /**
     * Replaces any earlier name for the UUID; from then on getName of every PlayerData with that
     * UUID shows it.
     */
    public static void addRename(UUID uuid, String name) {
        RENAMES.put(uuid, name);
    }

    public UUID getUuid() {
        return uuid;
    }

    /**
     * The name the player last joined with, or the stored one when they have not joined since.
     */
    public String getName() {
        return RENAMES.getOrDefault(uuid, name);
    }

    @Override
    public boolean equals(Object o) {
        // The name takes no part, so entries for one UUID under different names collapse to one in
        // a set.
        return o instanceof PlayerData && uuid.equals(((PlayerData) o).uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}

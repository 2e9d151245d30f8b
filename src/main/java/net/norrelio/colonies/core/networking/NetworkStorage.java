package net.norrelio.colonies.core.networking;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Filled with the UUIDs of players that have announced the mod; the set is a plain HashSet with no
 * locking.
 */
public class NetworkStorage {

    /**
     * A simple set of UUIDS, where the UUID represents a player running this mod
     */
    public static final Set<UUID> MODDED_CONNECTIONS = new HashSet<>();
}

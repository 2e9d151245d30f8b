/*
 * Client-side values that the packet receivers fill and ColonyHud reads; a null claim owner means
 * wilderness.
 */
package net.norrelio.colonies.client;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ClientStorage {

    public static final Map<UUID, String> playerPrefixes = new HashMap<>();
    public static String currentClaimOwner = null;

}

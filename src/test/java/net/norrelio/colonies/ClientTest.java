/*
 * Checks what a player who joins with "modded" gets that others don't. The territory display goes
 * to a HUD instead of the action bar, and colony prefixes are sent to the client on join and on
 * each membership change. A unit test checks the prefix packet's byte layout and the effect of its
 * removal marker on ClientStorage.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_2540;
import net.norrelio.colonies.client.ClientStorage;
import net.norrelio.colonies.core.networking.ColonyPrefixS2CInfo;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test's modded player has a name of its own: the server keeps the UUIDs that announced the mod.
 */
class ClientTest {

    @TempDir
    File folder;

    @Test
    void aModdedPlayerIsShownTheHudWhereOthersGetTheActionBar() {
        TestServer server = new TestServer(folder);
        // The first run only sets up Foo's claim. The second run's output then holds just the
        // notices for mia and bob.
        server.run("join alice", "alice /colony create Foo", "move alice 40 64 56", "alice /colony claim", "tick");
        String out = server.run("join mia modded", "join bob", "move mia 40 64 56", "move bob 40 64 56", "tick", "move mia 0 64 0", "tick");
        // Both players stand in the same claim, but mia gets the HUD line and bob the action-bar
        // line. Leaving the claim sends mia a Wilderness HUD line.
        assertTrue(out.endsWith("[mia hud] sword Foo {Animals, No Mobs}\n[bob action bar] ~Foo {Animals, No Mobs}\n[mia hud] grass Wilderness\n"), out);
        assertFalse(out.contains("[mia action bar]"), out);
        assertFalse(out.contains("[bob hud]"), out);
    }

    @Test
    void prefixesReachTheModdedClientOnJoinAndChangesAndGoWhenAMemberLeaves() {
        TestServer server = new TestServer(folder);
        server.run("join olga", "olga /colony create Bar");
        // raw keeps the § codes, so the prefix colours are compared exactly. names prints each
        // player's display name on the server, then as the modded client would show it.
        String out = server.raw("join nico modded", "names");
        assertTrue(out.contains("olga: §3[§6Bar§3]§r olga | on the modded client: §3[§6Bar§3]§r olga\nnico: nico | on the modded client: nico\n"), out);
        out = server.raw("olga /colony invite nico", "nico /colony join Bar", "names");
        assertTrue(out.contains("nico: §3[§6Bar§3]§r nico | on the modded client: §3[§6Bar§3]§r nico\n"), out);
        out = server.raw("nico /colony leave", "names");
        assertTrue(out.contains("nico: nico | on the modded client: nico\n"), out);
    }

    @Test
    void thePrefixPacketCarriesACountThenUuidAndPrefixPairsAndTheRemovalMarkerRemoves() {
        UUID kept = UUID.randomUUID();
        UUID removed = UUID.randomUUID();
        // "\\rm c" is five characters long in the packet, which is why the size check below counts
        // 5 bytes for it.
        Map<UUID, String> values = Map.of(kept, "Foo", removed, "\\rm c");
        class_2540 buf = new ColonyPrefixS2CInfo(values).write();
        assertEquals(2, buf.getInt(0));
        // 4 bytes of count, two 16-byte UUIDs, then each string as a one-byte length and its
        // bytes: 4 + 32 + 1 + 3 + 1 + 5 = 46.
        assertEquals(4 + 2 * 16 + 1 + 3 + 1 + 5, buf.readableBytes());

        ColonyPrefixS2CInfo packet = ColonyPrefixS2CInfo.read(buf);
        assertEquals(values, packet.getValues());
        // The client map is static and shared across tests; the random UUIDs keep these entries
        // apart from any others. "Old" gives the removal marker an entry to delete.
        ClientStorage.playerPrefixes.put(removed, "Old");
        packet.apply();
        assertEquals("Foo", ClientStorage.playerPrefixes.get(kept));
        assertFalse(ClientStorage.playerPrefixes.containsKey(removed));
    }
}

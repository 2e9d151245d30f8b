/*
 * Drives a TestServer in a temporary folder with console lines to check colony claims. The tests
 * cover one power pool shared by claims in every dimension, claims, flags and the home kept across
 * a restart in per-dimension files, the refusal messages, a colony over its power losing a claim,
 * and flooring of chunk positions. run returns the printed text with formatting codes removed, and
 * each assertion passes that text as its failure message.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import net.minecraft.class_1923;
import net.minecraft.class_2338;
import net.norrelio.colonies.core.claim.ClaimStorage;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClaimTest {

    @TempDir
    File folder;

    @Test
    void claimsInEveryWorldUseOnePowerAndRemovingFreesIt() {
        TestServer server = new TestServer(folder);
        // 40 64 56 lies in chunk (2, 3), because 40/16 and 56/16 floor to 2 and 3. The second
        // claim is the same chunk in the_nether, so it only succeeds if claims are kept per
        // dimension.
        String out = server.run("join alice", "alice /colony create Foo", "move alice 40 64 56", "alice /colony claim",
                "move alice 40 64 56 the_nether", "alice /colony claim", "alice /colony info");
        // Both claims count against the single pool: 2 used of the 10 that one member has.
        assertTrue(out.contains("Power Used: 2 / 10"), out);
        // alice is still in the_nether after the last move, so remove frees the nether claim and 1
        // of 10 stays used.
        out = server.run("alice /colony claim remove", "alice /colony info");
        assertTrue(out.contains("[alice] Chunk is no longer claimed!"), out);
        assertTrue(out.contains("Power Used: 1 / 10"), out);
    }

    @Test
    void claimsTheirSpawnFlagsAndTheHomeAreSavedAndReadBack() {
        TestServer server = new TestServer(folder);
        String out = server.run("join alice", "alice /colony create Foo", "move alice 40 64 56", "alice /colony claim",
                "alice /colony claim modify mobSpawns true", "alice /colony sethome", "move alice 40 64 56 the_nether",
                "alice /colony claim");
        assertTrue(out.contains("[alice] Mobs will spawn on this claim."), out);
        assertTrue(out.contains("[alice] Set the colony home to your current position."), out);
        // restart stops the server, which saves, and starts a new one on the same folder. Each
        // dimension gets its own claims file, with the nether's under DIM-1.
        server.restart();
        assertTrue(new File(folder, "world/data/colonies_claims.json").exists());
        assertTrue(new File(folder, "world/DIM-1/data/colonies_claims.json").exists());

        // The first spawn line tests the overworld claim, where mobSpawns was turned on. The
        // nether claim kept its default flags. home takes alice from the_end back into her claim,
        // so sethome succeeds there. At 2 64 2, in unclaimed chunk (0, 0), sethome is refused.
        out = server.run("join alice", "alice /colony info", "spawn monster 40 64 56", "spawn monster 40 64 56 the_nether",
                "move alice 500 64 500 the_end", "alice /colony home", "alice /colony sethome", "move alice 2 64 2",
                "alice /colony sethome");
        assertTrue(out.contains("Power Used: 2 / 10"), out);
        assertTrue(out.contains("monster at 40 64 56 in overworld: may spawn"), out);
        assertTrue(out.contains("monster at 40 64 56 in the_nether: may not spawn"), out);
        assertTrue(out.contains("[alice] Whoosh!\n[alice] Set the colony home to your current position."), out);
        assertTrue(out.contains("[alice] Your colony does not own this claim!"), out);
    }

    @Test
    void claimingAndChangingClaimsIsRefusedWithTheirErrors() {
        // alice's first claim comes before she has a colony. bob's two removes are made once on
        // Foo's chunk and once on an unclaimed chunk, and both give the same "does not own"
        // message.
        String out = new TestServer(folder).run("join alice", "join bob", "move alice 40 64 56", "alice /colony claim",
                "alice /colony create Foo", "alice /colony claim", "alice /colony claim", "alice /colony claim modify spawns true",
                "bob /colony create Bar", "move bob 40 64 56", "bob /colony claim", "bob /colony claim remove",
                "move bob 100 64 100", "bob /colony claim remove");
        assertTrue(out.contains("[alice] You must be in a colony to do this."), out);
        assertTrue(out.contains("[alice] Chunk claimed!\n[alice] This chunk is already claimed!"), out);
        assertTrue(out.contains("[alice] The specified property does not exist."), out);
        assertTrue(out.contains("[bob] This chunk is already claimed!"), out);
        // split with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of occurrences, even when the text ends with the message.
        assertEquals(2, out.split("\\[bob] Your colony does not own this claim!", -1).length - 1, out);
    }

    @Test
    void aColonyUsingMorePowerThanItHasLosesItsClaimToAnother() throws IOException {
        new File(folder, "config").mkdirs();
        // A cap of 1 power per player lets one death drop Foo below the single claim it uses.
        Files.writeString(new File(folder, "config/colonies.json").toPath(), "{\"max_power_per_player\": 1}");
        TestServer server = new TestServer(folder);
        // After alice dies, Foo's power falls to 0 while it still holds one claim. bob then sees
        // the chunk marked Claimable and takes it for Bar. The walk out to 0 64 0 and back makes
        // the action bar show the chunk's new owner.
        String out = server.run("join alice", "join bob", "alice /colony create Foo", "move alice 40 64 56", "alice /colony claim",
                "tick", "die alice", "move bob 40 64 56", "tick", "bob /colony create Bar", "bob /colony claim", "alice /colony info Foo",
                "move bob 0 64 0", "tick", "move bob 40 64 56", "tick");
        assertTrue(out.contains("[bob action bar] ~Foo {Animals, No Mobs} Claimable"), out);
        assertTrue(out.contains("[bob] Chunk claimed!"), out);
        // Foo has lost the claim, so it uses 0, and alice's death left the colony 0 power.
        assertTrue(out.contains("Power Used: 0 / 0"), out);
        assertTrue(out.endsWith("[bob action bar] ~Bar {Animals, No Mobs}\n"), out);
    }

    @Test
    void chunkPositionsFloorNegativeCoordinates() {
        // Positions are floored, not truncated: -1/16 floors to -1 and -17/16 to -2, where
        // truncation would give 0 and -1. Likewise 31 and 15 give 1 and 0.
        assertEquals(new class_1923(-1, -2), ClaimStorage.getChunkPos(new class_2338(-1, 64, -17)));
        assertEquals(new class_1923(1, 0), ClaimStorage.getChunkPos(new class_2338(31, 64, 15)));
    }
}

/*
 * Plays out in-game events on a TestServer: territory notices on moving between chunks, power
 * regeneration and death penalties, no damage between colony mates, the combat lock on home,
 * bucket use refused in another colony's claim, spawn rules by mob group on claims, and colony
 * prefixes on names. The console lines move, tick, die, attack, bucket and spawn stand for those
 * events, and each prints its result.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameplayTest {

    @TempDir
    File folder;

    /**
     * Each position is a claim for Foo made by alice, who ends at the last one. bob is online but
     * in no colony. With no positions, only the colony is made.
     */
    private TestServer fooClaims(String... claims) {
        TestServer server = new TestServer(folder);
        server.run("join alice", "join bob", "alice /colony create Foo");
        for (String claim : claims)
            server.run("move alice " + claim, "alice /colony claim");
        return server;
    }

    @Test
    void theTerritoryNoticeShowsOnEnteringAndWithinClaimsAndOnceOnLeaving() {
        TestServer server = fooClaims("40 64 56", "56 64 56");
        // 40 and 56 fall in chunks x = 2 and 3, both claimed by Foo, so both give a notice. 100 is
        // chunk 6, which is unclaimed and gives one Wilderness notice. 200 stays in the wilderness
        // and gives none. The replaceAll drops alice's own lines.
        String out = server.run("tick", "move bob 40 64 56", "tick", "move bob 56 64 56", "tick", "move bob 100 64 56", "tick",
                "move bob 200 64 56", "tick");
        assertEquals("[bob action bar] ~Foo {Animals, No Mobs}\n[bob action bar] ~Foo {Animals, No Mobs}\n"
                + "[bob action bar] ~Wilderness\n", out.replaceAll("\\[alice.*\n", ""));
    }

    @Test
    void powerRegeneratesUpToTheMaximumAndDropsOnDeathNotBelowZero() throws IOException {
        new File(folder, "config").mkdirs();
        Files.writeString(new File(folder, "config/colonies.json").toPath(), "{\"seconds_per_power_regen\": 1}");
        TestServer server = new TestServer(folder);
        // Power starts at the maximum, so the first tick gives no passive line. Five deaths at -2
        // take 10 to 0, and the sixth still reports 0.
        String out = server.run("join alice", "tick", "die alice", "die alice", "die alice", "die alice", "die alice", "die alice");
        assertFalse(out.contains("passive"), out);
        assertTrue(out.contains("-2 power (death). Current power: 0 / 10\nalice died\n[alice] -2 power (death). Current power: 0 / 10"), out);
        // Across these 19 ticks no +1 appears, and the next tick brings one.
        assertFalse(server.run("tick 10", "die alice", "tick 9").contains("passive"));
        assertEquals("[alice] +1 power (passive). Current power: 1 / 10\n", server.run("tick"));
        // These 10 ticks count toward the next point. After the restart, 9 more give nothing and
        // the 10th gives +1, so the progress is kept across the save.
        server.run("tick 10");
        server.restart();
        assertFalse(server.run("join alice", "tick 9").contains("passive"));
        assertEquals("[alice] +1 power (passive). Current power: 2 / 10\n", server.run("tick"));
        // 200 ticks hold ten 20-tick periods, but only 8 bring a message: power climbs from 2 to
        // the maximum of 10 and stops there.
        assertEquals(8, server.run("tick 200").split("passive", -1).length - 1);
    }

    @Test
    void teamMatesCannotHurtEachOtherAndAnAttackBlocksHomeFor100Ticks() {
        TestServer server = fooClaims("40 64 56");
        server.run("join carol", "alice /colony sethome", "alice /colony public true", "bob /colony join Foo");
        // alice and bob share Foo, so her attack does no damage; carol is in no colony. bob's home
        // is refused right after the attack and again after 100 ticks, and one more tick lets it
        // through.
        String out = server.run("attack alice bob", "attack carol bob", "attack carol dave", "bob /colony home", "tick 100",
                "bob /colony home", "tick", "bob /colony home");
        assertTrue(out.startsWith("alice attacks bob: no damage\ncarol attacks bob: damage dealt\n"), out);
        assertEquals(2, out.split("\\[bob] Cannot teleport after recent combat!", -1).length - 1, out);
        assertTrue(out.endsWith("[bob] Whoosh!\n"), out);
    }

    @Test
    void bucketsAreRefusedInAnotherColonysClaimWithOneMessageEvery20Ticks() {
        TestServer server = fooClaims("40 64 56");
        // raw keeps the § code of the refusal message. The refusal is printed at most once every
        // 20 ticks. The empty-bucket attempt and the one after 19 ticks fail silently, and the one
        // after 20 more prints again. bob's use at 0 63 0, off the claim, and alice's use in her
        // own claim both succeed.
        String out = server.raw("bucket bob water 40 63 56", "bucket bob empty 40 63 56", "tick 19", "bucket bob water 40 63 56",
                "tick 20", "bucket bob water 40 63 56", "bucket bob water 0 63 0", "bucket alice empty 40 63 56");
        assertEquals(2, out.split("\\[bob] §cYou can't interact with that block here.", -1).length - 1, out);
        assertEquals(4, out.split("on 40 63 56: fail", -1).length - 1, out);
        assertTrue(out.contains("bob uses a water_bucket on 0 63 0: success"), out);
        assertTrue(out.contains("alice uses a bucket on 40 63 56: success"), out);
    }

    @Test
    void claimsRefuseMonstersUnlessAllowedAndAnimalGroupsWhenForbidden() {
        TestServer server = fooClaims("40 64 56");
        // monster is the only group the default claim refuses; the four others may spawn.
        String[] groups = {"monster", "creature", "ambient", "water_creature", "water_ambient"};
        String out = server.run(spawns(groups, "40 64 56"));
        assertTrue(out.startsWith("monster at 40 64 56 in overworld: may not spawn\ncreature at"), out);
        assertEquals(4, out.split(": may spawn", -1).length - 1, out);
        // Turning both flags reverses the result: monsters may spawn and the four other groups may
        // not.
        out = server.run("alice /colony claim modify mobSpawns true", "alice /colony claim modify animalSpawns false");
        out = server.run(spawns(groups, "40 64 56"));
        assertTrue(out.startsWith("monster at 40 64 56 in overworld: may spawn\ncreature at"), out);
        assertEquals(4, out.split(": may not spawn", -1).length - 1, out);
        // The claim is only in the overworld, so nothing is refused at the same position in
        // the_nether.
        assertFalse(server.run(spawns(groups, "40 64 56 the_nether")).contains("may not"));
    }

    /**
     * Builds one "spawn <group> <position>" console line per group, in the given order.
     */
    private static String[] spawns(String[] groups, String where) {
        String[] lines = new String[groups.length];
        for (int i = 0; i < groups.length; i++)
            lines[i] = "spawn " + groups[i] + " " + where;
        return lines;
    }

    @Test
    void namesCarryTheColonyPrefixAndAJoinRecordsTheCurrentName() {
        TestServer server = fooClaims();
        // Only alice, Foo's owner, carries the prefix: dark aqua brackets around the gold name,
        // then a reset. bob has none.
        String out = server.raw("names");
        assertTrue(out.contains("alice: §3[§6Foo§3]§r alice\nbob: bob\n"), out);
        // After the rename, bob's member entry, matched by UUID, shows the name "robert".
        out = server.run("alice /colony invite bob", "bob /colony join Foo", "rename bob robert", "alice /colony info");
        assertTrue(out.contains("Members: 2 [alice {owner}, robert {member}]"), out);
    }
}

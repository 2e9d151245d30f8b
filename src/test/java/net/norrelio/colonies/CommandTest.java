/*
 * Runs the /colony command and its /c alias through TestServer console sessions and checks the
 * messages they print. The tests cover invites, joining, ranks, kicks, bans, the description and
 * public flag, case-insensitive names, the list's two formats and tab completion. Two tests
 * restart the server and check that the colony data was saved and read back.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandTest {

    @TempDir
    File folder;

    /**
     * The trailing newline means each expected text must end a printed line, so a text that only
     * starts a longer line does not match. The failure message is built by a supplier, so only
     * when an assertion fails.
     */
    private static void assertLines(String out, String... lines) {
        for (String line : lines)
            assertTrue(out.contains(line + "\n"), () -> "no line '" + line + "' in:\n" + out);
    }

    @Test
    void membersAreInvitedPromotedBannedAndTheColonyOutlivesARestart() {
        TestServer server = new TestServer(folder);
        // bob's first join fails with no invite, and promoting himself is refused. Once alice
        // makes him admin, his kick of the owner is refused. While carol is banned, bob cannot
        // invite her; after the revoke she rejoins. Finally alice demotes bob and kicks carol.
        String out = server.run("join alice", "join bob", "join carol", "alice /colony create Foo", "bob /colony join Foo",
                "alice /colony invite bob", "bob /colony join Foo", "bob /colony promote bob", "alice /colony promote bob",
                "bob /colony invite carol", "carol /colony join Foo", "bob /colony kick alice", "alice /colony ban carol",
                "alice /colony ban list", "bob /colony invite carol", "carol /c join Foo", "alice /c ban revoke carol",
                "bob /c invite carol", "carol /c join Foo", "alice /c demote bob", "alice /c kick carol");
        assertLines(out, "[bob] An invite is required to join this colony!", "[bob] You were invited to Foo by alice.",
                "[bob] Successfully joined Foo!", "[bob] Your permissions are not sufficient to moderate this player!",
                "[alice] Set player rank to admin.", "[carol] Successfully joined Foo!", "[carol] You were banned from Foo.",
                "[alice] Bans: carol", "[bob] That player banned from the colony!", "[alice] Revoked carol's ban.",
                "[alice] Set player rank to member.", "[carol] You were kicked from the colony by alice.");
        assertFalse(out.contains("Kicked player alice"), out);

        server.restart();
        // Disband takes the name in any case and echoes it as typed.
        out = server.run("join alice", "alice /colony info Foo", "alice /colony leave", "alice /colony disband fOO", "alice /colony info");
        // Power Used shows 0 of 20: no claims, and two members at 10 power each.
        assertLines(out, "Name: Foo", "Members: 2 [alice {owner}, bob {member}]", "Power Used: 0 / 20",
                "[alice] Cannot leave a colony you own! Use disband instead.", "[alice] Colony fOO disbanded.",
                "[alice] You must be in a colony to do this.");
    }

    @Test
    void descriptionPublicFlagInvitesAndBansAreKeptAndListed() {
        TestServer server = new TestServer(folder);
        // bob joins while Foo is public, then is banned, which also removes him, so his leave
        // finds no colony.
        String out = server.run("join alice", "join bob", "join carol", "alice /colony create Foo",
                "alice /colony desc A quiet place", "alice /colony invite carol", "alice /colony invite bob",
                "alice /colony invite remove carol", "alice /colony public true", "bob /colony join Foo", "alice /colony ban bob",
                "bob /colony leave");
        assertLines(out, "[alice] Updated colony description!", "[alice] Removed invite(s) for player carol",
                "[alice] Colony is now public!", "[alice] bob is now banned from your colony.", "[bob] You must be in a colony to do this.");
        server.restart();
        // After the restart the invite list still holds bob. His join happened while Foo was
        // public, which did not use up his invite.
        out = server.run("join alice", "alice /colony info", "alice /colony invite list", "alice /colony ban list", "alice /colony power",
                "alice /colony public false", "alice /colony list");
        assertLines(out, "Description: A quiet place", "Public: true", "[alice] Invites: bob", "[alice] Bans: bob",
                "[alice] Current power: 10 / 10", "[alice] Colony now requires an invite!", "Public: false");
    }

    @Test
    void joiningChecksMembershipThenInviteThenBanAndUsesUpInvitesOnlyWhenInviteOnly() {
        // bob is refused for already being in Bar, and carol for naming a colony that doesn't
        // exist. dave joins with his invite while Foo is invite-only. carol joins while Foo is
        // public, is banned, and her invite stays; on her last try the ban wins over that invite.
        String out = new TestServer(folder).run("join alice", "join bob", "join carol", "join dave", "alice /colony create Foo",
                "bob /colony create Bar", "bob /colony join Foo", "carol /colony join Baz", "dave /colony join Foo",
                "alice /colony invite carol", "alice /colony invite dave", "dave /colony join Foo", "alice /colony public true",
                "carol /colony join Foo", "alice /colony ban carol", "alice /colony public false", "alice /colony invite list",
                "carol /colony join Foo");
        assertLines(out, "[bob] You cannot be in a colony and run this!", "[carol] Specified colony does not exist.",
                "[dave] An invite is required to join this colony!", "[dave] Successfully joined Foo!",
                "[carol] Successfully joined Foo!", "[alice] Invites: carol", "[carol] You are banned from this colony!");
    }

    @Test
    void ranksDecideWhoMayModerateWhom() {
        // alice promotes bob and carol to admin. bob's promote of dave, demote of carol and ban of
        // alice are the three refusals counted below. dave stays a member, so his kick is refused
        // as a non-admin and bob's kick of him works. eve is in no colony.
        String out = new TestServer(folder).run("join alice", "join bob", "join carol", "join dave", "alice /colony create Foo",
                "alice /colony public true", "bob /colony join Foo", "carol /colony join Foo", "dave /colony join Foo",
                "alice /colony promote bob", "alice /colony promote carol", "bob /colony promote dave", "bob /colony demote carol",
                "dave /colony kick carol", "bob /colony ban alice", "bob /colony kick dave", "alice /colony kick eve",
                "bob /colony disband Foo");
        // split with limit -1 gives one more piece than there are occurrences, even when the
        // output ends with the message.
        assertEquals(3, out.split("Your permissions are not sufficient to moderate this player!", -1).length - 1, out);
        assertLines(out, "[dave] You must be a colony admin to run this!", "[bob] Kicked player dave from colony.",
                "[alice] Player is not in the same colony!", "[bob] You must be a colony owner to run this!");
    }

    @Test
    void colonyNamesMatchIgnoringCase() {
        // "FOO" clashes with "Foo", "fOO" joins Foo and "foo" finds it, showing the stored
        // spelling. Disbanding a name that is not one's own colony fails the confirmation.
        String out = new TestServer(folder).run("join alice", "join bob", "alice /colony create Foo", "alice /colony public true",
                "bob /colony create FOO", "bob /colony join fOO", "bob /colony info foo", "alice /colony disband Bar");
        assertLines(out, "[bob] A colony with that name already exists.", "[bob] Successfully joined Foo!", "Name: Foo",
                "[alice] Confirmation check failed!");
    }

    @Test
    void theListShowsFullInfoUpToFourColoniesAndMembersUpToFive() {
        // Colony A gets five members: a1 creates it and a2 to a5 join. b and c create B and C, so
        // the first list has three colonies.
        TestServer server = new TestServer(folder);
        server.run("join a1", "join a2", "join a3", "join a4", "join a5", "join a6", "join b", "join c", "join d",
                "a1 /colony create A", "a1 /colony public true", "a2 /colony join A", "a3 /colony join A", "a4 /colony join A",
                "a5 /colony join A", "b /colony create B", "c /colony create C");
        String out = server.run("b /colony list");
        // Three colonies each get a full block starting with "Name: ", and all five members are
        // named.
        assertEquals(3, out.split("Name: ", -1).length - 1, out);
        assertTrue(out.contains("Members: 5 [a1 {owner}, a") && out.contains("a5 {member}"), out);
        out = server.run("a6 /colony join A", "d /colony create D", "b /colony list");
        // With a sixth member, the Members line ends after the count, leaving the names out.
        assertLines(out, "Members: 6 ");
        assertEquals(4, out.split("Name: ", -1).length - 1, out);
        out = server.run("a6 /colony leave", "a6 /colony create E", "b /colony list");
        // At five colonies no full blocks are printed. Each colony becomes one summary line, with
        // A back to 5 members.
        assertFalse(out.contains("Name: "), out);
        assertLines(out, "[b] A, a public colony of size 5 owned by a1", "[b] E, a private colony of size 1 owned by a6");
    }

    @Test
    void completionsOfferColoniesOnlinePlayersAndClaimProperties() {
        // The completions are the colony names sorted (Fab, Foo), names matched ignoring case (fo
        // gives Foo), and online players including the sender. After "ban ", player names are
        // merged in sorted order with the literals list and revoke.
        String out = new TestServer(folder).run("join alice", "join albert", "join bob", "alice /colony create Foo",
                "bob /colony create Fab", "tab bob /colony info F", "tab bob /colony join fo", "tab alice /colony invite al",
                "tab alice /c ban ", "tab alice /colony claim modify a", "tab alice /colony p");
        assertLines(out, "[bob tab] Fab, Foo", "[bob tab] Foo", "[alice tab] albert, alice", "[alice tab] albert, alice, bob, list, revoke",
                "[alice tab] animalSpawns", "[alice tab] power, promote, public");
    }
}

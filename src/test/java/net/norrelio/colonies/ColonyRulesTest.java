/*
 * Exercises Colony, PermissionLevel and PlayerData directly, without a server. The tests check the
 * rank shown in the member list, rank lookup by UUID, the level comparisons, and that pending
 * invites hold one entry per UUID whose name follows the last rename.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import net.norrelio.colonies.core.Colony;
import net.norrelio.colonies.core.PermissionLevel;
import net.norrelio.colonies.core.PermissionedPlayer;
import net.norrelio.colonies.core.PlayerData;

import org.junit.jupiter.api.Test;

class ColonyRulesTest {

    @Test
    void ranksOrderTheMemberListAndTheirPermissions() {
        PlayerData alice = new PlayerData(UUID.randomUUID(), "alice");
        PlayerData bob = new PlayerData(UUID.randomUUID(), "bob");
        PlayerData carol = new PlayerData(UUID.randomUUID(), "carol");
        Colony colony = new Colony(alice, "Foo", null);
        // carol is added before bob, yet the expected list shows bob second, after the owner.
        colony.getMembers().add(new PermissionedPlayer(carol, PermissionLevel.MEMBER));
        colony.getMembers().add(new PermissionedPlayer(bob, PermissionLevel.ADMIN));

        assertEquals("[alice {owner}, bob {admin}, carol {member}]", colony.getMembersList());
        // The lookup uses a PlayerData with another name but bob's UUID. Equality is by UUID, so
        // it still finds ADMIN.
        assertEquals(PermissionLevel.ADMIN, colony.getPermissionLevel(new PlayerData(bob.getUuid(), "robert")));
        // A player not in the colony gets GUEST.
        assertEquals(PermissionLevel.GUEST, colony.getPermissionLevel(new PlayerData(UUID.randomUUID(), "dave")));
        // The comparisons are >= on the level numbers: OWNER 3 passes ADMIN 2, ADMIN passes
        // itself, MEMBER 1 fails ADMIN, and GUEST 0 fails MEMBER 1.
        assertTrue(PermissionLevel.OWNER.hasSufficientPermissions(PermissionLevel.ADMIN));
        assertTrue(PermissionLevel.ADMIN.hasSufficientPermissions(PermissionLevel.ADMIN));
        assertFalse(PermissionLevel.MEMBER.hasSufficientPermissions(PermissionLevel.ADMIN));
        assertFalse(PermissionLevel.GUEST.hasSufficientPermissions(PermissionLevel.MEMBER));
    }

    @Test
    void aPlayerIsOneEntryUnderAnyNameAndShowsTheNameLastJoinedWith() {
        UUID id = UUID.randomUUID();
        Colony colony = new Colony(new PlayerData(UUID.randomUUID(), "alice"), "Foo", null);
        colony.getPendingInvites().add(new PlayerData(id, "bob"));
        // Same UUID, other name: the second add is treated as a duplicate, so the size stays 1.
        colony.getPendingInvites().add(new PlayerData(id, "robert"));
        assertEquals(1, colony.getPendingInvites().size());

        // addRename writes to a static map that getName checks before the stored name, so the
        // entry added as "bob" now reads "bobby".
        PlayerData.addRename(id, "bobby");
        assertEquals("bobby", colony.getPendingInvites().iterator().next().getName());
    }
}

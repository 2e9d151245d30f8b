/*
 * Holds one colony's state: name, description, members with permission levels, invite setting,
 * pending invites, bans and an optional home with its world id. Ownership is not a separate field.
 * getOwner finds the first member at OWNER, and getPermissionLevel falls back to GUEST for anyone
 * not listed. getInfo and getInfoCompact render this state as chat text, and getInfo also pulls
 * power totals from the server's ColonyStorage.
 */
package net.norrelio.colonies.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2585;
import net.minecraft.class_5250;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class Colony {

    /**
     * Colony name
     */
    private String name;

    /**
     * Colony description
     */
    private String desc;

    /**
     * All colony members, including the owner
     */
    private Set<PermissionedPlayer> members;

    /**
     * Determines if a colony needs an invite to join
     */
    private boolean requiresInvite;

    /**
     * Players with a pending invite
     */
    private Set<PlayerData> pendingInvites;

    /**
     * Read this through getBans, which fills in a missing set.
     */
    private Set<PlayerData> bans;

    /**
     * Null until setHome is first called.
     */
    private class_2338 home;

    /**
     * Identifier of the home's world, such as minecraft:the_nether
     */
    private String homeWorld;

    /**
     * Gson skips transient fields, so colonies read back from the save file have this set to null.
     */
    private final transient ColonyStorage storage;

    public Colony(PlayerData owner, String name, ColonyStorage storage) {
        this.name = name;
        this.desc = "";
        this.requiresInvite = true;
        this.pendingInvites = new HashSet<>();
        this.bans = new HashSet<>();
        this.home = null;
        this.storage = storage;
        // The owner enters as the only member at OWNER, which getOwner depends on.
        this.members = new HashSet<>(Collections.singleton(new PermissionedPlayer(owner, PermissionLevel.OWNER)));
    }

    public Set<PlayerData> getPendingInvites() {
        // The set is created lazily, so an instance whose field was never set, such as one Gson
        // built from a file lacking this key, still returns the stored set, and changes to that
        // set stay in the colony.
        if (pendingInvites == null)
            pendingInvites = new HashSet<>();
        return pendingInvites;
    }

    public Set<PlayerData> getBans() {
        if (bans == null)
            bans = new HashSet<>();
        return bans;
    }

    @Nullable
    public class_2338 getHome() {
        return home;
    }

    @Nullable
    public String getHomeWorld() {
        return homeWorld;
    }

    public void setHome(class_2338 home, class_5321<class_1937> world) {
        this.home = home;
        // Stores the string form of world.method_29177(), not the key itself, so the value is
        // saved as plain text.
        this.homeWorld = world.method_29177().toString();
    }

    public boolean requiresInvite() {
        return requiresInvite;
    }

    public void setRequiresInvite(boolean requiresInvite) {
        this.requiresInvite = requiresInvite;
    }

    public Set<PermissionedPlayer> getMembers() {
        return members;
    }

    public PermissionLevel getPermissionLevel(PlayerData playerData) {
        // Matching uses PlayerData.equals, so anyone not in members, including invited or banned
        // players, gets GUEST.
        for (PermissionedPlayer pp : members) {
            if (pp.getPlayerData().equals(playerData))
                return pp.getPermissionLevel();
        }
        return PermissionLevel.GUEST;
    }

    public PlayerData getOwner() {
        // Takes the first OWNER in set order. It throws once no member has OWNER, for example
        // after removeColony has cleared the members.
        Optional<PermissionedPlayer> owner = members.stream().filter(pp -> pp.getPermissionLevel() == PermissionLevel.OWNER).findFirst();
        if (owner.isPresent())
            return owner.get().getPlayerData();
        else
            throw new IllegalStateException("Colony has no owner!");
    }

    public String getName() {
        return name;
    }


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public class_5250 getInfo(boolean detailed, MinecraftServer server) {
        class_5250 text = new class_2585("§3------------");

        text.method_10852(new class_2585("\n§3Name: §6" + getName()));
        text.method_10852(new class_2585("\n§3Description: §6" + getDesc()));
        text.method_10852(new class_2585("\n§3Owner: §6" + getOwner().getName()));
        // The ranked name list is appended only when detailed is true; otherwise only the count
        // shows.
        text.method_10852(new class_2585("\n§3Members: §6" + getMembers().size() + " " + (detailed ? getMembersList() : "")));
        text.method_10852(new class_2585("\n§3Public: §6" + !requiresInvite));


        // The power totals are looked up through the server rather than the storage field. They
        // are the members' summed power against this colony's claim count.
        ColonyStorage storage = ColonyStorage.get(server);
        int power = storage.getColonyPower(this);
        int used = storage.getUsedPower(this);
        text.method_10852(new class_2585("\n§3Power Used: §6" + used + " §3/ §6" + power));

        text.method_10852(new class_2585("\n§3------------"));

        return text;

    }

    public String getMembersList() {
        List<PermissionedPlayer> ranked = new ArrayList<>(members);
        // Negating the level sorts the highest level first: levels 1, 3, 2 give keys -1, -3, -2
        // and the order 3, 2, 1.
        ranked.sort(Comparator.comparingInt(pp -> -pp.getPermissionLevel().getLevel()));
        return ranked.toString();
    }

    public class_5250 getInfoCompact() {
        String visibility = requiresInvite ? "private" : "public";
        // Throws, as getOwner does, when no member is at OWNER.
        return new class_2585(name + ", a " + visibility + " colony of size " + getMembers().size() + " owned by " + getOwner().getName());
    }


}

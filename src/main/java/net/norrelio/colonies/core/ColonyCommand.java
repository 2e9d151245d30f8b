/*
 * Builds the Brigadier command tree for /colony and its alias /c, and implements each subcommand
 * as a static handler that changes Colony or ClaimStorage state. Most handlers follow one pattern:
 * they resolve the caller's colony through getColony and run their checks in a fixed order. On the
 * first failed check they throw one of the static SimpleCommandExceptionType errors, and only
 * after every check has passed do they change state and send a message. Rank checks go through
 * getPermissionLevel. Some use hasSufficientPermissions for a minimum rank, and others use strict
 * getLevel comparisons when acting on another member. Join, leave, kick and ban also call
 * ColonyStorage.sendUpdates. Each handler's int becomes the Brigadier command result, usually 1,
 * or a count where one is meaningful.
 */
package net.norrelio.colonies.core;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.norrelio.colonies.core.claim.Claim;
import net.norrelio.colonies.core.claim.ClaimStorage;
import net.minecraft.class_156;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2172;
import net.minecraft.class_2196;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.jetbrains.annotations.Nullable;

/**
 * Holds only static members; register is the single entry point, and the private handlers are
 * reached only through the nodes it builds.
 */
public class ColonyCommand {

    /**
     * Each error is built once with a fixed message; handlers call create() to throw a new
     * CommandSyntaxException, which ends the command before any later step runs.
     */
    private static final SimpleCommandExceptionType ADD_DUPLICATE_EXCEPTION = new SimpleCommandExceptionType(new class_2585("A colony with that name already exists."));
    private static final SimpleCommandExceptionType NOT_IN_COLONY_EXCEPTION = new SimpleCommandExceptionType(new class_2585("You must be in a colony to do this."));
    private static final SimpleCommandExceptionType IN_COLONY_EXCEPTION = new SimpleCommandExceptionType(new class_2585("You cannot be in a colony and run this!"));
    private static final SimpleCommandExceptionType ADMIN_REQUIRED = new SimpleCommandExceptionType(new class_2585("You must be a colony admin to run this!"));
    private static final SimpleCommandExceptionType OWNER_REQUIRED = new SimpleCommandExceptionType(new class_2585("You must be a colony owner to run this!"));
    private static final SimpleCommandExceptionType HIGHER_RANK_REQUIRED = new SimpleCommandExceptionType(new class_2585("Your permissions are not sufficient to moderate this player!"));
    private static final SimpleCommandExceptionType NO_SUCH_COLONY_EXISTS = new SimpleCommandExceptionType(new class_2585("Specified colony does not exist."));
    private static final SimpleCommandExceptionType INCORRECT_CONFIRMATION = new SimpleCommandExceptionType(new class_2585("Confirmation check failed!"));
    private static final SimpleCommandExceptionType LEAVE_AS_OWNER = new SimpleCommandExceptionType(new class_2585("Cannot leave a colony you own! Use disband instead."));
    private static final SimpleCommandExceptionType INVITE_REQUIRED = new SimpleCommandExceptionType(new class_2585("An invite is required to join this colony!"));
    private static final SimpleCommandExceptionType DIFFERENT_COLONY_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Player is not in the same colony!"));
    private static final SimpleCommandExceptionType SAME_COLONY_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Player cannot be in the same colony!"));
    private static final SimpleCommandExceptionType UNTRACKED_PLAYER_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Player is not in a colony!"));
    private static final SimpleCommandExceptionType OFFLINE_PLAYER_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Player is offline."));
    private static final SimpleCommandExceptionType COMBAT_LOG_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Cannot teleport after recent combat!"));
    private static final SimpleCommandExceptionType BANNED_EXCEPTION = new SimpleCommandExceptionType(new class_2585("You are banned from this colony!"));
    private static final SimpleCommandExceptionType PLAYER_BANNED_EXCEPTION = new SimpleCommandExceptionType(new class_2585("That player banned from the colony!"));
    private static final SimpleCommandExceptionType CHUNK_ALREADY_CLAIMED_EXCEPTION = new SimpleCommandExceptionType(new class_2585("This chunk is already claimed!"));
    private static final SimpleCommandExceptionType CLAIM_NOT_OWNED_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Your colony does not own this claim!"));
    private static final SimpleCommandExceptionType INVALID_PROPERTY_EXCEPTION = new SimpleCommandExceptionType(new class_2585("The specified property does not exist."));
    private static final SimpleCommandExceptionType NAME_TOO_LONG_EXCEPTION = new SimpleCommandExceptionType(new class_2585("Name cannot be this long."));

    /**
     * Reads the colony names from ColonyStorage each time suggestions are requested, so colonies
     * created or disbanded after registration are reflected.
     */
    private static final SuggestionProvider<class_2168> COLONY_SUGGESTIONS =
            (commandContext, suggestionsBuilder) -> {
                ColonyStorage storage = ColonyStorage.get(commandContext.getSource().method_9211());
                Collection<Colony> colonies = storage.getColonies();
                return class_2172.method_9264(colonies.stream().map(Colony::getName), suggestionsBuilder);
            };

    /**
     * These two strings match the literals compared in modifyProperty exactly, and that comparison
     * is case-sensitive.
     */
    private static final SuggestionProvider<class_2168> MODIFY_CLAIM_SUGGESTIONS =
            (commandContext, suggestionsBuilder) -> class_2172.method_9265(Arrays.asList("mobSpawns", "animalSpawns"), suggestionsBuilder);
    /**
     * Suggests the names in the array from method_3858; the argument still accepts any single
     * word, so the handlers validate the name themselves.
     */
    private static final SuggestionProvider<class_2168> PLAYER_SUGGESTIONS =
            (commandContext, suggestionsBuilder) -> {
                String[] players = commandContext.getSource().method_9211().method_3858();
                return class_2172.method_9253(players, suggestionsBuilder);
            };

    /**
     * A Supplier rather than one shared builder because Brigadier builders are mutable: each call
     * yields a fresh "name" argument, so children or executes attached under one subcommand do not
     * leak into another.
     */
    private static final Supplier<RequiredArgumentBuilder<class_2168, String>> NAME_ARG =
            () -> class_2170.method_9244("name", StringArgumentType.word()).suggests(COLONY_SUGGESTIONS);

    /**
     * Same pattern as NAME_ARG for the "player" argument reused by kick, invite, invite remove,
     * ban, ban revoke, promote and demote.
     */
    private static final Supplier<RequiredArgumentBuilder<class_2168, String>> PLAYER_ARG =
            () -> class_2170.method_9244("player", StringArgumentType.word()).suggests(PLAYER_SUGGESTIONS);


    /**
     * Builds each subcommand as its own node and attaches them all under the "colony" literal; the
     * node returned by dispatcher.register is kept as the redirect target for "c".
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // This name argument has no suggestions because a new colony's name is not yet in storage;
        // duplicates and length are checked in createColony.
        LiteralCommandNode<class_2168> create = class_2170.method_9247("create")
                .then(class_2170.method_9244("name", StringArgumentType.word())
                        .executes(ColonyCommand::createColony)).build();

        LiteralCommandNode<class_2168> desc = class_2170.method_9247("desc")
                .then(class_2170.method_9244("description", class_2196.method_9340())
                        .executes(ColonyCommand::editDescription)).build();

        LiteralCommandNode<class_2168> ls = class_2170.method_9247("list")
                .executes(ColonyCommand::listColonies).build();

        LiteralCommandNode<class_2168> publik = class_2170.method_9247("public")
                .then(class_2170.method_9244("public", BoolArgumentType.bool())
                        .executes(ColonyCommand::setPublic)).build();

        // Without an argument, info passes a null name and describes the caller's own colony; with
        // one it looks the colony up by name.
        LiteralCommandNode<class_2168> info = class_2170.method_9247("info")
                .executes((context) -> colonyInfo(context.getSource(), null))
                .then(NAME_ARG.get()
                        .executes((context) -> colonyInfo(context.getSource(), StringArgumentType.getString(context, "name")))).build();

        // The argument acts as a confirmation: disbandColony compares it with the caller's colony
        // name before removing anything.
        LiteralCommandNode<class_2168> disband = class_2170.method_9247("disband")
                .then(class_2170.method_9244("verify name", StringArgumentType.word())
                        .executes((context) -> disbandColony(context.getSource(), StringArgumentType.getString(context, "verify name")))).build();

        LiteralCommandNode<class_2168> leave = class_2170.method_9247("leave")
                .executes((context) -> leaveColony(context.getSource())).build();

        LiteralCommandNode<class_2168> join = class_2170.method_9247("join")
                .then(NAME_ARG.get()
                        .executes((context) -> joinColony(context.getSource(), StringArgumentType.getString(context, "name")))).build();

        LiteralCommandNode<class_2168> kick = class_2170.method_9247("kick")
                .then(PLAYER_ARG.get()
                        .executes((context) -> kickPlayer(context.getSource(), StringArgumentType.getString(context, "player")))).build();

        // The literal children "list" and "remove" sit beside the player argument; Brigadier
        // prefers a matching literal, so "/colony invite list" lists invites rather than inviting
        // a player named list.
        LiteralCommandNode<class_2168> invite = class_2170.method_9247("invite")
                .then(class_2170.method_9247("list")
                        .executes((context) -> listInvites(context.getSource())))
                .then(class_2170.method_9247("remove")
                        .then(PLAYER_ARG.get()
                                .executes((context) -> removeInvite(context.getSource(), StringArgumentType.getString(context, "player")))))
                .then(PLAYER_ARG.get()
                        .executes((context) -> invitePlayer(context.getSource(), StringArgumentType.getString(context, "player")))).build();

        LiteralCommandNode<class_2168> sethome = class_2170.method_9247("sethome")
                .executes((context) -> setHome(context.getSource())).build();

        LiteralCommandNode<class_2168> home = class_2170.method_9247("home")
                .executes((context) -> teleportHome(context.getSource())).build();

        // Same layout as invite: the "list" and "revoke" literals take precedence over the player
        // argument.
        LiteralCommandNode<class_2168> ban = class_2170.method_9247("ban")
                .then(class_2170.method_9247("list")
                        .executes((context) -> listBans(context.getSource())))
                .then(class_2170.method_9247("revoke")
                        .then(PLAYER_ARG.get()
                                .executes((context) -> revokeBan(context.getSource(), StringArgumentType.getString(context, "player")))))
                .then(PLAYER_ARG.get()
                        .executes((context) -> banPlayer(context.getSource(), StringArgumentType.getString(context, "player")))).build();

        // promote and demote share setPlayerRank and differ only in the target level passed, ADMIN
        // or MEMBER.
        LiteralCommandNode<class_2168> promote = class_2170.method_9247("promote")
                .then(PLAYER_ARG.get()
                        .executes((context) -> setPlayerRank(context.getSource(), StringArgumentType.getString(context, "player"), PermissionLevel.ADMIN))).build();

        LiteralCommandNode<class_2168> demote = class_2170.method_9247("demote")
                .then(PLAYER_ARG.get()
                        .executes((context) -> setPlayerRank(context.getSource(), StringArgumentType.getString(context, "player"), PermissionLevel.MEMBER))).build();

        // Bare "claim" claims the chunk the caller stands in; "remove" and "modify <property>
        // <value>" act on that same chunk.
        LiteralCommandNode<class_2168> claim = class_2170.method_9247("claim")
                .executes((context) -> claimChunk(context.getSource()))
                .then(class_2170.method_9247("remove").executes((context) -> removeClaim(context.getSource())))
                .then(class_2170.method_9247("modify")
                        .then(class_2170.method_9244("property", StringArgumentType.word())
                        .suggests(MODIFY_CLAIM_SUGGESTIONS)
                        .then(class_2170.method_9244("value", BoolArgumentType.bool())
                        .executes((context) -> modifyProperty(context.getSource(), StringArgumentType.getString(context, "property"), BoolArgumentType.getBool(context, "value"))))))
                .build();

        LiteralCommandNode<class_2168> power = class_2170.method_9247("power")
                .executes(ColonyCommand::checkPower).build();

        // Both prefixes share this one tree because "c" redirects to the node returned here.
        LiteralCommandNode<class_2168> literalCommandNode = dispatcher.register(class_2170.method_9247("colony")
                .then(create)
                .then(desc)
                .then(ls)
                .then(publik)
                .then(info)
                .then(disband)
                .then(leave)
                .then(join)
                .then(kick)
                .then(invite)
                .then(sethome)
                .then(home)
                .then(ban)
                .then(promote)
                .then(demote)
                .then(claim)
                .then(power));

        // "/c" is a short alias for "/colony"
        dispatcher.register(class_2170.method_9247("c")
                .redirect(literalCommandNode));

    }


    /**
     * Reports the caller's power against ColonyStorage.getMaxPowerPerPlayer and returns the power
     * itself as the command result, so a player with 0 power yields result 0.
     */
    private static int checkPower(CommandContext<class_2168> context) throws CommandSyntaxException {
        ColonyStorage storage = ColonyStorage.get(context.getSource().method_9211());
        class_1657 playerEntity = context.getSource().method_9207();
        int power = storage.getPower(PlayerData.fromPlayer(playerEntity));
        context.getSource().method_9226(new class_2585("Current power: §6" +
                power + " §3/ §6" + ColonyStorage.getMaxPowerPerPlayer()), false);
        return power;
    }

    /**
     * Removes the claim on the chunk containing the caller's block position. The ownership test
     * runs before the rank test, so a non-admin standing on another colony's chunk gets
     * CLAIM_NOT_OWNED_EXCEPTION rather than ADMIN_REQUIRED.
     */
    private static int removeClaim(class_2168 source) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        class_1923 pos = ClaimStorage.getChunkPos(source.method_9207().method_24515());
        ClaimStorage storage = ClaimStorage.get(source.method_9225());
        String owner = storage.getClaimOwner(pos);

        // equalsIgnoreCase returns false for a null owner, so an unclaimed chunk is rejected here
        // too; names differing only in case count as the same colony.
        if(!colony.getName().equalsIgnoreCase(owner))
            throw CLAIM_NOT_OWNED_EXCEPTION.create();

        PermissionLevel permissionLevel = getPermissionLevel(source, colony);
        if(!permissionLevel.hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();

        storage.removeClaim(pos);
        source.method_9226(new class_2585("Chunk is no longer claimed!"), true);
        return 1;
    }

    /**
     * Changes one flag on the Claim of the current chunk after confirming the caller's colony owns
     * it; the chunk position is derived twice from the same player position, once for the owner
     * and once to fetch the Claim.
     */
    private static int modifyProperty(class_2168 source, String property, boolean value) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        ClaimStorage storage = ClaimStorage.get(source.method_9225());
        String owner = storage.getClaimOwner(ClaimStorage.getChunkPos(source.method_9207().method_24515()));

        if(!colony.getName().equalsIgnoreCase(owner))
            throw CLAIM_NOT_OWNED_EXCEPTION.create();

        Claim claim = storage.getClaim(ClaimStorage.getChunkPos(source.method_9207().method_24515()));
        // Property names are compared case-sensitively, so "mobspawns" falls through to
        // INVALID_PROPERTY_EXCEPTION and nothing is changed.
        if(property.equals("mobSpawns")) {
            claim.setMobSpawns(value);
            // For value false the message reads "Mobs will no longer spawn on this claim."; for
            // true the inserted text is empty.
            source.method_9226(new class_2585("Mobs will " + (value ? "": "no longer ") + "spawn on this claim."), false);


        } else if (property.equals("animalSpawns")) {
            claim.setAnimalSpawns(value);
            source.method_9226(new class_2585("Animals will " + (value ? "": "no longer ") + "spawn on this claim."), false);

        }
        else
            throw INVALID_PROPERTY_EXCEPTION.create();


        return 1;
    }

    /**
     * Claims the chunk at the player's position for the caller's colony through
     * ClaimStorage.claimLand.
     */
    private static int claimChunk(class_2168 source) throws CommandSyntaxException {
        class_1657 player = source.method_9207();
        Colony colony = getColony(source);
        if(colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        class_1923 pos = new class_1923(player.field_6024, player.field_5980);
        ClaimStorage storage = ClaimStorage.get(source.method_9225());
        String owner = storage.getClaimOwner(pos);


        // A chunk held by any colony blocks the claim unless isClaimOverridable reports it can be
        // taken; an unowned chunk (null owner) passes. Example: a chunk owned by colony B and
        // marked overridable can be claimed by colony A.
        if(owner != null && !storage.isClaimOverridable(pos)) {
            throw CHUNK_ALREADY_CLAIMED_EXCEPTION.create();
        }

        // Even an overridable chunk is refused when it already belongs to the caller's own colony,
        // compared case-insensitively, so claimLand is never reached for a colony's own chunk.
        if(colony.getName().equalsIgnoreCase(owner))
            throw CHUNK_ALREADY_CLAIMED_EXCEPTION.create();

        storage.claimLand(colony, pos);
        source.method_9226(new class_2585("Chunk claimed!"), false);
        return 1;
    }

    /**
     * Sets another member's rank to newLevel. The caller must strictly outrank both the new level
     * and the target's current level by getLevel. Example: an ADMIN promoting someone to ADMIN
     * fails the first test because the levels are equal.
     */
    private static int setPlayerRank(class_2168 source, String player, PermissionLevel newLevel) throws CommandSyntaxException {
        Colony colony = getColony(source);
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        if (colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        // Checking against newLevel first means nobody can grant a rank equal to or above their
        // own, whoever the target is.
        if(getPermissionLevel(source, colony).getLevel() <= newLevel.getLevel())
            throw HIGHER_RANK_REQUIRED.create();

        Colony playerArgColony = storage.getColonyFromPlayerName(player);

        // Reference comparison: the named player's colony must be the very same Colony instance as
        // the caller's.
        if(playerArgColony != colony)
            throw DIFFERENT_COLONY_EXCEPTION.create();

        PermissionedPlayer target = storage.getTrackedMemberPlayerInfoFromName(player);

        if(getPermissionLevel(source, colony).getLevel() <= target.getPermissionLevel().getLevel())
            throw HIGHER_RANK_REQUIRED.create();

        source.method_9226(new class_2585("Set player rank to " + newLevel.name().toLowerCase() + "."), false);
        target.setPermissionLevel(newLevel);

        return 1;
    }

    /**
     * Removes every ban whose name matches case-insensitively and returns how many were removed,
     * so the result is 0 when none match.
     */
    private static int revokeBan(class_2168 source, String player) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();
        if(!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();
        // Matches are gathered first and removed afterwards because removing inside the for-each
        // would change the collection during iteration.
        List<PlayerData> toRemove = new ArrayList<>();
        for(PlayerData data : colony.getBans())
            if(data.getName().equalsIgnoreCase(player))
                toRemove.add(data);
        colony.getBans().removeAll(toRemove);
        if(toRemove.size() > 0)
            source.method_9226(new class_2585("Revoked " + player + "'s ban."), false);
        else
            source.method_9226(new class_2585("No matching ban found."), false);
        return toRemove.size();

    }

    /**
     * Any member may list bans; the result is the number of bans, 0 when the list is empty.
     */
    private static int listBans(class_2168 source) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();
        if(colony.getBans().size() > 0)
            source.method_9226(new class_2585("Bans: " + colony.getBans().stream().map(PlayerData::getName).collect(Collectors.joining(", ")))
                    , false);
        else
            source.method_9226(new class_2585("No active bans."), false);
        return colony.getBans().size();
    }

    /**
     * Bans a member of the caller's colony. It adds the target's PlayerData to the ban list, calls
     * sendUpdates, removes the target from the members and, if the target is found online, sends
     * them a message.
     */
    private static int banPlayer(class_2168 source, String player) throws CommandSyntaxException {
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Colony colony = storage.getColony(source.method_9207());
        if (colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        if(!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();

        // The target must currently belong to the same colony, so this command cannot ban a player
        // who has already left.
        if(storage.getColonyFromPlayerName(player) != colony)
            throw DIFFERENT_COLONY_EXCEPTION.create();

        PermissionedPlayer data = storage.getTrackedMemberPlayerInfoFromName(player);

        if(data == null)
            throw UNTRACKED_PLAYER_EXCEPTION.create();

        // Strict comparison: a caller cannot ban someone of equal rank, so one admin cannot ban
        // another.
        if(getPermissionLevel(source, colony).getLevel() <= data.getPermissionLevel().getLevel())
            throw HIGHER_RANK_REQUIRED.create();

        colony.getBans().add(data.getPlayerData());
        // Called with true before the member is removed, as kick and leave also do, so the target
        // is still in getMembers() at the time of the call.
        ColonyStorage.sendUpdates(source.method_9211(), colony, data.getPlayerData(), true);
        colony.getMembers().remove(data);


        source.method_9226(new class_2585(player + " is now banned from your colony."), true);

        // Looked up by name; a null result only skips the message, and the ban stands either way.
        class_3222 spe = source.method_9211().method_3760().method_14566(player);
        if(spe != null) {
            spe.method_9203(new class_2585("You were banned from " + colony.getName() + "."), class_156.field_25140);
        }

        return 1;
    }

    /**
     * Teleports the caller to the colony home; any member may use it, but when method_6065 returns
     * non-null the command refuses with COMBAT_LOG_EXCEPTION.
     */
    private static int teleportHome(class_2168 source) throws CommandSyntaxException  {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        if (source.method_9207().method_6065() != null)
            throw COMBAT_LOG_EXCEPTION.create();


        class_2338 home = colony.getHome();
        // A missing home only sends a message, and the command still returns 1.
        if(home == null)
            source.method_9226(new class_2585("No home was found"), false);
        else {
            // The player is taken to the home's world; a home saved without one is in the
            // overworld.
            class_3218 world = source.method_9211().method_30002();
            // Each key's method_29177 string is compared with getHomeWorld; on a match that world
            // replaces the default, and if no key matches the default stays.
            for (class_5321<class_1937> key : source.method_9211().method_29435())
                if (key.method_29177().toString().equals(colony.getHomeWorld()))
                    world = source.method_9211().method_3847(key);
            class_3222 player = source.method_9207();
            // Passes the player's own field_6031 and field_5965 through unchanged, so only the
            // position and world change.
            player.method_14251(world, home.method_10263(), home.method_10264(), home.method_10260(), player.field_6031, player.field_5965);
            source.method_9226(new class_2585("Whoosh!"), false);
        }
        return 1;
    }

    /**
     * Stores the caller's block position and current world as the home; requires admin rank and
     * that the caller stands on a chunk their colony owns.
     */
    private static int setHome(class_2168 source) throws CommandSyntaxException {
        Colony colony = getColony(source);

        if(colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        if (!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN)) {
            throw ADMIN_REQUIRED.create();
        }

        class_1923 pos = ClaimStorage.getChunkPos(source.method_9207().method_24515());
        ClaimStorage storage = ClaimStorage.get(source.method_9225());
        String owner  = storage.getClaimOwner(pos);
        if(!colony.getName().equalsIgnoreCase(owner))
            throw CLAIM_NOT_OWNED_EXCEPTION.create();


        class_2338 current = source.method_9207().method_24515();
        colony.setHome(current, source.method_9225().method_27983());
        source.method_9226(new class_2585("Set the colony home to your current position."), false);
        return 1;
    }

    /**
     * Removes every pending invite whose name matches case-insensitively and returns the count
     * removed, which is 0 when no invite matches.
     */
    private static int removeInvite(class_2168 source, String player) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();


        if (!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN)) {
            throw ADMIN_REQUIRED.create();
        }
        List<PlayerData> toRemove = new ArrayList<>();
        for(PlayerData data : colony.getPendingInvites())
            if(data.getName().equalsIgnoreCase(player))
                toRemove.add(data);
        colony.getPendingInvites().removeAll(toRemove);
        if(toRemove.size() > 0)
            source.method_9226(new class_2585("Removed invite(s) for player " + player), false);
        else
            source.method_9226(new class_2585("No matching invite found."), false);
        return toRemove.size();
    }

    /**
     * Open to any member; returns the number of pending invites.
     */
    private static int listInvites(class_2168 source) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();
        if(colony.getPendingInvites().size() > 0)
            source.method_9226(new class_2585("Invites: " + colony.getPendingInvites().stream().map(PlayerData::getName).collect(Collectors.joining(", ")))
                    , false);
        else
            source.method_9226(new class_2585("No pending invites."), false);
        return colony.getPendingInvites().size();
    }

    /**
     * Invites a player who must be found online, because the looked-up entity supplies both the
     * PlayerData and the target of the message. Checks run in order: target online, caller's
     * colony, caller's rank, target's colony, target's ban.
     */
    private static int invitePlayer(class_2168 source, String player) throws CommandSyntaxException {
        class_3222 spe = source.method_9211().method_3760().method_14566(player);
        if(spe == null)
            throw OFFLINE_PLAYER_EXCEPTION.create();


        PlayerData playerData = PlayerData.fromPlayer(spe);

        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Colony colony = storage.getColony(source.method_9207());
        if (colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        if (!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN)) {
            throw ADMIN_REQUIRED.create();
        }

        // Uses equals against the target's colony, so a member of a different colony passes this
        // check and can be invited.
        if(colony.equals(storage.getColony(spe)))
            throw SAME_COLONY_EXCEPTION.create();

        // contains relies on PlayerData equality, the same equality joinColony uses to find the
        // invite and the ban.
        if(colony.getBans().contains(playerData))
            throw PLAYER_BANNED_EXCEPTION.create();


        // An invite reserves nothing; joinColony consults it only when the colony requires
        // invites.
        colony.getPendingInvites().add(playerData);
        source.method_9226(new class_2585("Successfully invited " + player + "!"), true);
        spe.method_9203(new class_2585("You were invited to "
                + colony.getName() + " by "
                + source.method_9207().method_5820() + "."), class_156.field_25140);
        return 1;
    }

    /**
     * Follows the same checks as banPlayer but adds no ban, so the kicked player can rejoin under
     * the colony's normal join rules.
     */
    private static int kickPlayer(class_2168 source, String player) throws CommandSyntaxException {
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Colony colony = storage.getColony(source.method_9207());

        if (colony == null) {
            throw NOT_IN_COLONY_EXCEPTION.create();
        }

        if(!getPermissionLevel(source, colony).hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();

        if(storage.getColonyFromPlayerName(player) != colony)
            throw DIFFERENT_COLONY_EXCEPTION.create();

        PermissionedPlayer data = storage.getTrackedMemberPlayerInfoFromName(player);

        if(data == null)
            throw UNTRACKED_PLAYER_EXCEPTION.create();

        if(getPermissionLevel(source, colony).getLevel() <= data.getPermissionLevel().getLevel())
            throw HIGHER_RANK_REQUIRED.create();

        // true is the flag used for departures, as in ban and leave, and the call comes before
        // removal from getMembers().
        ColonyStorage.sendUpdates(source.method_9211(), colony, data.getPlayerData(), true);
        colony.getMembers().remove(data);
        source.method_9226(new class_2585("Kicked player " + player + " from colony."), true);

        class_3222 spe = source.method_9211().method_3760().method_14566(player);
        if(spe != null) {
            spe.method_9203(new class_2585("You were kicked from the colony by "
                    + source.method_9207().method_5820() + "."), class_156.field_25140);

        }
        return 1;
    }

    /**
     * Joins the named colony. Checks run in order: caller already in a colony, colony exists,
     * invite (only when requiresInvite), then ban. A banned player trying an invite-only colony
     * without an invite therefore gets INVITE_REQUIRED, not BANNED_EXCEPTION.
     */
    private static int joinColony(class_2168 source, String name) throws CommandSyntaxException {
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Colony colony = storage.getColony(name);
        Colony currentColony = getColony(source);
        if(currentColony != null)
            throw IN_COLONY_EXCEPTION.create();

        if (colony == null) {
            throw NO_SUCH_COLONY_EXISTS.create();
        }
        PlayerData data = PlayerData.fromPlayer(source.method_9207());

        if(colony.requiresInvite()) {
            if (!colony.getPendingInvites().contains(data)) {
                throw INVITE_REQUIRED.create();
            }
        }

        if(colony.getBans().contains(data))
            throw BANNED_EXCEPTION.create();

        // New members always start at MEMBER; sendUpdates runs afterwards with false, the flag
        // used when joining.
        colony.getMembers().add(new PermissionedPlayer(data, PermissionLevel.MEMBER));
        ColonyStorage.sendUpdates(source.method_9211(), colony, data, false);

        // The used invite is cleared only for invite-only colonies; in a public colony any pending
        // invite for the player stays in the list.
        if(colony.requiresInvite())
            colony.getPendingInvites().remove(data);

        source.method_9226(new class_2585("Successfully joined " + colony.getName() + "!"), true);
        return 1;
    }

    /**
     * Leaves the caller's colony; a member whose rank is sufficient for OWNER is refused and must
     * disband instead.
     */
    private static int leaveColony(class_2168 source) throws CommandSyntaxException {
        Colony colony = getColony(source);
        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        PlayerData data = PlayerData.fromPlayer(source.method_9207());
        // The caller's entry is found by PlayerData equality; getColony already found the colony,
        // so a missing entry means storage and the member list disagree, reported with
        // IllegalStateException rather than a command error.
        PermissionedPlayer pp = colony.getMembers().stream().filter(i -> i.getPlayerData().equals(data)).findFirst().orElse(null);

        if(pp == null)
            throw new IllegalStateException("Player in colony not found in colony!");

        if(pp.getPermissionLevel().hasSufficientPermissions(PermissionLevel.OWNER))
            throw LEAVE_AS_OWNER.create();

        ColonyStorage.sendUpdates(source.method_9211(), colony, data, true);

        colony.getMembers().remove(pp);
        source.method_9226(new class_2585("Left the colony."), true);
        return 1;

    }

    /**
     * Removes the caller's colony after the owner check and a case-insensitive name confirmation,
     * so a colony named "Harbor" accepts "harbor"; the message echoes the name as typed.
     */
    private static int disbandColony(class_2168 source, String name) throws CommandSyntaxException {
        Colony colony = getColony(source);

        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        PermissionLevel permissionLevel = getPermissionLevel(source, colony);
        if(!permissionLevel.hasSufficientPermissions(PermissionLevel.OWNER))
         throw OWNER_REQUIRED.create();

        if(!colony.getName().equalsIgnoreCase(name))
            throw INCORRECT_CONFIRMATION.create();

        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        storage.removeColony(colony);
        source.method_9226(new class_2585("Colony " + name + " disbanded."), true);
        return 1;
    }

    /**
     * A null name shows the caller's colony, otherwise the named one; the details always come from
     * getInfo with true, unlike listColonies.
     */
    private static int colonyInfo(class_2168 source, String name) throws CommandSyntaxException {
        Colony colony;
        if(name == null) {
            colony = getColony(source);
            if (colony == null)
                throw NOT_IN_COLONY_EXCEPTION.create();
        } else {
            ColonyStorage storage = ColonyStorage.get(source.method_9211());
            colony = storage.getColony(name);
            if (colony == null)
                throw NO_SUCH_COLONY_EXISTS.create();

        }
        source.method_9226(colony.getInfo(true, source.method_9211()), false);
        return 1;

    }

    /**
     * Requires admin rank and stores the inverse of the argument: public true sets requiresInvite
     * to false, and public false sets it to true.
     */
    private static int setPublic(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        boolean isPublic = BoolArgumentType.getBool(context, "public");
        Colony colony = getColony(source);

        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        PermissionLevel permissionLevel = getPermissionLevel(source, colony);

        if(!permissionLevel.hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();

        colony.setRequiresInvite(!isPublic);

        if(isPublic) {
            source.method_9226(new class_2585("Colony is now public!"), true);
        } else {
            source.method_9226(new class_2585("Colony now requires an invite!"), true);
        }

        return 1;
    }


    /**
     * Chooses output by colony count. With more than 4 colonies, each is shown with
     * getInfoCompact; otherwise getInfo is used, with a first argument that is true only for
     * colonies of 5 or fewer members. Example: of 3 colonies, one with 7 members gets
     * getInfo(false, ...). Returns the count, 0 when there are none.
     */
    private static int listColonies(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Set<Colony> colonies = storage.getColonies();
        if (colonies.size() == 0)
            source.method_9226(new class_2585("There are no colonies!"), false);
        else
            for (Colony colony : colonies)
                if(colonies.size() > 4)
                    source.method_9226(colony.getInfoCompact(), false);
                else
                    source.method_9226(colony.getInfo(colony.getMembers().size() <= 5, source.method_9211()), false);
        return storage.getColonies().size();
    }


    /**
     * Requires admin rank, reads the "description" argument as text and stores the result of
     * method_10851 through setDesc.
     */
    private static int editDescription(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_2561 description = class_2196.method_9339(context, "description");
        Colony colony = getColony(source);

        if(colony == null)
            throw NOT_IN_COLONY_EXCEPTION.create();

        PermissionLevel permissionLevel = getPermissionLevel(source, colony);

        if(!permissionLevel.hasSufficientPermissions(PermissionLevel.ADMIN))
            throw ADMIN_REQUIRED.create();

        colony.setDesc(description.method_10851());
        source.method_9226(new class_2585("Updated colony description!"), false);

        return 1;
    }

    /**
     * Returns the caller's colony or null; handlers that need a colony turn null into
     * NOT_IN_COLONY_EXCEPTION themselves.
     */
    @Nullable
    private static Colony getColony(class_2168 source) throws CommandSyntaxException {
        class_1657 player = source.method_9207();
        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        return storage.getColony(player);
    }


    /**
     * Returns the calling player's rank in the given colony from Colony.getPermissionLevel; each
     * caller checks for a null colony and throws NOT_IN_COLONY_EXCEPTION before calling this.
     */
    private static PermissionLevel getPermissionLevel(class_2168 source, Colony colony) throws CommandSyntaxException {
        if(colony == null)
            throw IN_COLONY_EXCEPTION.create();
        return colony.getPermissionLevel(PlayerData.fromPlayer(source.method_9207()));
    }

    /**
     * Creates a colony owned by the caller. Checks run in order: caller not already in a colony,
     * name unused, name at most 16 characters, so a 17-character name fails only after the
     * duplicate lookup.
     */
    private static int createColony(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        String name = StringArgumentType.getString(context, "name");

        ColonyStorage storage = ColonyStorage.get(source.method_9211());
        Colony colony = getColony(source);

        if(colony != null)
            throw IN_COLONY_EXCEPTION.create();

        if (storage.getColony(name) != null)
            throw ADD_DUPLICATE_EXCEPTION.create();

        if(name.length() > 16)
            throw NAME_TOO_LONG_EXCEPTION.create();
        class_1657 playerEntity = source.method_9207();

        // The new Colony receives the creator's PlayerData and the storage itself before being
        // added to that storage.
        storage.addColony(new Colony(PlayerData.fromPlayer(playerEntity), name, storage));
        source.method_9226(new class_2585("New colony successfully created!"), true);
        return 1;
    }



}

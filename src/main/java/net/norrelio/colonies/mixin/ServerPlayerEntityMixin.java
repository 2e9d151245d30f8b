/*
 * Adds colony behaviour to the server player through injections into its tick, save, load, death
 * and copy methods. At the head of each tick, if the two coordinate fields changed since the tail
 * of the previous tick, it looks up the claim owner there and reports it. Modded clients get an
 * UPDATE_HUD packet and others get action-bar text. A second head injection counts down an error
 * cooldown and a power timer, and adds one passive power through ColonyStorage when the timer runs
 * out. The timer is saved as "nextPowTick", carried across copyFrom, and each death costs two
 * power.
 */
package net.norrelio.colonies.mixin;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.norrelio.colonies.Colonies;
import net.norrelio.colonies.Packet;
import net.norrelio.colonies.core.ColonyStorage;
import net.norrelio.colonies.core.PlayerData;
import net.norrelio.colonies.core.claim.ClaimStorage;
import net.norrelio.colonies.core.networking.NetworkStorage;
import net.norrelio.colonies.util.Colonial;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2585;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3222.class)
public abstract class ServerPlayerEntityMixin extends class_1657 implements Colonial {

    /**
     * Values stored at the tail of the last tick; MIN_VALUE makes the first tick always run a
     * claim lookup.
     */
    @Unique
    private int lastChunkX = Integer.MIN_VALUE;

    @Unique
    private int lastChunkZ = Integer.MIN_VALUE;


    /**
     * Owner last reported, null for wilderness; only used to skip repeated wilderness reports.
     */
    private String currentColony = null;

    @Shadow
    public abstract class_3218 method_14220();

    @Shadow
    public abstract void method_9203(class_2561 message, UUID sender);

    @Shadow @Final public MinecraftServer field_13995;

    @Shadow public abstract void method_7353(class_2561 message, boolean actionBar);

    public ServerPlayerEntityMixin(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(world, pos, yaw, profile);
    }

    @SuppressWarnings("UnstableApiUsage")
    @Inject(method = "tick", at = @At("HEAD"))
    public void chunkInfo(CallbackInfo ci) {
        // Runs only on ticks whose coordinates differ from those saved by updateLastChunk.
        if (lastChunkZ != this.field_5980 || lastChunkX != this.field_6024) {
            ClaimStorage storage = ClaimStorage.get(method_14220());
            class_1923 pos =new class_1923(this.field_6024, this.field_5980);
            String owner =  storage.getClaimOwner(pos);
            // Only wilderness-to-wilderness moves are skipped; moving between two chunks of the
            // same owner reports again.
            if(owner != null || currentColony != null) {
                currentColony = owner;
                onTerritoryChange(owner,  storage.getFormattedClaimOwner(pos));
            }
        }
    }

    private void onTerritoryChange(String owner,  String formatted) {

        // The second argument true puts the text on the action bar rather than in chat.
        if (NetworkStorage.MODDED_CONNECTIONS.contains(this.method_5667())) {
            class_2540 buf = new class_2540(Unpooled.buffer());
            // Layout: a boolean that is true for wilderness, then the formatted owner only when it
            // is false, so the reader must check the boolean before reading the string.
            buf.writeBoolean(owner == null);
            if(owner != null) {
                buf.method_10814(formatted);
            }
            // Cast through Object because the mixin class is not statically a subtype of the
            // target.
            ServerPlayNetworking.send((class_3222) (Object) this, Packet.UPDATE_HUD, buf);
        }
        else {
            if(owner == null) {
                method_7353(new class_2585("§2~Wilderness"), true);
            }
            else {
                method_7353(new class_2585("§2~" + formatted), true);
            }
        }
    }

    /**
     * TAIL runs after the HEAD check, so the next tick compares against this tick's final
     * coordinates.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    public void updateLastChunk(CallbackInfo ci) {
        lastChunkX = this.field_6024;
        lastChunkZ = this.field_5980;
    }

    /**
     * Ticks left before another error may be shown.
     */
    @Unique
    private int errorCd = 0;

    @Override
    public void sendError(String message) {
        // Every call resets the cooldown to 20 ticks, shown or not, so repeated errors stay silent
        // until 20 ticks pass with none.
        if (errorCd == 0)
            method_7353(new class_2585(message).method_10862(class_2583.field_24360.method_10977(class_124.field_1061)), false);
        errorCd = 20;
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tickCountdowns(CallbackInfo ci) {
        if (errorCd > 0)
            errorCd--;

        // For example, 30 seconds gives 600 ticks.
        int ticksPerPower = 20 * Colonies.configHandler.getConfig().getSecondsPerPowerRegen();

        // Clamps a saved or copied timer that is longer than the current interval.
        if(nextPower > ticksPerPower) {
            nextPower = ticksPerPower;
        }

        // With 600 ticks the timer runs from 600 down to 1, then awards on the next tick, so one
        // award every 600 ticks.
        if (nextPower > 1) {
            nextPower--;
        } else {
            ColonyStorage storage = ColonyStorage.get(field_13995);
            PlayerData data = PlayerData.fromPlayer(this);
            int prev = storage.getPower(data);
            storage.incrementPower(data);
            // The message is sent only if the stored power actually rose.
            if (prev < storage.getPower(data)) {
                this.method_7353(new class_2585("§6+1§3 power (passive). Current power: §6" + storage.getPower(data) + " §3/ §6" + ColonyStorage.getMaxPowerPerPlayer()), false);
            }
            nextPower = ticksPerPower;

        }
    }

    /**
     * Starts at MIN_VALUE, which is neither above the cap nor above 1, so a player with no saved
     * value gains power on the first tick.
     */
    @Unique
    private int nextPower = Integer.MIN_VALUE;

    @Inject(method = "writeCustomDataToTag", at = @At("HEAD"))
    public void powTickToTag(class_2487 tag, CallbackInfo ci) {
        tag.method_10569("nextPowTick", nextPower);
    }

    @Inject(method = "readCustomDataFromTag", at = @At("HEAD"))
    public void powTickFromTag(class_2487 tag, CallbackInfo ci) {
        // A missing key gives a full interval instead of the MIN_VALUE default, so a loaded player
        // without a saved timer waits before the first award.
        nextPower = tag.method_10545("nextPowTick") ? tag.method_10550("nextPowTick") : 20 * Colonies.configHandler.getConfig().getSecondsPerPowerRegen();
    }

    @Inject(method = "onDeath", at = @At("HEAD"))
    public void deathPowerLoss(class_1282 source, CallbackInfo ci) {
        ColonyStorage storage = ColonyStorage.get(field_13995);
        // The message reports the stored value read after the decrement.
        storage.decrementPower(PlayerData.fromPlayer(this),  2);
        method_7353(new class_2585("§6-2§3 power (death). Current power: §6" + storage.getPower(PlayerData.fromPlayer(this)) + " §3/ §6" + ColonyStorage.getMaxPowerPerPlayer()), false);

    }

    @Override
    public int getNextPower() {
        return nextPower;
    }

    @Inject(method = "copyFrom", at = @At("HEAD"))
    public void copyCustomInfo(class_3222 oldPlayer, boolean alive, CallbackInfo ci) {
        // Keeps the countdown in the new player instance instead of restarting it from MIN_VALUE.
        nextPower = ((Colonial)oldPlayer).getNextPower();
    }
}

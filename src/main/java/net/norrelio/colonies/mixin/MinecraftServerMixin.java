/*
 * Gives the server a single ColonyStorage, created when the constructor finishes and exposed
 * through ColonyContainer.getStorage. Each time the server saves, colony data is written first,
 * and then every loaded world's ClaimStorage is saved into its own dimension folder.
 */
package net.norrelio.colonies.mixin;

import com.mojang.authlib.GameProfileRepository;
import com.mojang.authlib.minecraft.MinecraftSessionService;
import com.mojang.datafixers.DataFixer;

import java.net.Proxy;

import net.norrelio.colonies.core.ColonyStorage;
import net.norrelio.colonies.core.claim.ClaimStorage;
import net.norrelio.colonies.util.ColonyContainer;
import net.minecraft.class_1937;
import net.minecraft.class_32;
import net.minecraft.class_3283;
import net.minecraft.class_3312;
import net.minecraft.class_3950;
import net.minecraft.class_5219;
import net.minecraft.class_5350;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin implements ColonyContainer {

    @Unique
    private ColonyStorage colonyStorage;


    /**
     * At RETURN the server is fully built, so the session can be passed to ColonyStorage for its
     * file paths.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void initData(Thread serverThread, class_5455.class_5457 registryManager, class_32.class_5143 session, class_5219 saveProperties, class_3283 resourcePackManager, Proxy proxy, DataFixer dataFixer, class_5350 serverResourceManager, MinecraftSessionService sessionService, GameProfileRepository gameProfileRepository, class_3312 userCache, class_3950 worldGenerationProgressListenerFactory, CallbackInfo ci) {
        MinecraftServer server = ((MinecraftServer) (Object) this);
        colonyStorage = new ColonyStorage(server, session);
    }


    /**
     * Colony data and each world's claims are written each time the server saves, after its own
     * save finishes.
     */
    @Inject(method = "save", at = @At("RETURN"))
    private void saveClaimData(boolean suppressLogs, boolean flush, boolean force, CallbackInfoReturnable<Boolean> cir) {
        MinecraftServer server = ((MinecraftServer) (Object) this);
        this.colonyStorage.save();
        // Each world's storage is fetched from the world object for its key, and saved under that
        // key's dimension folder.
        for (class_5321<class_1937> key : server.method_29435())
            ClaimStorage.get(server.method_3847(key)).save(server, key);
    }

    @Override
    public ColonyStorage getStorage() {
        return colonyStorage;
    }
}

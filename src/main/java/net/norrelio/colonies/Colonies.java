/*
 * Sets up the mod on the server. It registers ColonyCommand with each dispatcher the command
 * callback supplies, then builds the config handler with defaults of 10 max power per player and
 * 1800 seconds per regenerated power and registers it as server config. A MOD_INSTALLED receiver
 * then adds the value of player.method_5667() to NetworkStorage.MODDED_CONNECTIONS, queued on the
 * server thread through server.execute.
 */
package net.norrelio.colonies;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.norrelio.colonies.core.ColonyCommand;
import net.norrelio.colonies.core.networking.NetworkStorage;
import net.norrelio.norrelio_lib.config.ConfigHandler;
import net.norrelio.norrelio_lib.config.ConfigRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@SuppressWarnings("UnstableApiUsage")
public class Colonies implements ModInitializer{

    public static final Logger logger = LogManager.getLogger("Land Grab");
    /**
     * Null until onInitialize runs, and ColonyStorage.getMaxPowerPerPlayer reads it, so any power
     * lookup needs initialization first.
     */
    public static ConfigHandler<Config> configHandler;

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> ColonyCommand.register(dispatcher));
        configHandler = new ConfigHandler<>(new Config(10, 1800),"colonies");
        ConfigRegistry.registerServerConfig(configHandler);

        //Client reports that it has the mod installed
        ServerPlayNetworking.registerGlobalReceiver(Packet.MOD_INSTALLED, (server, player, handler, buf, responseSender) ->
                server.execute(() -> NetworkStorage.MODDED_CONNECTIONS.add(player.method_5667())));

    }
}

// Stand-in for norrelio_lib's ConfigRegistry: server configs are read from the server's config
// folder as the server starts.
package net.norrelio.norrelio_lib.config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConfigRegistry {

    private static final List<ConfigHandler<?>> SERVER_CONFIGS = new ArrayList<>();

    private ConfigRegistry() {
    }

    public static void registerServerConfig(ConfigHandler<?> handler) {
        SERVER_CONFIGS.add(handler);
    }

    public static void loadServerConfigs(File folder) {
        for (ConfigHandler<?> handler : SERVER_CONFIGS)
            handler.load(folder);
    }
}

// Stand-in for Fabric Loader: finds each mod's fabric.mod.json on the class path, names the Mixin
// configs it declares (MixinAgent weaves them) and calls its entrypoints.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {

    private static final Set<String> STARTED = new HashSet<>();

    private FabricLoader() {
    }

    static List<JsonObject> mods() {
        List<JsonObject> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json")))
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return mods;
    }

    static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        // Ignores an object entry's environment field, which Fabric Loader uses to load a config
        // on one side only.
        for (JsonObject mod : mods())
            if (mod.has("mixins"))
                for (JsonElement config : mod.getAsJsonArray("mixins"))
                    configs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
        return configs;
    }

    /**
     * Calls every mod's entrypoints of one kind ("main" or "client"), once in this process.
     */
    public static synchronized void runEntrypoints(String kind) {
        if (!STARTED.add(kind))
            return;
        for (JsonObject mod : mods()) {
            if (!mod.has("entrypoints") || !mod.getAsJsonObject("entrypoints").has(kind))
                continue;
            for (JsonElement entry : mod.getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                Object instance;
                try {
                    // Takes each entry only as a class name built with its no-argument
                    // constructor, while Fabric Loader also takes adapter objects and
                    // Class::member references.
                    instance = Class.forName(entry.getAsString()).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + entry.getAsString(), e);
                }
                if (kind.equals("client"))
                    ((ClientModInitializer) instance).onInitializeClient();
                else
                    ((ModInitializer) instance).onInitialize();
            }
        }
    }
}

// Stand-in for norrelio_lib's ConfigHandler: one config kept as config/<name>.json, whose keys are
// the config class's field names.
package net.norrelio.norrelio_lib.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

public class ConfigHandler<T> {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final T defaults;
    private final String name;
    private T config;

    public ConfigHandler(T defaults, String name) {
        this.defaults = defaults;
        this.name = name;
        this.config = defaults;
    }

    public T getConfig() {
        return config;
    }

    /**
     * Reads the file in that folder over the defaults, or writes the defaults when it is absent.
     */
    @SuppressWarnings("unchecked")
    public void load(File folder) {
        File file = new File(folder, name + ".json");
        try {
            if (!file.exists()) {
                folder.mkdirs();
                try (Writer writer = Files.newBufferedWriter(file.toPath())) {
                    GSON.toJson(defaults, writer);
                }
                config = defaults;
                return;
            }
            JsonObject values = GSON.toJsonTree(defaults).getAsJsonObject();
            try (Reader reader = Files.newBufferedReader(file.toPath())) {
                for (Map.Entry<String, JsonElement> entry : JsonParser.parseReader(reader).getAsJsonObject().entrySet())
                    values.add(entry.getKey(), entry.getValue());
            }
            config = (T) GSON.fromJson(values, defaults.getClass());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

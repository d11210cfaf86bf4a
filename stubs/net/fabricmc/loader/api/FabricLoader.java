// Stand-in for the Fabric loader.
package net.fabricmc.loader.api;

import com.google.gson.*;
import java.io.*;
import java.nio.file.Path;
import java.util.*;

public final class FabricLoader {
    public static FabricLoader getInstance() {
        // Returns a new loader on each call, unlike Fabric's single instance.
        return new FabricLoader();
    }

    public Path getConfigDir() {
        // A relative path here, resolved against the working directory.
        return Path.of("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader mod = new InputStreamReader(FabricLoader.class.getResourceAsStream("/fabric.mod.json"))) {
            for (JsonElement name : JsonParser.parseReader(mod).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(key)) {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return entrypoints;
    }
}

/*
 * Keeps the mod's settings in one shared mutable instance and copies it to and from fastsleep.json
 * in the loader's config directory. Because load replaces INSTANCE outright when the file exists,
 * code must read Config.INSTANCE each time instead of holding an older reference.
 */
package com.zenbelix.fastsleep;

import com.google.gson.Gson;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

public class Config {
    private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("fastsleep.json");
    private static final Gson GSON = new Gson();
    public static Config INSTANCE = new Config();

    public int speedMultiplier = 10;
    public int radius = 16;
    public boolean accelerateMobs = true;
    public boolean accelerateCrops = true;
    public boolean accelerateMachines = true;
    public String language = "en";

    public static void load() {
        try {
            if (Files.exists(FILE)) {
                // Gson builds the object through the no-argument constructor, so fields missing
                // from the file keep the defaults declared above.
                INSTANCE = GSON.fromJson(Files.readString(FILE), Config.class);
            }
        } catch (IOException e) {
            // I/O failures are rethrown unchecked, so callers need no throws clause.
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        try {
            // Creating the folder first lets the first save succeed even when no config directory
            // exists yet.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

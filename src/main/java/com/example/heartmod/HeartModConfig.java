/*
 * Holds shrine prices and level-two settings as public fields that callers may change at run time;
 * load parses the JSON file with Gson, or writes the defaults there and returns a fresh instance.
 */
package com.example.heartmod;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** Settings from config/heartmod.json; a field missing there keeps its default. */
public class HeartModConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public int speedShrineCost = 10;
    public int jumpBoostShrineCost = 8;
    public int hasteShrineCost = 12;
    public int waterBreathingShrineCost = 8;
    public int fireResistanceShrineCost = 14;
    public int luckShrineCost = 10;
    public int strengthShrineCost = 16;
    public int shrinePriceVariance = 3;

    public boolean shrineLevelTwoEnabled = true;
    public float shrineLevelTwoCostMultiplier = 1.5f;

    /** Reads the file, or writes it with the defaults when it is missing. */
    public static HeartModConfig load(Path file) {
        try {
            // Gson calls the no-argument constructor, so initializers fill fields the JSON omits;
            // an empty file yields null.
            if (Files.exists(file)) return GSON.fromJson(Files.readString(file), HeartModConfig.class);
            Files.createDirectories(file.getParent());
            Files.writeString(file, GSON.toJson(new HeartModConfig()));
            return new HeartModConfig();
        } catch (IOException e) {
            // Read or write failures reach the caller unchecked.
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public record Component(String getString) {
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    /**
     * Resolved at creation, unlike Minecraft's lookup at render time.
     */
    public static Component translatable(String key) { return new Component(LANGUAGE.getOrDefault(key, key)); }

    public static Component literal(String text) { return new Component(text); }
}

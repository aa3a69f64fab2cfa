// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> extends HashMap<Identifier, T> {
    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // Overwrites duplicates; Minecraft throws.
        registry.put(key.location(), value);
        return value;
    }

    public T getValue(Identifier id) { return get(id); }
}

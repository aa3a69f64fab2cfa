// Stand-in for Minecraft's Registries: the registry keys.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class Registries {
    /**
     * Null locations here; Minecraft's keys name their registries.
     */
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(null);
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(null);
}

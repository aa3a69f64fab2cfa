package com.example.heartmod.shrine;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

/** Registers the per-effect shrine altar blocks + BlockItems. */
public final class ModShrineBlocks {

    /**
     * Filled by registerBlocks with one entry per effect type and empty before it runs; an EnumMap
     * iterates in enum declaration order.
     */
    public static final Map<ShrineEffectType, ShrineAltarBlock> ALTARS = new EnumMap<>(ShrineEffectType.class);
    public static final Map<ShrineEffectType, Item> ALTAR_ITEMS = new EnumMap<>(ShrineEffectType.class);

    /**
     * Call this once. A second run would register the same ids again.
     */
    public static void registerBlocks() {
        for (ShrineEffectType type : ShrineEffectType.values()) {
            register(type);
        }
        System.out.println("[HeartMod] Shrine altars registered.");
    }

    private static void register(ShrineEffectType type) {
        String name = type.blockId();

        // Block
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("heartmod", name));
        // setId must carry the key the block is registered under. The block and its item share one
        // path, e.g. heartmod:shrine_altar_speed.
        BlockBehaviour.Properties props = BlockBehaviour.Properties.of()
                .setId(blockKey)
                .mapColor(MapColor.COLOR_LIGHT_BLUE)
                .sound(SoundType.AMETHYST)
                .strength(50.0f, 1200.0f)
                .lightLevel(state -> 10)
                .requiresCorrectToolForDrops();
        // The block is registered before the item, because the BlockItem wraps this instance.
        ShrineAltarBlock block = new ShrineAltarBlock(props, type);
        Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
        ALTARS.put(type, block);

        // Item
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("heartmod", name));
        Item.Properties itemProps = new Item.Properties().setId(itemKey);
        BlockItem blockItem = new BlockItem(block, itemProps);
        Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
        ALTAR_ITEMS.put(type, blockItem);
    }
}

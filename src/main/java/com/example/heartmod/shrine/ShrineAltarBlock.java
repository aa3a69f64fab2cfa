package com.example.heartmod.shrine;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

/** One of the 7 shrine altar blocks. Each knows its own effect type. */
public class ShrineAltarBlock extends Block {
    /**
     * Fixed at construction. The interaction handler reads it to pick the effect, cost and pending
     * purchase.
     */
    private final ShrineEffectType effectType;

    public ShrineAltarBlock(BlockBehaviour.Properties properties, ShrineEffectType effectType) {
        super(properties);
        this.effectType = effectType;
    }

    public ShrineEffectType getEffectType() {
        return effectType;
    }
}

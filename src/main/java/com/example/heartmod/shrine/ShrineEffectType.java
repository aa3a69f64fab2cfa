package com.example.heartmod.shrine;

import com.example.heartmod.HeartModConfig;

import java.util.function.ToIntFunction;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;

/** The 7 shrine-purchasable effects, one per altar block. */
public enum ShrineEffectType {

    /**
     * The id feeds blockId and translationKey, so renaming it changes registry names and lang
     * keys. Ordinals seed altar prices, so reordering these constants reprices every placed altar.
     * Costs are read from the config on each call.
     */
    SPEED("speed", MobEffects.SPEED, c -> c.speedShrineCost),
    JUMP_BOOST("jump_boost", MobEffects.JUMP_BOOST, c -> c.jumpBoostShrineCost),
    HASTE("haste", MobEffects.HASTE, c -> c.hasteShrineCost),
    WATER_BREATHING("water_breathing", MobEffects.WATER_BREATHING, c -> c.waterBreathingShrineCost),
    FIRE_RESISTANCE("fire_resistance", MobEffects.FIRE_RESISTANCE, c -> c.fireResistanceShrineCost),
    LUCK("luck", MobEffects.LUCK, c -> c.luckShrineCost),
    STRENGTH("strength", MobEffects.STRENGTH, c -> c.strengthShrineCost);

    /** Base amplifier (level I). */
    public static final int AMPLIFIER = 0;

    /** Whether this shrine can also grant its II upgrade when level-two is enabled. */
    public boolean supportsLevelTwo() {
        // Only these three can reach amplifier 1 (level II). All others stay at AMPLIFIER.
        return this == SPEED || this == JUMP_BOOST || this == STRENGTH;
    }

    /** Highest amplifier this shrine can grant. */
    public int maxAmplifier() {
        // For example, SPEED gives 1 and HASTE gives 0.
        return supportsLevelTwo() ? 1 : AMPLIFIER;
    }

    private final String id;
    private final Holder<MobEffect> effect;
    private final ToIntFunction<HeartModConfig> baseCostGetter;

    ShrineEffectType(String id, Holder<MobEffect> effect, ToIntFunction<HeartModConfig> baseCostGetter) {
        this.id = id;
        this.effect = effect;
        this.baseCostGetter = baseCostGetter;
    }

    public String id() { return id; }

    public Holder<MobEffect> effect() { return effect; }

    public int getBaseCost(HeartModConfig config) {
        return baseCostGetter.applyAsInt(config);
    }

    /** Block registry name, e.g. "shrine_altar_speed". */
    public String blockId() {
        return "shrine_altar_" + id;
    }

    /** Translation key for the effect display name, e.g. shrine.heartmod.effect.speed. */
    public String translationKey() {
        return "shrine.heartmod.effect." + id;
    }
}

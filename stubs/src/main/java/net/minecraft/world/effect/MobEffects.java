// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
    public static final Holder<MobEffect> SPEED = effect("speed");
    public static final Holder<MobEffect> JUMP_BOOST = effect("jump_boost");
    public static final Holder<MobEffect> HASTE = effect("haste");
    public static final Holder<MobEffect> WATER_BREATHING = effect("water_breathing");
    public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance");
    public static final Holder<MobEffect> LUCK = effect("luck");
    public static final Holder<MobEffect> STRENGTH = effect("strength");

    /**
     * These are direct holders named by id, whereas Minecraft's are registry-bound references.
     */
    private static Holder<MobEffect> effect(String name) { return new Holder<>(new MobEffect("minecraft:" + name)); }
}

// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public record MobEffectInstance(Holder<MobEffect> getEffect, int getDuration, int getAmplifier, boolean ambient, boolean visible, boolean showIcon) {
    public static final int INFINITE_DURATION = -1;

    @Override
    public String toString() {
        // Prints the raw amplifier, whereas Minecraft's text shows the amplifier plus one.
        return getEffect.value().name() + " amplifier " + getAmplifier + " duration " + (getDuration == INFINITE_DURATION ? "infinite" : getDuration);
    }
}

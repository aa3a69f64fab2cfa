// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.HashMap;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private final ServerLevel level;
    private final HashMap<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    public String actionBar = "";

    public ServerPlayer(ServerLevel level) { this.level = level; }

    public ServerLevel level() { return level; }

    public PlayerAdvancements getAdvancements() { return advancements; }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return effects.get(effect); }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.containsKey(effect); }

    /**
     * Replaces any held instance and never ticks down; Minecraft keeps the stronger and counts
     * down.
     */
    public void addEffect(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        System.out.println("[effect] " + effect);
    }

    /**
     * Overlay ignored: chat text lands here too.
     */
    public void displayClientMessage(Component message, boolean overlay) {
        actionBar = message.getString();
        System.out.println("[action bar] " + actionBar);
    }
}

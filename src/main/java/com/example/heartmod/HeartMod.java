/*
 * Sets the mod up once at load: keeps the instance for static access, loads config/heartmod.json,
 * registers the heart crystal item, then the shrine blocks and the block-use handler. At run time
 * it counts and spends crystals across all inventory stacks, shows action-bar text gated per
 * player by priority and a 60-tick window, and awards heartmod advancements.
 */
package com.example.heartmod;

import com.example.heartmod.shrine.ModShrineBlocks;
import com.example.heartmod.shrine.ShrineInteractionHandler;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HeartMod implements ModInitializer {

    /**
     * Three seconds at 20 ticks per second.
     */
    private static final long ACTION_BAR_TICKS = 60L;

    private static HeartMod instance;
    public static Item HEART_CRYSTAL;

    private record ActionBarMessage(int priority, long upUntilTick) {}

    private final Map<UUID, ActionBarMessage> actionBars = new HashMap<>();
    private HeartModConfig config;

    public static HeartMod getInstance() { return instance; }

    @Override
    public void onInitialize() {
        // getInstance returns null until this runs.
        instance = this;
        config = HeartModConfig.load(Path.of("config", "heartmod.json"));
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("heartmod", "heart_crystal"));
        HEART_CRYSTAL = Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
        ModShrineBlocks.registerBlocks();
        ShrineInteractionHandler.register();
    }

    public HeartModConfig getConfig() { return config; }

    /**
     * Sums every crystal stack wherever it sits; none gives 0.
     */
    public int getCrystalCount(ServerPlayer player) {
        int count = 0;
        for (ItemStack stack : player.getInventory()) {
            if (stack.is(HEART_CRYSTAL)) count += stack.getCount();
        }
        return count;
    }

    /** Takes cost crystals, or none and returns false when the player has fewer. */
    public boolean spendCrystals(ServerPlayer player, int cost) {
        // Checking the total first keeps the loop below from taking a partial payment.
        if (getCrystalCount(player) < cost) return false;
        for (ItemStack stack : player.getInventory()) {
            if (!stack.is(HEART_CRYSTAL)) continue;
            // Drains stacks in inventory order: stacks of 5 and 20 paying 12 lose 5, then 7, and
            // any later stack loses min(0, count) = 0.
            int taken = Math.min(cost, stack.getCount());
            stack.shrink(taken);
            cost -= taken;
        }
        return true;
    }

    /** Shows the text on the action bar, unless a message of higher priority is still up there. */
    public void sendPriorityActionBar(ServerPlayer player, String text, int priority) {
        long now = player.level().getGameTime();
        ActionBarMessage shown = actionBars.get(player.getUUID());
        // Priority 2 shown at tick 100 holds off a priority-1 message until tick 160; equal or
        // higher priority replaces it at once.
        if (shown != null && shown.priority() > priority && now < shown.upUntilTick()) return;
        actionBars.put(player.getUUID(), new ActionBarMessage(priority, now + ACTION_BAR_TICKS));
        player.displayClientMessage(Component.literal(text), true);
    }

    public void grantAdvancement(ServerPlayer player, String name, String criterion) {
        player.getAdvancements().award(Identifier.fromNamespaceAndPath("heartmod", name), criterion);
    }
}

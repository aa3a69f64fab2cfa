package com.example.heartmod.shrine;

import com.example.heartmod.HeartMod;
import com.example.heartmod.HeartModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Right-clicking an altar with the main hand shows the effect name and its Heart Crystal cost.
 * Right-clicking the same altar again within the confirm window performs the purchase.
 */
public final class ShrineInteractionHandler {

    /**
     * At 20 ticks per second this is 5 s. The prompt text says 5s, so keep both in step.
     */
    private static final long CONFIRM_WINDOW_TICKS = 100L; // 5 seconds to confirm

    private record PendingPurchase(BlockPos pos, ShrineEffectType type, int targetAmplifier, int cost, long expiresAtTick) {}

    /**
     * Holds at most one quote per player, used only on the server path. Expired entries stay until
     * that player's next altar click replaces or removes them.
     */
    private static final Map<UUID, PendingPurchase> PENDING = new HashMap<>();

    private ShrineInteractionHandler() {}

    public static void register() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (level.isClientSide()) return InteractionResult.PASS;
            // Only the main hand is handled, so a single click is not processed once per hand.
            if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;
            if (!(player instanceof ServerPlayer serverPlayer)) return InteractionResult.PASS;
            if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.PASS;

            BlockPos pos = hitResult.getBlockPos();
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();
            if (!(block instanceof ShrineAltarBlock altar)) return InteractionResult.PASS;

            HeartMod mod = HeartMod.getInstance();
            if (mod == null) return InteractionResult.PASS;

            HeartModConfig config = mod.getConfig();
            ShrineEffectType type = altar.getEffectType();
            UUID uuid = serverPlayer.getUUID();
            long now = serverLevel.getGameTime();

            // ── Determine the next purchase state ──────────────────────────
            MobEffectInstance existing = serverPlayer.getEffect(type.effect());
            // Only an infinite-duration effect counts as a shrine blessing. A timed potion of the
            // same effect is treated as none, so the quote is for level I.
            boolean hasInfiniteBlessing = existing != null && existing.getDuration() == MobEffectInstance.INFINITE_DURATION;
            int currentAmplifier = hasInfiniteBlessing ? existing.getAmplifier() : -1;

            int targetAmplifier;
            if (currentAmplifier < 0) {
                targetAmplifier = ShrineEffectType.AMPLIFIER; // base blessing: I
            } else if (currentAmplifier < type.maxAmplifier() && config.shrineLevelTwoEnabled) {
                targetAmplifier = currentAmplifier + 1; // upgrade to II
            } else {
                mod.sendPriorityActionBar(serverPlayer,
                        "\u00a7eYou already carry this shrine's blessing.", 2);
                // Drops any earlier quote so it cannot be confirmed after this refusal.
                PENDING.remove(uuid);
                return InteractionResult.SUCCESS;
            }

            boolean isUpgrade = targetAmplifier > ShrineEffectType.AMPLIFIER;

            // ── Check for confirmation of an existing pending purchase ─────
            PendingPurchase pending = PENDING.get(uuid);
            // A click confirms only when it hits the same altar with the same effect and target
            // tier. It must land no later than the expiry tick, which is inclusive.
            boolean isConfirmClick = pending != null
                    && pending.pos().equals(pos)
                    && pending.type() == type
                    && pending.targetAmplifier() == targetAmplifier
                    && now <= pending.expiresAtTick();

            if (!isConfirmClick) {
                // ── First click — show the price ───────────────────────────
                int cost = priceForAltar(config, type, serverLevel, pos, targetAmplifier);
                // The cost is fixed at quote time, and the confirm click charges this stored
                // value.
                PENDING.put(uuid, new PendingPurchase(pos, type, targetAmplifier, cost, now + CONFIRM_WINDOW_TICKS));

                String effectName = Component.translatable(type.translationKey()).getString()
                        + (isUpgrade ? " II" : "");
                mod.sendPriorityActionBar(serverPlayer,
                        "\u00a7a\u00a7l" + effectName + " \u00a77\u00a7r- costs \u00a7c" + cost + " Heart Crystals\u00a77."
                                + " Right-click again within 5s to confirm.", 4);

                serverLevel.playSound(null, pos, SoundEvents.NOTE_BLOCK_CHIME.value(),
                        SoundSource.BLOCKS, 1.0f, 1.4f);
                return InteractionResult.SUCCESS;
            }

            // ── Confirming purchase ───────────────────────────────────────
            PENDING.remove(uuid);
            int cost = pending.cost();

            if (!mod.spendCrystals(serverPlayer, cost)) {
                int have = mod.getCrystalCount(serverPlayer);
                mod.sendPriorityActionBar(serverPlayer,
                        "\u00a7c Requires " + cost + " Heart Crystals to purchase (you have "
                                + have + ").", 4);
                serverLevel.playSound(null, pos, SoundEvents.DISPENSER_FAIL, SoundSource.BLOCKS, 0.6f, 0.9f);
                return InteractionResult.SUCCESS;
            }

            // Permanent-until-death-or-milk effect at the target amplifier. Not an ambient potion.
            serverPlayer.addEffect(new MobEffectInstance(type.effect(), MobEffectInstance.INFINITE_DURATION, targetAmplifier, false, false, true));
            serverLevel.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS, 1.1f, 1.2f);
            serverLevel.sendParticles(ParticleTypes.END_ROD, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5,
                    40, 0.4, 0.6, 0.4, 0.08);

            String effectName = Component.translatable(type.translationKey()).getString()
                    + (isUpgrade ? " II" : "");
            mod.sendPriorityActionBar(serverPlayer,
                    "\u00a7a\u00a7lBlessed with " + effectName + " \u00a7a\u00a7r(-" + cost
                            + " Heart Crystals)\u00a77. Lasts until death or drinking milk.", 4);
            mod.grantAdvancement(serverPlayer, "bless_this_mess", "use");
            if (type == ShrineEffectType.STRENGTH) {
                mod.grantAdvancement(serverPlayer, "can_i_get_a_hoo", "use");
            }
            // Checked after addEffect so the new effect counts. hasEffect also counts timed
            // potions, not only shrine blessings.
            if (hasAllShrineEffects(serverPlayer)) {
                mod.grantAdvancement(serverPlayer, "divine_intervention", "use");
            }
            return InteractionResult.SUCCESS;
        });
    }

    private static boolean hasAllShrineEffects(ServerPlayer player) {
        for (ShrineEffectType type : ShrineEffectType.values()) {
            if (!player.hasEffect(type.effect())) return false;
        }
        return true;
    }

    /**
     * Price is computed from the altar's base cost + a deterministic variance seeded by the
     * block position, dimension and effect type, scaled up for the level-two upgrade if applicable.
     */
    private static int priceForAltar(HeartModConfig config, ShrineEffectType type, ServerLevel level, BlockPos pos, int targetAmplifier) {
        int base = type.getBaseCost(config);
        int variance = config.shrinePriceVariance;
        int price;
        // Zero or negative variance means the base cost is used, clamped to at least 1.
        if (variance <= 0) {
            price = Math.max(1, base);
        } else {
            // A deterministic seed keeps an altar's quoted price stable across clicks. Moving it,
            // changing dimension or reordering the enum changes the price.
            long seed = pos.asLong()
                    ^ ((long) level.dimension().hashCode() << 32)
                    ^ (type.ordinal() * 0x9E3779B97F4A7C15L);
            // The roll is in [-variance, variance]. For example, base 10 with variance 3 gives a
            // price from 7 to 13.
            int roll = new Random(seed).nextInt(variance * 2 + 1) - variance;
            price = Math.max(1, base + roll);
        }

        if (targetAmplifier > ShrineEffectType.AMPLIFIER) {
            // A multiplier below 1 is treated as 1, so an upgrade never costs less than the base
            // price. For example, 11 × 1.5 = 16.5, which rounds up to 17.
            float multiplier = Math.max(1f, config.shrineLevelTwoCostMultiplier);
            price = Math.max(1, (int) Math.ceil(price * multiplier));
        }
        return price;
    }
}

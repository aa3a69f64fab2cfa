/*
 * Runs the mod on the stub server: start deletes any saved config and loads mods once, then each
 * test clicks altars through the block-use event and checks crystals, effects, action-bar text and
 * advancements. Level, mod, config and game time are shared by all tests, so game time only grows
 * and a changed per-shrine cost stays unless restored. Each test gets a fresh player.
 */
package com.example.heartmod;

import static com.example.heartmod.shrine.ShrineEffectType.*;
import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.InteractionResult.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.heartmod.shrine.ModShrineBlocks;
import com.example.heartmod.shrine.ShrineEffectType;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.Main;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

class ShrineTest {
    static final ServerLevel LEVEL = new ServerLevel();
    static HeartMod mod;
    static HeartModConfig config;
    static int altars;
    final ServerPlayer player = new ServerPlayer(LEVEL);

    @BeforeAll
    static void start() throws Exception {
        // Deleted first so loading writes the defaults that the first test reads back.
        Files.deleteIfExists(Path.of("config/heartmod.json"));
        Main.loadMods();
        mod = HeartMod.getInstance();
        config = mod.getConfig();
    }

    @BeforeEach
    void resetConfig() {
        // Zero variance makes each quote exactly the configured cost, which the fixed numbers
        // below rely on.
        config.shrinePriceVariance = 0;
        config.shrineLevelTwoEnabled = true;
        config.shrineLevelTwoCostMultiplier = 1.5f;
    }

    BlockPos altar(ShrineEffectType type) {
        // A static counter gives each altar its own x at y 64 across all tests.
        BlockPos pos = new BlockPos(altars++, 64, 0);
        LEVEL.setBlock(pos, ModShrineBlocks.ALTARS.get(type).defaultBlockState(), 3);
        return pos;
    }

    InteractionResult use(InteractionHand hand, BlockPos pos) {
        return UseBlockCallback.EVENT.invoker().interact(player, LEVEL, hand, new BlockHitResult(pos));
    }

    void click(BlockPos... altars) {
        for (BlockPos pos : altars) assertEquals(SUCCESS, use(MAIN_HAND, pos));
    }

    void give(int crystals) { player.getInventory().add(new ItemStack(HeartMod.HEART_CRYSTAL, crystals)); }

    void bless(ShrineEffectType type, int duration) {
        player.addEffect(new MobEffectInstance(type.effect(), duration, 0, false, false, true));
    }

    void assertBar(String text) { assertTrue(player.actionBar.contains(text), player.actionBar); }

    boolean made(String advancement) {
        return player.getAdvancements().done.contains(Identifier.parse("heartmod:" + advancement));
    }

    void assertCrystals(int crystals) { assertEquals(crystals, mod.getCrystalCount(player)); }

    @Test
    void loadWritesConfigAndRegistersCrystalAndAltars() throws Exception {
        // Only the load in start writes the file, so its defaults show here, such as haste at 12.
        assertTrue(Files.readString(Path.of("config/heartmod.json")).contains("\"hasteShrineCost\": 12"));
        assertSame(HeartMod.HEART_CRYSTAL, BuiltInRegistries.ITEM.getValue(Identifier.parse("heartmod:heart_crystal")));
        for (ShrineEffectType type : ShrineEffectType.values()) {
            Identifier id = Identifier.parse("heartmod:" + type.blockId());
            assertSame(ModShrineBlocks.ALTARS.get(type), BuiltInRegistries.BLOCK.getValue(id));
            assertSame(ModShrineBlocks.ALTAR_ITEMS.get(type), BuiltInRegistries.ITEM.getValue(id));
        }
    }

    @Test
    void quoteKeepsItsPriceWithinVarianceAfterTheWindowAndTimedPotionCountsAsNone() {
        config.shrinePriceVariance = 3;
        // A 600-tick effect does not count as the blessing: the quote below is for level I Jump
        // Boost.
        bless(JUMP_BOOST, 600);
        BlockPos pos = altar(JUMP_BOOST);
        click(pos);
        String quote = player.actionBar;
        // Jump cost 8 with variance 3 allows 5 to 11, which the pattern's number part covers.
        assertTrue(quote.matches(".*Jump Boost \u00a77.*costs \u00a7c([5-9]|1[01]) Heart.*"), quote);
        // 101 ticks passes the window, so the click quotes again; equal text shows the price was
        // kept.
        LEVEL.gameTime += 101;
        click(pos);
        assertEquals(quote, player.actionBar);
    }

    @Test
    void buyTakesPriceAndBlessesForever() {
        give(30);
        BlockPos pos = altar(STRENGTH);
        click(pos, pos);
        assertCrystals(14);
        assertEquals(new MobEffectInstance(STRENGTH.effect(), -1, 0, false, false, true), player.getEffect(STRENGTH.effect()));
        assertBar("Blessed with Strength \u00a7a\u00a7r(-16 Heart Crystals)");
        assertTrue(made("bless_this_mess") && made("can_i_get_a_hoo"));
    }

    @Test
    void tooFewCrystalsTakesNothing() {
        give(5);
        BlockPos pos = altar(HASTE);
        // The confirming click still cannot pay 12 from 5, so nothing is taken.
        click(pos, pos);
        assertBar("Requires 12 Heart Crystals to purchase (you have 5)");
        assertCrystals(5);
    }

    @Test
    void levelTwoFollowsLevelOneAtMultipliedPrice() {
        give(30);
        BlockPos pos = altar(SPEED);
        click(pos, pos, pos);
        assertBar("Speed II \u00a77\u00a7r- costs \u00a7c15 ");
        click(pos);
        assertEquals(1, player.getEffect(SPEED.effect()).getAmplifier());
        assertCrystals(5);
    }

    @Test
    void heldBlessingIsRefusedAndDropsTheOpenQuote() {
        give(30);
        bless(LUCK, -1);
        BlockPos speed = altar(SPEED);
        click(altar(LUCK));
        assertBar("You already carry this shrine's blessing.");
        // After the Luck click the bar reads Right-click again, yet the speed quote is gone: the
        // next speed click takes nothing.
        click(speed, altar(LUCK));
        assertBar("Right-click again");
        click(speed);
        assertCrystals(30);
    }

    @Test
    void anotherAltarQuotesAgainAndTheWindowIncludesItsLastTick() {
        give(30);
        BlockPos pos = altar(SPEED);
        // The third click quotes pos again after the other altar's quote; buying 100 ticks later
        // still succeeds, 30 − 10 = 20.
        click(pos, altar(SPEED), pos);
        LEVEL.gameTime += 100;
        assertCrystals(30);
        click(pos);
        assertCrystals(20);
    }

    @Test
    void allSevenGrantDivineIntervention() {
        // The seven configured prices 10+8+12+8+14+10+16 = 78 take 100 down to 22.
        give(50);
        give(50);
        for (ShrineEffectType type : ShrineEffectType.values()) {
            assertFalse(made("divine_intervention"));
            BlockPos pos = altar(type);
            click(pos, pos);
        }
        assertTrue(made("divine_intervention"));
        assertCrystals(22);
    }

    @Test
    void configFileSetsValuesAndMissingFieldsKeepDefaults(@TempDir Path dir) throws Exception {
        // Only speed is set; variance keeps its default of 3.
        Files.writeString(dir.resolve("heartmod.json"), "{\"speedShrineCost\": 4}");
        HeartModConfig loaded = HeartModConfig.load(dir.resolve("heartmod.json"));
        assertEquals(4, loaded.speedShrineCost);
        assertEquals(3, loaded.shrinePriceVariance);
    }

    @Test
    void offHandAndOtherBlocksPass() {
        assertEquals(PASS, use(OFF_HAND, altar(SPEED)));
        assertEquals(PASS, use(MAIN_HAND, new BlockPos(0, 0, 0)));
    }

    @Test
    void noPriceIsBelowOneAndLevelTwoFollowsItsSettings() {
        config.shrinePriceVariance = -2;
        config.luckShrineCost = 0;
        // A cost of 0 with variance -2 still quotes 1.
        click(altar(LUCK));
        // Restored at once, as resetConfig leaves per-shrine costs alone.
        config.luckShrineCost = 10;
        assertBar("costs \u00a7c1 ");
        config.shrineLevelTwoCostMultiplier = 0.5f;
        bless(SPEED, -1);
        // At multiplier 0.5 the level-two quote still reads 10.
        click(altar(SPEED));
        assertBar("Speed II \u00a77\u00a7r- costs \u00a7c10 ");
        config.shrineLevelTwoEnabled = false;
        // 60 ticks let the last message lapse so it cannot hold off the refusal; with level two
        // off, a held Speed is refused.
        LEVEL.gameTime += 60;
        click(altar(SPEED));
        assertBar("You already carry");
    }
}

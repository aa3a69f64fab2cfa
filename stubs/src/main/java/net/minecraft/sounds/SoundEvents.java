// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

/**
 * Plain names here, not Minecraft's SoundEvent objects.
 */
public final class SoundEvents {
    public static final Holder<String> NOTE_BLOCK_CHIME = new Holder<>("block.note_block.chime");
    public static final String DISPENSER_FAIL = "block.dispenser.fail";
    public static final String PLAYER_LEVELUP = "entity.player.levelup";
}

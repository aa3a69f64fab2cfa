// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Only prints; Minecraft sends it to nearby players.
     */
    public void playSound(Object except, BlockPos pos, String sound, SoundSource source, float volume, float pitch) {
        System.out.println("[sound] " + sound);
    }

    public void sendParticles(String type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.println("[particles] " + count + " " + type);
    }
}

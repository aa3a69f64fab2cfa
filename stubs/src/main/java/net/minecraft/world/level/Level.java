// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new Block(null).defaultBlockState();
    private final HashMap<BlockPos, BlockState> blocks = new HashMap<>();
    public long gameTime;

    public boolean isClientSide() { return false; }

    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, AIR); }

    /**
     * Flags are ignored; Minecraft uses them for neighbour updates and client sync.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { return blocks.put(pos, state) != state; }

    public long getGameTime() { return gameTime; }

    public ResourceKey<Level> dimension() { return new ResourceKey<>(Identifier.parse("minecraft:overworld")); }
}

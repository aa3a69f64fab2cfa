// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;

public abstract class BlockBehaviour {
    /** Taken and not used here. */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties setId(Object id) { return this; }
        public Properties mapColor(Object color) { return this; }
        public Properties sound(Object sound) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> light) { return this; }
        public Properties requiresCorrectToolForDrops() { return this; }
    }
}

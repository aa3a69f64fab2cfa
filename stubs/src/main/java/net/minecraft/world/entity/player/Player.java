// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public class Player {
    private final UUID uuid = UUID.randomUUID();
    private final List<ItemStack> inventory = new ArrayList<>();

    public UUID getUUID() { return uuid; }

    /**
     * Plain list; unlike Minecraft's, add never merges stacks.
     */
    public List<ItemStack> getInventory() { return inventory; }
}

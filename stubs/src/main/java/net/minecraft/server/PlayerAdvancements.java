// Stand-in for Minecraft's PlayerAdvancements.
package net.minecraft.server;

import java.util.HashSet;

import net.minecraft.resources.Identifier;

public class PlayerAdvancements {
    public final HashSet<Identifier> done = new HashSet<>();

    public void award(Identifier id, String criterion) {
        var json = getClass().getResourceAsStream("/data/" + id.namespace() + "/advancement/" + id.path() + ".json");
        // Done on any one listed criterion; Minecraft needs its requirements met.
        if (json != null && Main.read(json).getAsJsonObject("criteria").has(criterion) && done.add(id)) {
            System.out.println("[advancement] " + id);
        }
    }
}

// Stand-in for Fabric Loader and a one-player Minecraft server, driven by typed commands.
package net.minecraft.server;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Collections;
import java.util.Scanner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

public final class Main {
    /**
     * Unlike Fabric Loader, runs only main entrypoints, as plain class names, in classpath order,
     * and fills Component.LANGUAGE from each mod's en_us file.
     */
    public static void loadMods() throws Exception {
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            InputStream lang = Main.class.getResourceAsStream("/assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) read(lang).entrySet().forEach(e -> Component.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            for (var entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
        }
    }

    static JsonObject read(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
    }

    /**
     * Unlike Minecraft's Main, reads commands instead of serving: "use 1 64 0 offhand" drops the
     * flag, keying the switch as "use4".
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String line = in.nextLine().trim();
            String[] w = line.replace(" offhand", "").split("\\s+");
            try {
                System.out.println(w[0] + ": " + switch (w[0] + w.length) {
                    case "setblock5" -> level.setBlock(pos(w), find(BuiltInRegistries.BLOCK, w[4]).defaultBlockState(), 3);
                    case "give3" -> player.getInventory().add(new ItemStack(find(BuiltInRegistries.ITEM, w[1]), Integer.parseInt(w[2])));
                    case "use4" -> UseBlockCallback.EVENT.invoker().interact(player, level,
                            line.endsWith(" offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new BlockHitResult(pos(w)));
                    case "time3" -> w[1].equals("add") ? level.gameTime += Long.parseLong(w[2]) : "Unknown command";
                    default -> "Unknown command";
                });
            } catch (IllegalArgumentException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    private static <T> T find(Registry<T> registry, String id) {
        T value = registry.getValue(Identifier.parse(id));
        if (value == null) throw new IllegalArgumentException("Unknown: " + id);
        return value;
    }

    private static BlockPos pos(String[] w) { return new BlockPos(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])); }
}

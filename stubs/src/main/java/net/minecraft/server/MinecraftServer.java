package net.minecraft.server;

import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_3324;
import net.minecraft.class_5455;

/** Stand-in for Minecraft's server: the overworld and one other dimension, its players and its commands. */
public class MinecraftServer {
    private final class_5455 registries = new class_5455();
    private final class_3218 world, nether;
    private final class_3324 playerManager = new class_3324(this);
    private final class_2170 commandManager = new class_2170();

    /** Starts on a save: each dimension's saved states by name, read back as the world asks for them. */
    public MinecraftServer(Map<String, class_2487> save, Map<String, class_2487> netherSave) {
        world = new class_3218(this, save);
        nether = new class_3218(this, netherSave);
    }

    public class_3324 method_3760() { return playerManager; }

    public class_2170 method_3734() { return commandManager; }

    public class_2168 method_3739() { return new class_2168(this, null, "Server", 4, false); }

    public class_3218 method_30002() { return world; }

    public class_3218 getNether() { return nether; }

    /** The registries that every world shares. */
    public class_5455 getRegistries() { return registries; }

    /** Host side: the worlds' entities tick, then END_SERVER_TICK fires. */
    public void tick() {
        for (class_3218 w : List.of(world, nether)) for (class_1297 entity : w.getEntities().toArray(new class_1297[0])) entity.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** Host side: the worlds are saved and everyone leaves. */
    public void stop() {
        world.method_17983().method_125();
        nether.method_17983().method_125();
        playerManager.method_14571().forEach(playerManager::leave);
    }
}

package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerWorld: its entities, saved states, registries, sounds and particles. */
public class class_3218 extends class_1937 {
    private final MinecraftServer server;
    private final List<class_1297> entities = new ArrayList<>();
    private final class_26 states;

    public class_3218(MinecraftServer server, Map<String, class_2487> save) {
        super(false);
        this.server = server;
        this.states = new class_26(save);
    }

    public MinecraftServer method_8503() { return server; }

    public class_26 method_17983() { return states; }

    public class_5455 method_30349() { return server.getRegistries(); }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /**
     * Every player in the world is counted and the effect is only printed; the real method counts
     * just the players near enough to be sent the particles.
     */
    public int method_14199(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        System.out.printf("[server] particles %s x%d at %.2f %.2f %.2f%n", effect, count, x, y, z);
        return method_18456().size();
    }

    /**
     * Only prints; the real method sends the sound to nearby players other than except.
     */
    public void method_43128(class_1297 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        System.out.printf("[server] sound %s (%s) at %.2f %.2f %.2f%n", sound, category, x, y, z);
    }

    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        List<class_1297> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (e != except && e.method_5829().method_994(box) && predicate.test(e)) found.add(e);
        }
        return found;
    }

    /** Host side: the entity loads into this world. */
    public void spawnEntity(class_1297 entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    public void removeEntity(class_1297 entity) { entities.remove(entity); }

    public List<class_1297> getEntities() { return entities; }

    public class_1297 getEntity(String name) {
        for (class_1297 e : entities) if (e.toString().equals(name)) return e;
        return null;
    }
}

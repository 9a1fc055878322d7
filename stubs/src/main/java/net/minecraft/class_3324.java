package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's PlayerManager: who is online, joining, leaving and respawning. */
public class class_3324 {
    private final MinecraftServer server;
    private final List<class_3222> players = new ArrayList<>();

    public class_3324(MinecraftServer server) {
        this.server = server;
    }

    /**
     * Returns a copy, where the real getPlayerList hands back its live list.
     */
    public List<class_3222> method_14571() { return new ArrayList<>(players); }

    public class_3222 getPlayer(String name) {
        for (class_3222 p : players) if (p.toString().equals(name)) return p;
        return null;
    }

    public class_3222 join(String name, double x, double y, double z) {
        class_3222 player = new class_3222(server.method_30002(), name, class_1297.nextId());
        player.x = x;
        player.y = y;
        player.z = z;
        players.add(player);
        server.method_30002().spawnEntity(player);
        System.out.println("[server] " + name + " joined the game");
        return player;
    }

    public void leave(class_3222 player) {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        player.field_13987.disconnect();
        players.remove(player);
        player.method_51469().removeEntity(player);
        System.out.println("[server] " + player + " left the game");
    }

    /** A new player entity with the same name, UUID and id: full health, empty inventory, no modifiers. */
    public class_3222 respawn(class_3222 old) {
        // Nothing is copied from the old player, unlike the real respawn, so kept inventory and
        // other carried data do not survive here.
        class_3222 player = new class_3222(server.method_30002(), old.toString(), old.method_5628());
        player.x = old.x;
        player.y = old.y;
        player.z = old.z;
        player.field_13987.client = old.field_13987.client;
        players.set(players.indexOf(old), player);
        old.method_51469().removeEntity(old);
        server.method_30002().spawnEntity(player);
        ServerPlayerEvents.AFTER_RESPAWN.invoker().afterRespawn(old, player, false);
        System.out.println("[server] " + player + " respawned");
        return player;
    }
}

package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Minecraft's ClientWorld. It mirrors the server world: players appear as class_742
 * with the same id and UUID, other entities as themselves; positions follow the server's.
 */
public class class_638 extends class_1937 {
    private final class_3218 server;
    private final Map<Integer, class_742> players = new HashMap<>();

    public class_638(class_3218 server) {
        super(true);
        this.server = server;
    }

    public void addPlayer(class_742 player) { players.put(player.method_5628(), player); }

    public class_1297 method_8469(int id) {
        for (class_1297 e : server.getEntities()) {
            if (e.method_5628() != id) continue;
            if (!(e instanceof class_3222)) return e;
            class_742 player = players.computeIfAbsent(id, k -> new class_742(this, e.toString(), e.method_5667(), id));
            player.x = e.x;
            player.y = e.y;
            player.z = e.z;
            return player;
        }
        return null;
    }

    public class_742 method_18470(UUID uuid) {
        for (class_3222 p : server.method_18456()) if (p.method_5667().equals(uuid)) return (class_742) method_8469(p.method_5628());
        return null;
    }
}

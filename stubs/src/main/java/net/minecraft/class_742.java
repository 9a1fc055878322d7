package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's AbstractClientPlayerEntity: a player as the client sees it. */
public class class_742 extends class_1309 {
    public class_742(class_638 world, String name, UUID uuid, int id) {
        super(world, name, uuid, id, 20);
    }
}

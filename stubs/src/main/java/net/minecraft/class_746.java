package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's ClientPlayerEntity: the client's own player. */
public class class_746 extends class_742 {
    public class_746(class_638 world, String name, UUID uuid, int id) {
        super(world, name, uuid, id);
    }
}

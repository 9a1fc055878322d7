package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's Entity: an id, a UUID, a name, a position and a world; no physics. */
public class class_1297 {
    private static int nextId = 1;
    private final int id;
    private final UUID uuid;
    private final String name;
    protected class_1937 world;
    public double x, y, z;
    /**
     * The look direction is a stored vector that only lookAt changes; Minecraft derives it from
     * pitch and yaw.
     */
    private class_243 facing = new class_243(0, 0, 1);
    private boolean glowing;
    protected boolean removed;

    public class_1297(class_1937 world, String name, UUID uuid, int id) {
        this.world = world;
        this.name = name;
        this.uuid = uuid;
        this.id = id;
    }

    public class_1297(class_1937 world, String name) {
        this(world, name, UUID.randomUUID(), nextId++);
    }

    public static int nextId() {
        return nextId++;
    }

    public UUID method_5667() { return uuid; }
    public int method_5628() { return id; }
    public class_2561 method_5477() { return class_2561.method_43470(name); }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public class_1937 method_37908() { return world; }

    /** The eyes' position, 1.62 above the feet. */
    public class_243 method_5836(float tickDelta) { return new class_243(x, y + 1.62, z); }

    /** The unit vector the entity looks along; at first toward +z. */
    public class_243 method_5828(float tickDelta) { return facing; }

    /** Host side: the entity turns its eyes to the point. */
    public void lookAt(class_243 point) {
        class_243 eyes = method_5836(0);
        double dx = point.field_1352 - eyes.field_1352, dy = point.field_1351 - eyes.field_1351, dz = point.field_1350 - eyes.field_1350;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        if (length > 0) facing = new class_243(dx / length, dy / length, dz / length);
    }

    public class_238 method_5829() {
        // Every entity gets the same box here, 0.6 wide and 1.8 tall around its feet; Minecraft
        // sizes the box from each entity type's dimensions.
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1.8, z + 0.3);
    }

    public float method_5739(class_1297 other) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    public void method_5834(boolean value) {
        if (glowing != value) System.out.println(name + " glowing: " + value);
        glowing = value;
    }

    public boolean method_5805() { return !removed; }

    public void method_5768() { method_31472(); }

    public void method_31472() {
        System.out.println("[server] " + name + " discarded");
        remove();
    }

    protected void remove() {
        removed = true;
        if (world instanceof class_3218 serverWorld) serverWorld.removeEntity(this);
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    /** Host side: one game tick of this entity. */
    public void tick() {
    }

    @Override
    public String toString() { return name; }
}

package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** Stand-in for Minecraft's ServerPlayerEntity: a living entity with an inventory and a connection. */
public class class_3222 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world, String name, int id) {
        super(world, name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), id, 20);
    }

    public class_3218 method_51469() { return (class_3218) world; }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6047() { return inventory.method_5438(0); }

    @Override
    public class_1799 method_6079() { return inventory.method_5438(40); }

    /** A dead player stays in the world until it respawns. */
    @Override
    protected void onDeath() {
    }

    /** Host side: the same player entity goes through a portal into that world. */
    public void travel(class_3218 to) {
        method_51469().removeEntity(this);
        world = to;
        to.spawnEntity(this);
    }

    /** Host side: the stack in the main hand leaves the inventory and loads into the world as an item entity. */
    public void dropSelectedItem() {
        class_1799 stack = method_6047();
        if (stack.method_7960()) return;
        inventory.method_5447(0, class_1799.field_8037);
        class_1542 item = new class_1542(method_51469(), stack);
        item.x = x;
        item.y = y;
        item.z = z;
        method_51469().spawnEntity(item);
    }
}

package net.minecraft;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;

/** Stand-in for Minecraft's client: its player, world, crosshair target, HUD and task queue. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_746 field_1724;
    public class_239 field_1765;
    public final class_329 field_1705 = new class_329();
    public class_638 field_1687;
    public class_634 connection;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public static class_310 method_1551() { return INSTANCE; }

    /** Queued for the client thread; runs at the start of the next frame. */
    public void execute(Runnable task) { tasks.add(task); }

    /** Host side: the client plays through this player's connection; JOIN fires. */
    public void connect(class_3222 player) {
        field_1687 = new class_638(player.method_51469());
        field_1724 = new class_746(field_1687, player.toString(), player.method_5667(), player.method_5628());
        field_1687.addPlayer(field_1724);
        field_1765 = new class_239(class_239.class_240.field_1333);
        connection = new class_634(player.field_13987);
        player.field_13987.client = connection;
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, connection, this);
    }

    public void disconnect() {
        if (connection == null) return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        connection = null;
        field_1687 = null;
        field_1724 = null;
        field_1765 = null;
    }

    /** Host side: the crosshair rests on this entity of the server's world, or on nothing. */
    public void lookAt(class_1297 entity) {
        field_1765 = entity == null ? new class_239(class_239.class_240.field_1333) : new class_3966(field_1687.method_8469(entity.method_5628()));
    }

    /** Host side: one frame: queued tasks run, then WorldRenderEvents.LAST with the camera at the player's eyes. */
    public void render() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        if (field_1687 == null) return;
        field_1687.method_8469(field_1724.method_5628());
        class_4587 matrices = new class_4587();
        class_4597 consumers = new class_4597.class_4598();
        class_4184 camera = new class_4184(new class_243(field_1724.x, field_1724.y + 1.62, field_1724.z));
        WorldRenderEvents.LAST.invoker().onLast(new WorldRenderContext() {
            @Override
            public class_4587 matrixStack() { return matrices; }

            @Override
            public class_4597 consumers() { return consumers; }

            @Override
            public class_4184 camera() { return camera; }
        });
    }
}

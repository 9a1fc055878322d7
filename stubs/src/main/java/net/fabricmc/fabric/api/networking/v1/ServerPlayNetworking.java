package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.server.MinecraftServer;

/** Stand-in for Fabric API's ServerPlayNetworking. A packet reaches a player's client only where one is connected; others are printed. */
public final class ServerPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_3222 player, class_2960 channel, class_2540 buf) {
        // When the player's connection has no client in this process, the packet is only printed
        // and dropped; Fabric API would send it over that player's network connection.
        if (player.field_13987.client == null) {
            System.out.println("[server] packet " + channel + " to " + player + " (" + buf.readableBytes() + " bytes; no client here)");
        } else {
            ClientPlayNetworking.receive(player.field_13987.client, channel, buf);
        }
    }

    /** Host side: a packet from a client arrives at the server. */
    public static void receive(class_3244 handler, class_2960 channel, class_2540 buf) {
        System.out.println("[server] received " + channel + " from " + handler.method_32311());
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        MinecraftServer server = handler.method_32311().method_5682();
        if (receiver != null) receiver.receive(server, handler.method_32311(), handler, buf, handler);
    }

    public interface PlayChannelHandler {
        void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender);
    }
}

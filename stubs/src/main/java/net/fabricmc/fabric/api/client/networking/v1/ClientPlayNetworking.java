package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_634;

/** Stand-in for Fabric API's ClientPlayNetworking. */
public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayChannelHandler> RECEIVERS = new HashMap<>();

    public static boolean registerGlobalReceiver(class_2960 channel, PlayChannelHandler handler) {
        return RECEIVERS.putIfAbsent(channel, handler) == null;
    }

    public static void send(class_2960 channel, class_2540 buf) {
        class_634 connection = class_310.method_1551().connection;
        if (connection == null) throw new IllegalStateException("Cannot send packets when not in game!");
        // Hands the packet straight to the server receivers in the same process, unlike Fabric
        // API, which writes it to the network connection; the same buffer object is passed along.
        ServerPlayNetworking.receive(connection.server, channel, buf);
    }

    /** Host side: a packet from the server arrives at the client. */
    public static void receive(class_634 handler, class_2960 channel, class_2540 buf) {
        System.out.println("[client] received " + channel + " (" + buf.readableBytes() + " bytes)");
        PlayChannelHandler receiver = RECEIVERS.get(channel);
        if (receiver != null) receiver.receive(class_310.method_1551(), handler, buf, handler);
    }

    public interface PlayChannelHandler {
        void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender);
    }
}

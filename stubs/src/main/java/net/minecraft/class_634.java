package net.minecraft;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketSender;

/** Stand-in for Minecraft's ClientPlayNetworkHandler: the client's end of the connection. */
public class class_634 implements PacketSender {
    public final class_3244 server;

    public class_634(class_3244 server) {
        this.server = server;
    }

    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) { ClientPlayNetworking.send(channel, buf); }
}

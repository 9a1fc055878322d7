package net.minecraft;

import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

/** Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection; client is set when it leads to the console's client. */
public class class_3244 implements PacketSender {
    private final class_3222 player;
    public class_634 client;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() { return player; }

    @Override
    public void sendPacket(class_2960 channel, class_2540 buf) { ServerPlayNetworking.send(player, channel, buf); }

    /** Host side: the connection closes; a client on it disconnects too. */
    public void disconnect() {
        if (client != null) class_310.method_1551().disconnect();
        client = null;
    }
}

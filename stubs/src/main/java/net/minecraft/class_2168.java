package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's ServerCommandSource: who runs a command, with what permission level. */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;
    private final String name;
    private final int level;
    private final boolean silent;

    public class_2168(MinecraftServer server, class_3222 player, String name, int level, boolean silent) {
        this.server = server;
        this.player = player;
        this.name = name;
        this.level = level;
        this.silent = silent;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean method_9259(int required) { return level >= required; }

    public class_2168 method_9217() { return new class_2168(server, player, name, level, true); }

    public MinecraftServer getServer() { return server; }

    /** Host side: an error shown to the source in red; a silent source shows nothing. */
    public void sendError(String message) {
        if (!silent) System.out.println("[chat to " + name + "] " + message);
    }
}

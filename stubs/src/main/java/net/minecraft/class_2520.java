package net.minecraft;

/** Stand-in for Minecraft's NbtElement. */
public interface class_2520 {
}

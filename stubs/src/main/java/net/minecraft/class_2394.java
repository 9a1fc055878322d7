package net.minecraft;

/** Stand-in for Minecraft's ParticleEffect: what a world spawns as particles. */
public interface class_2394 {
}

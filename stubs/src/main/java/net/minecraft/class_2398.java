package net.minecraft;

/** Stand-in for Minecraft's ParticleTypes: the ones the mod names. */
public class class_2398 {
    public static final class_2396<class_2388> field_11217 = new class_2396<>("minecraft:block");
    public static final class_2400 field_11221 = new class_2400("minecraft:explosion_emitter");
}

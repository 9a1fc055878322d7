package net.minecraft;

/** Stand-in for Minecraft's Blocks: the two the mod names. */
public class class_2246 {
    public static final class_2248 field_10002 = new class_2248("minecraft:redstone_block");
    public static final class_2248 field_10541 = new class_2248("minecraft:nether_wart_block");
}

package net.minecraft;

/** Stand-in for Minecraft's PersistentProjectileEntity (arrows, tridents). */
public abstract class class_1665 extends class_1297 {
    protected class_1665(class_1937 world, String name) {
        super(world, name);
    }
}

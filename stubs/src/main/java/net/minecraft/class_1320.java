package net.minecraft;

/** Stand-in for Minecraft's EntityAttribute. */
public class class_1320 {
    final double defaultValue;

    public class_1320(double defaultValue) {
        this.defaultValue = defaultValue;
    }
}

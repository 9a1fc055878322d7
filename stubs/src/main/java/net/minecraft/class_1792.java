package net.minecraft;

/** Stand-in for Minecraft's Item. */
public class class_1792 {
    /**
     * Only the max count is kept from the settings.
     */
    final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
    }

    @Override
    public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** Stand-in for Item.Settings. */
    public static class class_1793 {
        int maxCount = 64;
    }
}

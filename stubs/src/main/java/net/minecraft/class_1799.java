package net.minecraft;

/** Stand-in for Minecraft's ItemStack: an item and a count. */
public class class_1799 {
    private static final class_1792 AIR = class_7923.field_41178.method_10223(new class_2960("minecraft", "air"));
    public static final class_1799 field_8037 = new class_1799(AIR, 0);
    private final class_1792 item;
    int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Gives the stored item even at count zero, where Minecraft gives air for any empty stack.
     */
    public class_1792 method_7909() { return item; }

    public boolean method_7960() { return count <= 0 || item == AIR; }

    @Override
    public String toString() { return count + " " + item; }
}

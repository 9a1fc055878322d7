package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's PlayerInventory: 36 main slots (0 is the selected hotbar slot), 4 armor, 1 off hand (40). */
public class class_1661 {
    private static final int MAIN_SIZE = 36;
    private final class_1799[] slots = new class_1799[41];

    public class_1661() {
        Arrays.fill(slots, class_1799.field_8037);
    }

    public int method_5439() { return slots.length; }

    public class_1799 method_5438(int slot) { return slots[slot]; }

    public void method_5447(int slot, class_1799 stack) { slots[slot] = stack; }

    /** Merges into a matching stack with room, then fills the first empty main slot. */
    public boolean method_7394(class_1799 stack) {
        int before = stack.count;
        for (int i = 0; i < MAIN_SIZE && stack.count > 0; i++) {
            class_1799 slot = slots[i];
            // Stacks match on item alone here and the off hand is skipped; Minecraft also needs
            // equal item data and tries the selected and off-hand stacks first.
            if (!slot.method_7960() && slot.method_7909() == stack.method_7909()) {
                int moved = Math.min(stack.count, stack.method_7909().maxCount - slot.count);
                slot.count += moved;
                stack.count -= moved;
            }
        }
        for (int i = 0; i < MAIN_SIZE && stack.count > 0; i++) {
            if (slots[i].method_7960()) {
                slots[i] = new class_1799(stack.method_7909(), stack.count);
                stack.count = 0;
            }
        }
        return stack.count < before;
    }

    public boolean method_7379(class_1799 stack) {
        for (class_1799 slot : slots) if (!slot.method_7960() && slot.method_7909() == stack.method_7909()) return true;
        return false;
    }
}

package com.lorretix.item;

import com.lorretix.LorreTixMod;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * The mod's items. AXE_ITEM is the axe that owners keep, registered as lorretix:axe_item.
 */
public class ModItems {
    public static final class_1792 AXE_ITEM = new class_1792(new class_1792.class_1793());

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, new class_2960(LorreTixMod.MOD_ID, "axe_item"), AXE_ITEM);
    }
}

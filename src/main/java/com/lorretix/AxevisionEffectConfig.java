/*
 * Holds a shared set of effect ids, with two defaults from the static block plus any added through
 * addImmuneEffect, and reports whether an entity has any of them.
 */
package com.lorretix;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1291;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class AxevisionEffectConfig {
    private static final Set<class_2960> IMMUNE_EFFECTS = new HashSet<>();

    static {
        IMMUNE_EFFECTS.add(new class_2960("doom", "doom"));
        IMMUNE_EFFECTS.add(new class_2960("meldadex", "break"));
    }

    public static void addImmuneEffect(class_2960 effectId) {
        IMMUNE_EFFECTS.add(effectId);
    }

    public static boolean hasImmuneEffect(class_1309 entity) {
        for (class_2960 effectId : IMMUNE_EFFECTS) {
            // An id missing from the registry gives null and is skipped, so it never matches.
            class_1291 effect = class_7923.field_41174.method_10223(effectId);
            if (effect != null && entity.method_6059(effect)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live set, so changes made through it also change what hasImmuneEffect checks.
     */
    public static Set<class_2960> getImmuneEffects() {
        return IMMUNE_EFFECTS;
    }
}

/*
 * Keeps one Boolean per player UUID and converts it to and from a nested compound named
 * "axevision": load rebuilds the map from that compound's keys, and method_75 writes every entry
 * into a fresh compound. get reaches the single shared instance through
 * level.method_8503().method_30002() and passes load, the no-argument constructor and DATA_NAME to
 * method_17924. setEnabled calls method_80 after every change, while isEnabled only reads and
 * returns false for a player with no entry.
 */
package com.lorretix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/**
 * Per-player Axevision flag saved under DATA_NAME. Keys are UUID strings; an unset player is off.
 */
public class AxevisionState extends class_18 {
    private static final String DATA_NAME = "lorretix_axevision";
    private final Map<UUID, Boolean> enabled = new HashMap<>();

    private static AxevisionState load(class_2487 tag) {
        AxevisionState state = new AxevisionState();
        class_2487 list = tag.method_10562("axevision");
        for (String key : list.method_10541()) {
            // UUID.fromString throws IllegalArgumentException on a key that is not a UUID, and
            // that ends the whole load.
            state.enabled.put(UUID.fromString(key), list.method_10577(key));
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 list = new class_2487();
        for (Map.Entry<UUID, Boolean> entry : enabled.entrySet()) {
            list.method_10556(entry.getKey().toString(), entry.getValue());
        }
        tag.method_10566("axevision", list);
        return tag;
    }

    public boolean isEnabled(UUID uuid) {
        return enabled.getOrDefault(uuid, false);
    }

    public void setEnabled(UUID uuid, boolean value) {
        enabled.put(uuid, value);
        method_80();
    }

    public static AxevisionState get(class_3218 level) {
        // Kept in the overworld, so it holds in every dimension.
        return level.method_8503().method_30002().method_17983().method_17924(AxevisionState::load, AxevisionState::new, DATA_NAME);
    }
}

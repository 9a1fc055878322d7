/*
 * Counts hits per player UUID in saved level data, with one integer per UUID key under
 * hit_counters. addHit and resetHits change the map and then call method_80, and get loads or
 * creates the instance through the given level's storage.
 */
package com.lorretix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class AxeSpinState extends class_18 {
    private static final String DATA_NAME = "lorretix_spin";
    private final Map<UUID, Integer> hitCounters = new HashMap<>();

    private static AxeSpinState load(class_2487 tag) {
        AxeSpinState state = new AxeSpinState();
        class_2487 list = tag.method_10562("hit_counters");
        for (String key : list.method_10541()) {
            state.hitCounters.put(UUID.fromString(key), list.method_10550(key));
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 list = new class_2487();
        for (Map.Entry<UUID, Integer> entry : hitCounters.entrySet()) {
            list.method_10569(entry.getKey().toString(), entry.getValue());
        }
        tag.method_10566("hit_counters", list);
        return tag;
    }

    public int getHits(UUID uuid) {
        return hitCounters.getOrDefault(uuid, 0);
    }

    /**
     * Builds on getHits, so a player with no entry gets 1 on the first call and 2 on the next; the
     * stored value is returned.
     */
    public int addHit(UUID uuid) {
        int newValue = getHits(uuid) + 1;
        hitCounters.put(uuid, newValue);
        method_80();
        return newValue;
    }

    /**
     * Stores 0 instead of removing the key, so the UUID stays in the saved compound.
     */
    public void resetHits(UUID uuid) {
        hitCounters.put(uuid, 0);
        method_80();
    }

    public static AxeSpinState get(class_3218 level) {
        return level.method_17983().method_17924(
                AxeSpinState::load, AxeSpinState::new, DATA_NAME);
    }
}

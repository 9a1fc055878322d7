/*
 * Keeps three per-player records in one level's saved data: a nearby flag, a time value and the
 * last bonus number. get loads the instance through the level storage with load as the reader, or
 * creates an empty one. Each setter and clear changes a map and then calls method_80. Getters give
 * fixed defaults for unknown players.
 */
package com.lorretix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/**
 * Per-player ally-bonus data saved under DATA_NAME. The three maps are keyed by player UUID. Each
 * is written as its own compound in method_75 and read back by load. The compounds keep the keys
 * that saves already hold: bonus_active, last_nearby and last_armor.
 */
public class AxeAllyState extends class_18 {
    private static final String DATA_NAME = "lorretix_ally";
    /**
     * Written under bonus_active rather than a key matching its own name. Likewise firstNearby
     * goes under last_nearby and lastBonusValue under last_armor, in both load and method_75.
     */
    private final Map<UUID, Boolean> nearby = new HashMap<>();
    private final Map<UUID, Long> firstNearby = new HashMap<>();
    private final Map<UUID, Integer> lastBonusValue = new HashMap<>();

    /**
     * Refills each map from its compound. Every key must be UUID text, since UUID.fromString
     * throws IllegalArgumentException on anything else and the read stops there.
     */
    private static AxeAllyState load(class_2487 tag) {
        AxeAllyState state = new AxeAllyState();

        class_2487 bonusTag = tag.method_10562("bonus_active");
        for (String key : bonusTag.method_10541()) {
            state.nearby.put(UUID.fromString(key), bonusTag.method_10577(key));
        }

        class_2487 nearbyTag = tag.method_10562("last_nearby");
        for (String key : nearbyTag.method_10541()) {
            state.firstNearby.put(UUID.fromString(key), nearbyTag.method_10537(key));
        }

        class_2487 armorTag = tag.method_10562("last_armor");
        for (String key : armorTag.method_10541()) {
            state.lastBonusValue.put(UUID.fromString(key), armorTag.method_10550(key));
        }

        return state;
    }

    /**
     * A fresh compound is built for each map on every save, so entries dropped by clear are absent
     * from the next write.
     */
    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 bonusTag = new class_2487();
        for (Map.Entry<UUID, Boolean> e : nearby.entrySet()) {
            bonusTag.method_10556(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("bonus_active", bonusTag);

        class_2487 nearbyTag = new class_2487();
        for (Map.Entry<UUID, Long> e : firstNearby.entrySet()) {
            nearbyTag.method_10544(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("last_nearby", nearbyTag);

        class_2487 armorTag = new class_2487();
        for (Map.Entry<UUID, Integer> e : lastBonusValue.entrySet()) {
            armorTag.method_10569(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("last_armor", armorTag);

        return tag;
    }

    public boolean isNearby(UUID uuid) {
        return nearby.getOrDefault(uuid, false);
    }

    public void setNearby(UUID uuid, boolean value) {
        nearby.put(uuid, value);
        method_80();
    }

    public long getFirstNearby(UUID uuid) {
        // Returns 0 for a player with no stored time, which a caller cannot tell apart from a
        // stored 0.
        return firstNearby.getOrDefault(uuid, 0L);
    }

    public void setFirstNearby(UUID uuid, long time) {
        firstNearby.put(uuid, time);
        method_80();
    }

    /**
     * -1 means no bonus is recorded. Respawn writes -1 explicitly to get the same result.
     */
    public int getLastBonus(UUID uuid) {
        return lastBonusValue.getOrDefault(uuid, -1);
    }

    public void setLastBonus(UUID uuid, int bonus) {
        lastBonusValue.put(uuid, bonus);
        method_80();
    }

    /**
     * After this, the getters report false, 0 and -1, the same as for a player never seen.
     */
    public void clear(UUID uuid) {
        nearby.remove(uuid);
        firstNearby.remove(uuid);
        lastBonusValue.remove(uuid);
        method_80();
    }

    /**
     * Looks up the data in the storage of the level passed in, rather than going through the
     * overworld as AxeState.get does.
     */
    public static AxeAllyState get(class_3218 level) {
        return level.method_17983().method_17924(AxeAllyState::load, AxeAllyState::new, DATA_NAME);
    }
}

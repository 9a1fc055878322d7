package com.lorretix;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

/**
 * Per-player ally-bonus data saved under DATA_NAME. The three maps are keyed by player UUID. Each
 * is written as its own compound in method_75 and read back by load.
 */
public class AxeAllyState extends class_18 {
    private static final String DATA_NAME = "lorretix_ally";
    private final Map<UUID, Boolean> bonusActive = new HashMap<>();
    private final Map<UUID, Long> lastPlayerNearby = new HashMap<>();
    private final Map<UUID, Integer> lastArmorValue = new HashMap<>();

    /**
     * Expects the layout method_75 writes. Every key must be a UUID string, or UUID.fromString
     * throws.
     */
    private static AxeAllyState load(class_2487 tag) {
        AxeAllyState state = new AxeAllyState();

        class_2487 bonusTag = tag.method_10562("bonus_active");
        for (String key : bonusTag.method_10541()) {
            state.bonusActive.put(UUID.fromString(key), bonusTag.method_10577(key));
        }

        class_2487 nearbyTag = tag.method_10562("last_nearby");
        for (String key : nearbyTag.method_10541()) {
            state.lastPlayerNearby.put(UUID.fromString(key), nearbyTag.method_10537(key));
        }

        class_2487 armorTag = tag.method_10562("last_armor");
        for (String key : armorTag.method_10541()) {
            state.lastArmorValue.put(UUID.fromString(key), armorTag.method_10550(key));
        }

        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 bonusTag = new class_2487();
        for (Map.Entry<UUID, Boolean> e : bonusActive.entrySet()) {
            bonusTag.method_10556(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("bonus_active", bonusTag);

        class_2487 nearbyTag = new class_2487();
        for (Map.Entry<UUID, Long> e : lastPlayerNearby.entrySet()) {
            nearbyTag.method_10544(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("last_nearby", nearbyTag);

        class_2487 armorTag = new class_2487();
        for (Map.Entry<UUID, Integer> e : lastArmorValue.entrySet()) {
            armorTag.method_10569(e.getKey().toString(), e.getValue());
        }
        tag.method_10566("last_armor", armorTag);

        return tag;
    }

    public boolean isBonusActive(UUID uuid) {
        return bonusActive.getOrDefault(uuid, false);
    }

    public void setBonusActive(UUID uuid, boolean active) {
        bonusActive.put(uuid, active);
        method_80();
    }

    /**
     * Returns 0 when no time is stored for the player.
     */
    public long getLastNearby(UUID uuid) {
        return lastPlayerNearby.getOrDefault(uuid, 0L);
    }

    public void setLastNearby(UUID uuid, long time) {
        lastPlayerNearby.put(uuid, time);
        method_80();
    }

    /**
     * -1 means no armor value is recorded. Respawn writes -1 explicitly to get the same result.
     */
    public int getLastArmor(UUID uuid) {
        return lastArmorValue.getOrDefault(uuid, -1);
    }

    public void setLastArmor(UUID uuid, int armor) {
        lastArmorValue.put(uuid, armor);
        method_80();
    }

    /**
     * Drops all three entries, so later getters return the defaults: false, 0 and -1.
     */
    public void clear(UUID uuid) {
        bonusActive.remove(uuid);
        lastPlayerNearby.remove(uuid);
        lastArmorValue.remove(uuid);
        method_80();
    }

    public static AxeAllyState get(class_3218 level) {
        return level.method_17983().method_17924(AxeAllyState::load, AxeAllyState::new, DATA_NAME);
    }
}

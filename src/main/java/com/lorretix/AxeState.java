/*
 * Keeps the set of player UUIDs that own the axe, saved under axe_owners with true stored for each
 * UUID key. The tick handler in LorreTixMod calls contains to decide whether a player keeps one
 * axe or loses every axe.
 */
package com.lorretix;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class AxeState extends class_18 {
    private static final String DATA_NAME = "lorretix_owners";
    private final Set<UUID> owners = new HashSet<>();

    private static AxeState load(class_2487 tag) {
        AxeState state = new AxeState();
        class_2487 list = tag.method_10562("axe_owners");
        // Only the keys are read; the boolean values written by method_75 are ignored.
        for (String key : list.method_10541()) {
            state.owners.add(UUID.fromString(key));
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag) {
        class_2487 list = new class_2487();
        for (UUID uuid : owners) {
            list.method_10556(uuid.toString(), true);
        }
        tag.method_10566("axe_owners", list);
        return tag;
    }

    /**
     * method_80 is called even when the UUID was already in the set.
     */
    public void add(UUID uuid) {
        owners.add(uuid);
        method_80();
    }

    public void remove(UUID uuid) {
        owners.remove(uuid);
        method_80();
    }

    public boolean contains(UUID uuid) {
        return owners.contains(uuid);
    }

    public static AxeState get(class_3218 level) {
        // Kept in the overworld, so it holds in every dimension.
        return level.method_8503().method_30002().method_17983().method_17924(AxeState::load, AxeState::new, DATA_NAME);
    }
}

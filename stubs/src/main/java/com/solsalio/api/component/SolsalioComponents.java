package com.solsalio.api.component;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;

/** Stand-in for the Solsalio mod's components: one player component per player. */
public final class SolsalioComponents {
    public static final Key PLAYER_DATA = new Key();

    public static final class Key {
        private final Map<UUID, SolsalioPlayerComponent> components = new HashMap<>();

        public SolsalioPlayerComponent get(class_1297 player) {
            return components.computeIfAbsent(player.method_5667(), id -> new SolsalioPlayerComponent());
        }
    }
}

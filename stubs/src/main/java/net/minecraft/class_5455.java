package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's DynamicRegistryManager: the registries the server loads from its data
 * packs, shared by its worlds. Here only the damage types, with the vanilla ones that the
 * console's hits use.
 */
public class class_5455 {
    private static final String[] DAMAGE_TYPES = {"arrow", "fall", "generic", "generic_kill", "in_fire", "lava", "magic",
            "mob_attack", "mob_attack_no_aggro", "mob_projectile", "player_attack", "thrown", "trident"};
    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2378<class_8110> damageTypes = new class_2378<>(class_7924.field_42534, null);
        for (String id : DAMAGE_TYPES) class_2378.method_10230(damageTypes, new class_2960("minecraft", id), new class_8110());
        registries.put(class_7924.field_42534, damageTypes);
    }

    @SuppressWarnings("unchecked")
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) throw new IllegalStateException("Missing registry: " + key);
        return (class_2378<E>) registry;
    }
}

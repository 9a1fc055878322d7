package com.evsatro.client;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;

/** Stand-in for the EvsaTro mod's client: records each item's dual model predicate name. */
public final class EvsaTroClient {
    private static final Map<class_1792, String> PREDICATES = new HashMap<>();

    public static void registerDualModelPredicates(class_1792 item, String name) {
        PREDICATES.put(item, name);
    }
}

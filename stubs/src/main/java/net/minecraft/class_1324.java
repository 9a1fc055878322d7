package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeInstance: a base value plus its ADDITION modifiers. */
public class class_1324 {
    private final double base;
    private final Map<UUID, class_1322> modifiers = new LinkedHashMap<>();

    public class_1324(double base) {
        this.base = base;
    }

    public void method_6200(UUID id) { modifiers.remove(id); }

    public void method_26837(class_1322 modifier) {
        if (modifiers.containsKey(modifier.id)) throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        modifiers.put(modifier.id, modifier);
    }

    /**
     * The value is not clamped to the attribute's range here, unlike Minecraft, which clamps it.
     */
    public double method_6194() {
        double value = base;
        for (class_1322 m : modifiers.values()) if (m.operation == class_1322.class_1323.field_6328) value += m.amount;
        return value;
    }
}

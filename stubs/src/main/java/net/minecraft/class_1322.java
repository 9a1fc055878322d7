package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's EntityAttributeModifier. */
public class class_1322 {
    final UUID id;
    final double amount;
    final class_1323 operation;

    /**
     * The name argument is dropped here; Minecraft keeps it.
     */
    public class_1322(UUID id, String name, double amount, class_1323 operation) {
        this.id = id;
        this.amount = amount;
        this.operation = operation;
    }

    /** Stand-in for EntityAttributeModifier.Operation. */
    public enum class_1323 { field_6328 }
}

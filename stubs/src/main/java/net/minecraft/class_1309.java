package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** Stand-in for Minecraft's LivingEntity: health, the max-health attribute, status effects and damage. */
public class class_1309 extends class_1297 {
    private final Map<class_1320, class_1324> attributes = new HashMap<>();
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    private float health;

    public class_1309(class_1937 world, String name, UUID uuid, int id, double maxHealth) {
        super(world, name, uuid, id);
        attributes.put(class_5134.field_23716, new class_1324(maxHealth));
        health = (float) maxHealth;
    }

    public class_1309(class_1937 world, String name, double maxHealth) {
        this(world, name, UUID.randomUUID(), nextId(), maxHealth);
    }

    public float method_6032() { return health; }

    public void method_6033(float value) { health = Math.max(0, Math.min(value, method_6063())); }

    public float method_6063() { return (float) method_5996(class_5134.field_23716).method_6194(); }

    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }

    public boolean method_6059(class_1291 effect) { return effects.containsKey(effect); }

    public class_1293 method_6112(class_1291 effect) { return effects.get(effect); }

    public Map<class_1291, class_1293> getEffects() { return effects; }

    public boolean method_6092(class_1293 instance) {
        // Replaces any instance of the same effect outright and always returns true; Minecraft
        // merges with an existing instance and can refuse the effect.
        effects.put(instance.effect, instance);
        System.out.println("[server] " + this + " gets effect " + instance);
        return true;
    }

    @Override
    public boolean method_5805() { return super.method_5805() && health > 0; }

    /** Fabric's ALLOW_DAMAGE is asked first; then health drops, and at 0 the entity dies. */
    public boolean method_5643(class_1282 source, float amount) {
        if (world.field_9236 || !method_5805()) return false;
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) return false;
        // Takes the full amount off health with no armor, resistance or hurt cooldown, all of
        // which Minecraft applies.
        health = Math.max(0, health - amount);
        System.out.println("[server] " + this + " takes " + amount + " " + source + " damage, health " + health);
        if (health <= 0) {
            System.out.println("[server] " + this + " died");
            onDeath();
        }
        return true;
    }

    protected void onDeath() {
        remove();
    }

    @Override
    public void method_5768() {
        class_2378<class_8110> types = ((class_3218) world).method_30349().method_30530(class_7924.field_42534);
        method_5643(new class_1282(types.method_40290(class_5321.method_29179(class_7924.field_42534,
                new class_2960("minecraft", "generic_kill"))), null), Float.MAX_VALUE);
    }

    /**
     * Both hands are always empty here, unlike Minecraft, which returns the equipped stacks.
     */
    public class_1799 method_6047() { return class_1799.field_8037; }

    public class_1799 method_6079() { return class_1799.field_8037; }

    /** Effects run out as ticks pass. */
    @Override
    public void tick() {
        for (Iterator<class_1293> it = effects.values().iterator(); it.hasNext(); ) {
            if (--it.next().duration <= 0) it.remove();
        }
    }
}

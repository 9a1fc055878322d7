package com.lorretix.event;

import com.lorretix.AxeAllyState;
import com.lorretix.AxevisionState;

import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_2390;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.minecraft.class_7923;

import org.joml.Vector3f;

/**
 * Handles the dynamic Ally bonus health system.
 * Grants bonus max health based on the topor_stack effect level of the player
 * (ceil(stacks * 0.5) health points).
 * While another player is within 3 blocks, the bonus only lasts for a 4 second
 * grace period; when no player is near, the bonus is kept and shown with red
 * particles.
 *
 * State is kept per world in AxeAllyState (PersistentState).
 */
public class AllyBonusHandler {

    /**
     * Both applyBonus and removeBonus find the modifier only by this UUID, so a modifier added
     * under any other UUID would never be replaced or removed here.
     */
    private static final UUID BONUS_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    private static final String BONUS_NAME = "lorretix_ally_bonus";

    private static final double DETECTION_RADIUS = 3.0;
    private static final long GRACE_PERIOD_MS = 4000L; // 4 seconds
    private static final class_2960 TOPOR_STACK_ID = new class_2960("valnoren", "topor_stack");

    public static void register() {
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            for (class_3222 player : server.method_3760().method_14571()) {
                class_3218 level = player.method_51469();

                // Check if Axevision is enabled
                AxevisionState axevision = AxevisionState.get(level);
                // A player with Axevision off loses the bonus and all stored ally state every
                // tick, so turning it back on starts from a clean state.
                if (!axevision.isEnabled(player.method_5667())) {
                    removeBonus(player);
                    // Clear any lingering state
                    AxeAllyState allyState = AxeAllyState.get(level);
                    allyState.clear(player.method_5667());
                    continue;
                }

                // Get per-world ally state
                AxeAllyState allyState = AxeAllyState.get(level);
                // This is wall-clock time, so the 4 second grace period does not depend on the
                // tick rate.
                long now = System.currentTimeMillis();
                boolean playerNearby = hasPlayerNearby(player, level);
                // This stays true from the first tick another player is near until the first tick
                // with nobody near. The grace timer therefore starts at first contact, not at the
                // latest one.
                boolean wasNearby = allyState.isNearby(player.method_5667());

                // Get current topor_stack level and calculate bonus
                int effectLevel = getEffectLevel(player);
                // The result rounds up: 1 stack gives 1, 3 stacks give 2 (1.5 rounded up), and 0
                // stacks give 0.
                int currentBonus = (int) Math.ceil(effectLevel * 0.5);
                int lastBonus = allyState.getLastBonus(player.method_5667());

                if (playerNearby) {
                    if (!wasNearby) {
                        // First time being near another player - start the grace period
                        allyState.setNearby(player.method_5667(), true);
                        allyState.setFirstNearby(player.method_5667(), now);
                    }

                    // Check if grace period has elapsed
                    long firstNearby = allyState.getFirstNearby(player.method_5667());
                    long elapsed = now - firstNearby;

                    // After expiry the bonus stays off on every tick while anyone is still near.
                    // The timer only restarts after a tick with nobody near.
                    if (elapsed >= GRACE_PERIOD_MS) {
                        removeBonus(player);
                        // A computed bonus is never negative, so -1 never equals it. The next
                        // applyOrUpdateBonus call therefore reapplies the bonus once the player is
                        // alone again.
                        allyState.setLastBonus(player.method_5667(), -1);
                        continue;
                    }

                    // During grace period, maintain the bonus
                    // Only update if bonus changed
                    applyOrUpdateBonus(player, currentBonus, lastBonus, allyState);
                } else {
                    // Reset state when not near anyone (will re-activate when near someone again)
                    if (wasNearby) {
                        allyState.setNearby(player.method_5667(), false);
                        allyState.setFirstNearby(player.method_5667(), 0);
                    }
                    // This runs on every tick alone, but the attribute is only touched when the
                    // bonus differs from the stored value.
                    applyOrUpdateBonus(player, currentBonus, lastBonus, allyState);
                    if (currentBonus > 0) {
                        spawnParticles(level, player);
                    }
                }
            }
        });
    }

    private static int getEffectLevel(class_3222 player) {
        class_1291 effect = class_7923.field_41174.method_10223(TOPOR_STACK_ID);
        if (effect == null)
            return 0;
        class_1293 instance = player.method_6112(effect);
        if (instance == null)
            return 0;
        return instance.method_5578() + 1; // amp 0 = 1 stack
    }

    /**
     * Only apply bonus if it has changed from last tick.
     * Reduces unnecessary attribute modifier operations.
     */
    private static void applyOrUpdateBonus(class_3222 player, int currentBonus, int lastBonus, AxeAllyState allyState) {
        // Comparing against the stored value, rather than the attribute, means a value of -1
        // always forces a reapply.
        if (currentBonus != lastBonus) {
            applyBonus(player, currentBonus);
            allyState.setLastBonus(player.method_5667(), currentBonus);
        }
    }

    /**
     * Returns true if another player in the same world is within the detection radius.
     */
    private static boolean hasPlayerNearby(class_3222 player, class_3218 level) {
        for (class_3222 other : level.method_18456()) {
            if (other == player)
                continue;
            // Dimension check is implied by checking same level
            if (other.method_5739(player) <= DETECTION_RADIUS) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bonus max health modifier with one of the given amount.
     */
    private static void applyBonus(class_3222 player, int bonus) {
        class_1324 hpAttr = player.method_5996(class_5134.field_23716);
        if (hpAttr == null)
            return;

        // Health is read before the modifier is removed so it can be capped against the new
        // maximum.
        float currentHealth = player.method_6032();

        // Remove old bonus
        hpAttr.method_6200(BONUS_UUID);

        // Apply new bonus only if > 0
        if (bonus > 0) {
            class_1322 modifier = new class_1322(BONUS_UUID,
                    BONUS_NAME,
                    bonus,
                    class_1322.class_1323.field_6328);
            hpAttr.method_26837(modifier);
        }

        // Cap current health to new max
        float newMaxHealth = player.method_6063();
        // This only ever lowers health. A higher maximum does not heal the player.
        if (currentHealth > newMaxHealth) {
            player.method_6033(newMaxHealth);
        }
    }

    private static void removeBonus(class_3222 player) {
        class_1324 hpAttr = player.method_5996(class_5134.field_23716);
        if (hpAttr == null)
            return;

        // Remember health before removing the bonus
        float currentHealth = player.method_6032();

        hpAttr.method_6200(BONUS_UUID);

        float newMaxHealth = player.method_6063();
        if (currentHealth > newMaxHealth) {
            player.method_6033(newMaxHealth);
        }
    }

    private static void spawnParticles(class_3218 level, class_3222 player) {
        level.method_14199(new class_2390(new Vector3f(1.0f, 0.0f, 0.0f), 1.0f),
                player.method_23317(), player.method_23318() + 1.0, player.method_23321(),
                3, 0.4, 0.4, 0.4, 0.01);
    }
}

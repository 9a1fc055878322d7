/*
 * Counts qualifying hits taken by each player who has Axevision enabled, and on every third one
 * triggers a spin that damages living entities around that player. Damage events arrive through
 * the ALLOW_DAMAGE callback. The callback filters them by source in isValidAttack, then by the
 * per-world AxevisionState and the immune-effect check, and only then adds a hit to the count kept
 * in AxeSpinState. Once the count reaches HITS_TO_SPIN it is reset, and performSpin plays the
 * sound, damages nearby entities, broadcasts the animation and spawns particles. The callback
 * never cancels damage, because every path returns true.
 */
package com.lorretix.event;

import com.lorretix.LorreTixMod;
import com.lorretix.AxeSpinState;
import com.lorretix.AxevisionEffectConfig;
import com.lorretix.AxevisionState;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1665;
import net.minecraft.class_238;
import net.minecraft.class_2390;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.class_8111;

import org.joml.Vector3f;

public class SpinHandler {

    /**
     * Registry key for the spin's damage type, looked up in the level's damage-type registry each
     * time performSpin builds its damage source.
     */
    private static final class_5321<class_8110> BATTLE_HUNGER = class_5321.method_29179(class_7924.field_42534,
            new class_2960("valnoren", "battle_hunger"));

    private static final int HITS_TO_SPIN = 3;
    private static final float SPIN_DAMAGE = 5.0f; // 2.5 hearts
    private static final double SPIN_RADIUS = 3.0;

    public static void register() {
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (entity instanceof class_3222 serverPlayer) {
                // Processing stops here when this world flag is set; returning true leaves the
                // incoming damage untouched.
                if (serverPlayer.method_37908().field_9236)
                    return true;

                if (!isValidAttack(source))
                    return true;

                class_3218 serverLevel = serverPlayer.method_51469();

                // Axevision gate
                AxevisionState axevisionState = AxevisionState.get(serverLevel);
                if (!axevisionState.isEnabled(serverPlayer.method_5667()))
                    return true;

                if (AxevisionEffectConfig.hasImmuneEffect(serverPlayer))
                    return true;

                // Per-world spin state
                AxeSpinState spinState = AxeSpinState.get(serverLevel);
                // The count that addHit returns is compared with HITS_TO_SPIN, so a hit that is
                // filtered out above never moves the player closer to a spin.
                int hits = spinState.addHit(serverPlayer.method_5667());

                if (hits >= HITS_TO_SPIN) {
                    // The count is reset before performSpin, so it is already clear when the
                    // spin's own damage events reach this callback for other players.
                    spinState.resetHits(serverPlayer.method_5667());
                    performSpin(serverPlayer);
                }
            }
            return true;
        });
    }

    /**
     * A hit counts when the attacker is a class_1309, when the direct entity is a class_1665, or
     * when the source matches any of the listed damage types; anything else returns false and is
     * not counted.
     */
    private static boolean isValidAttack(class_1282 source) {
        class_1297 attacker = source.method_5529();
        class_1297 directEntity = source.method_5526();

        if (attacker instanceof class_1309)
            return true;
        if (directEntity instanceof class_1665)
            return true;
        if (source.method_49708(class_8111.field_42360))
            return true;
        if (source.method_49708(class_8111.field_42320))
            return true;
        if (source.method_49708(class_8111.field_42321))
            return true;
        if (source.method_49708(class_8111.field_42319))
            return true;
        if (source.method_49708(class_8111.field_42323))
            return true;
        if (source.method_49708(class_8111.field_42328))
            return true;
        if (source.method_49708(class_8111.field_42322))
            return true;

        return false;
    }

    private static void performSpin(class_3222 player) {
        class_3218 level = player.method_51469();

        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                LorreTixMod.HELEKS_SOUND, class_3419.field_15250, 1.0f, 1.0f);

        // The search box grows by SPIN_RADIUS on every side, and the predicate drops class_1542
        // instances and the player.
        class_238 area = player.method_5829().method_1014(SPIN_RADIUS);
        List<class_1297> nearby = level.method_8333(player, area,
                e -> !(e instanceof class_1542) && e != player);

        // The player is passed as the attacker, so a player hit by the spin sees a class_1309
        // attacker in isValidAttack, and the hit counts toward that player's own spin.
        class_1282 damageSource = new class_1282(
                level.method_30349().method_30530(class_7924.field_42534).method_40290(BATTLE_HUNGER),
                player);

        for (class_1297 entity : nearby) {
            if (entity instanceof class_1309 livingEntity) {
                double distance = entity.method_5739(player);
                // This check trims the box to a sphere: an entity offset by (3, 0, 3) lies inside
                // the box, but at a distance of about 4.24 it is skipped.
                if (distance <= SPIN_RADIUS) {
                    livingEntity.method_5643(damageSource, SPIN_DAMAGE);
                }
            }
        }

        LorreTixMod.sendAnimationToAll(player, "heleks");
        spawnParticles(level, player);
    }

    /**
     * Particles are centred one block above the player's feet: 100 gray and 10 red spread 1.5
     * horizontally with no vertical spread, then 3 gray at each of eight ring points, which lie
     * 1.5 or about 1.41 blocks out.
     */
    private static void spawnParticles(class_3218 level, class_3222 player) {
        double x = player.method_23317();
        double y = player.method_23318() + 1.0;
        double z = player.method_23321();

        // Gray particles
        level.method_14199(new class_2390(new Vector3f(0.5f, 0.5f, 0.5f), 2.0f),
                x, y, z, 100, 1.5, 0.0, 1.5, 0.0);

        // Red particles
        level.method_14199(new class_2390(new Vector3f(1.0f, 0.0f, 0.0f), 2.0f),
                x, y, z, 10, 1.5, 0.0, 1.5, 0.0);

        // Gray particles in a ring around the player
        double[][] cloudPositions = {
                { 1.5, 0, 0 }, { 1, 0, 1 }, { 0, 0, 1.5 }, { -1, 0, 1 },
                { -1.5, 0, 0 }, { -1, 0, -1 }, { 0, 0, -1.5 }, { 1, 0, -1 }
        };

        for (double[] pos : cloudPositions) {
            level.method_14199(new class_2390(new Vector3f(0.5f, 0.5f, 0.5f), 2.0f),
                    x + pos[0], y, z + pos[2], 3, 0.0, 0.0, 0.0, 0.0);
        }
    }
}

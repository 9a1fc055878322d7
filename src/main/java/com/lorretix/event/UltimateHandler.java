package com.lorretix.event;

import com.lorretix.LorreTixMod;
import com.lorretix.item.ModItems;
import com.solsalio.api.component.SolsalioComponents;
import com.solsalio.api.component.SolsalioPlayerComponent;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1675;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3966;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_8110;
import net.minecraft.server.MinecraftServer;

/**
 * Handles Axe's Ultimate ability.
 * Targets a living entity within 3 blocks.
 * Deals 6 damage (3 hearts) OR executes target if its health is 6 or less.
 */
public class UltimateHandler {

    private static final class_5321<class_8110> BATTLE_HUNGER = class_5321.method_29179(class_7924.field_42534,
            new class_2960("valnoren", "battle_hunger"));
    private static final float ULTIMATE_DAMAGE = 6.0f; // 3 hearts
    public static final float EXECUTE_THRESHOLD = 6.0f; // 3 hearts - execute if health <= this
    private static final double MAX_TARGET_DISTANCE = 3.0; // 3 blocks

    /**
     * Performs the Ultimate attack.
     */
    public static void performUltimate(class_3222 player) {
        class_3218 serverLevel = player.method_51469();
        MinecraftServer server = player.method_5682();

        // Check for axe in hand (required for ultimate)
        if (!hasAxeInHand(player)) {
            // Without an axe in either hand the cast ends here, before any target search,
            // animation, sound or mana cost.
            setFailTag(player, server);
            return;
        }

        // Ultimate requires a living entity within 3 blocks
        class_1309 target = getLookedAtEntity(player, serverLevel);

        if (target == null) {
            // No valid target, cast fail effect
            setFailTag(player, server);
            return;
        }

        // Play colossus animation for successful cast
        LorreTixMod.sendAnimationToAll(player, "col");

        // Check if target is in execute range
        float targetHealth = target.method_6032();

        // This uses <=, so a target at exactly 6.0 health is executed. A target at 6.5 takes the 6
        // damage from damageTarget instead.
        if (targetHealth <= EXECUTE_THRESHOLD) {
            // EXECUTE: Kill the target instantly
            executeTarget(player, serverLevel, target);
            setFailTag(player, server); // Override with fail effect
        } else {
            // Normal damage to target
            damageTarget(player, serverLevel, target);
        }
    }

    private static void setFailTag(class_3222 player, MinecraftServer server) {
        // With no server, no tag is added and the failure has no visible effect.
        if (server != null) {
            server.method_3734().method_44252(
                    server.method_3739().method_9217(),
                    "tag " + player.method_5477().getString() + " add dotamodfail");
        }
    }

    private static boolean hasAxeInHand(class_3222 player) {
        class_1799 mainhand = player.method_6047();
        class_1799 offhand = player.method_6079();

        // An axe in either hand is enough.
        return mainhand.method_7909() == ModItems.AXE_ITEM ||
                offhand.method_7909() == ModItems.AXE_ITEM;
    }

    private static class_1309 getLookedAtEntity(class_3222 player, class_3218 level) {
        // Use an entity raycast to find what the player is looking at
        class_243 eyes = player.method_5836(0.0f);
        class_243 reach = player.method_5828(0.0f).method_1021(MAX_TARGET_DISTANCE);
        class_239 hitResult = class_1675.method_18075(player, eyes, eyes.method_1019(reach),
                player.method_5829().method_18804(reach).method_1014(1.0), e -> e instanceof class_1309,
                MAX_TARGET_DISTANCE * MAX_TARGET_DISTANCE);

        if (hitResult != null && hitResult.method_17783() == class_239.class_240.field_1331) {
            class_3966 entityHit = (class_3966) hitResult;
            class_1297 entity = entityHit.method_17782();
            if (entity instanceof class_1309 livingEntity && livingEntity.method_5805() && livingEntity != player) {
                return livingEntity;
            }
        }

        // Fallback: find nearest living entity within range
        class_238 searchBox = player.method_5829().method_1014(MAX_TARGET_DISTANCE);
        List<class_1297> entities = level.method_8333(player, searchBox,
                e -> e instanceof class_1309 && e != player && e.method_5805());

        class_1309 closest = null;
        // Starting at the range means only entities within 3 blocks qualify, even though the box
        // reaches further at its corners. Because of <=, a tie goes to the later entity in the
        // list.
        double closestDist = MAX_TARGET_DISTANCE;

        for (class_1297 entity : entities) {
            double dist = entity.method_5739(player);
            if (dist <= closestDist) {
                closestDist = dist;
                closest = (class_1309) entity;
            }
        }

        return closest;
    }

    private static void executeTarget(class_3222 player, class_3218 level, class_1309 target) {
        // Consume 2 mana
        SolsalioPlayerComponent comp = SolsalioComponents.PLAYER_DATA.get(player);
        // Mana is spent only on the execute path. The normal damage path costs none.
        comp.setCurrentMana(comp.getCurrentMana() - 2);

        // Play execute sound
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                LorreTixMod.TOPOR_SOUND, class_3419.field_15250, 1.0f, 1.0f);

        // Apply Culling Blade effect for 10 seconds
        class_1291 cullingBlade = class_7923.field_41174.method_10223(new class_2960("valnoren", "culling_blade"));
        if (cullingBlade != null) {
            player.method_6092(new class_1293(cullingBlade, 200, 0, true, false));
        }

        // Run the "toporstak" command for the player
        MinecraftServer server = player.method_5682();
        if (server != null) {
            server.method_3734().method_44252(
                    server.method_3739().method_9217(),
                    "toporstak " + player.method_5477().getString());
        }

        // Custom visual effects - huge explosion + blood particles
        double tx = target.method_23317();
        double ty = target.method_23318();
        double tz = target.method_23321();

        // Huge explosion
        level.method_14199(class_2398.field_11221, tx, ty + 1, tz, 3, 0.0, 0.0, 0.0, 0.0);

        // Blood particles (block particles)
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10002.method_9564()),
                tx, ty + 1, tz, 100, 0.5, 0.5, 0.5, 0.2);

        // More blood particles
        level.method_14199(new class_2388(class_2398.field_11217, class_2246.field_10541.method_9564()),
                tx, ty + 1, tz, 100, 0.4, 0.4, 0.4, 0.1);

        // Kill the target
        target.method_5768();
    }

    private static void damageTarget(class_3222 player, class_3218 level, class_1309 target) {
        // Play broken sound (attack sound)
        level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                LorreTixMod.BROKEN_SOUND, class_3419.field_15250, 1.0f, 1.0f);

        // Create battle hunger damage source
        class_1282 damageSource = new class_1282(
                level.method_30349().method_30530(class_7924.field_42534).method_40290(BATTLE_HUNGER),
                player);

        // Deal ultimate damage
        target.method_5643(damageSource, ULTIMATE_DAMAGE);
    }
}

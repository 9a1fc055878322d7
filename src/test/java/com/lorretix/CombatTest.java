/*
 * Checks /topor and the spin that hits can trigger. /topor fails without an axe or without a
 * target in reach. Otherwise it deals 6 to a target with more than 6 health, or it executes one at
 * 6 or less for 2 mana and applies valnoren:culling_blade. With axevision on, every third counted
 * hit spins and damages only close mobs, and the hit count survives a restart. doom:doom keeps
 * hits from counting, and AxevisionEffectConfig accepts more immune effects at run time.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.solsalio.api.component.SolsalioComponents;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1309;
import net.minecraft.class_2960;

class CombatTest {
    private final Session s = new Session();

    /**
     * console.entity looks in the overworld and then in the nether, so a name works wherever the
     * mob is.
     */
    private float health(String name) { return ((class_1309) s.console.entity(name)).method_6032(); }

    @Test
    void toporFailsWithoutAxeOrTarget() {
        s.run("join Alex", "mob Zombie 20 2 0 0");
        String noAxe = s.run("/topor");
        assertTrue(noAxe.contains("runs: tag Alex add dotamodfail"));
        assertFalse(noAxe.contains("sound") || noAxe.contains("animation_sync"));
        // With the axe in hand, moving the zombie from 2 to 3.5 blocks is what makes the cast
        // fail, so the reach is under 3.5.
        String noTarget = s.run("/giveaxe", "move Zombie 3.5 0 0", "/topor");
        assertTrue(noTarget.contains("runs: tag Alex add dotamodfail"));
        assertEquals(20, health("Zombie"));
    }

    @Test
    void toporDamagesAStrongTarget() {
        String cast = s.run("join Alex", "/giveaxe", "mob Zombie 20 2 0 0", "/topor");
        assertTrue(cast.contains("received lorretix:animation_sync") && cast.contains("sound lorretix:broken"));
        // 20 - 6 = 14, so a strong target takes 6 damage.
        assertEquals(14, health("Zombie"));
        assertFalse(cast.contains("dotamodfail"));
        // Near stands closer, but Far is the one looked at and is the one hit, so the target is
        // chosen by look, not by distance.
        s.run("mob Near 20 1 0 0", "mob Far 20 0 0 -2", "look Far", "/topor");
        assertEquals(14, health("Far"));
        assertEquals(20, health("Near"));
    }

    @Test
    void toporExecutesATargetAtSixOrLess() {
        String cast = s.run("join Alex", "/giveaxe", "effect Alex valnoren:culling_blade", "mob Zombie 6 2 0 0", "/topor");
        // The mana component starts at 100, so 98 means the execute costs 2.
        assertEquals(98, SolsalioComponents.PLAYER_DATA.get(s.player("Alex")).getCurrentMana());
        assertTrue(cast.contains("sound lorretix:topor") && cast.contains("runs: toporstak Alex"));
        assertTrue(cast.contains("valnoren:culling_blade amplifier 0 for 200 ticks"));
        assertTrue(cast.contains("particles minecraft:explosion_emitter x3") && cast.contains("minecraft:redstone_block x100"));
        assertTrue(cast.contains("Zombie died") && cast.contains("runs: tag Alex add dotamodfail"));
    }

    @Test
    void everyThirdQualifyingHitSpins() {
        s.run("join Alex", "/axevision on", "mob Near 20 1 0 0", "mob Far 20 5 0 0");
        // No spin comes at the third hit, so the fall does not count; the spin on the next hit
        // shows that the melee hit and the arrow do, making 3.
        String hits = s.run("hit Alex Near", "hit Alex minecraft:fall", "hit Alex minecraft:arrow");
        assertFalse(hits.contains("heleks"));
        String spin = s.run("hit Alex Near");
        assertTrue(spin.contains("sound lorretix:heleks") && spin.contains("particles minecraft:dust 0.5 0.5 0.5 2.0 x100"));
        assertTrue(spin.contains("received lorretix:animation_sync"));
        // The spin deals 5 to Near at 1 block and nothing to Far at 5.
        assertEquals(15, health("Near"));
        assertEquals(20, health("Far"));
        assertFalse(s.run("hit Alex Near", "hit Alex Near").contains("heleks"));
        s.run("restart");
        // The two hits after the spin plus this one make three, so the count was saved across the
        // restart.
        assertTrue(s.run("hit Alex minecraft:arrow").contains("heleks"));
    }

    @Test
    void hitsDoNotCountWithAxevisionOffOrAnImmuneEffect() {
        s.run("join Alex", "mob Near 20 1 0 0");
        assertFalse(s.run("hit Alex Near", "hit Alex Near", "hit Alex Near").contains("heleks"));
        s.run("/axevision on", "effect Alex doom:doom");
        assertFalse(s.run("hit Alex Near", "hit Alex Near", "hit Alex Near").contains("heleks"));
        // The count stays 0, so blocked hits are never counted at all, rather than counted without
        // a spin.
        assertEquals(0, AxeSpinState.get(s.world()).getHits(s.player("Alex").method_5667()));
    }

    @Test
    void addedImmuneEffectCountsOnceRegistered() {
        class_2960 shield = new class_2960("othermod", "shield");
        AxevisionEffectConfig.addImmuneEffect(shield);
        // Adding an effect keeps meldadex:break in the list beside it.
        assertTrue(AxevisionEffectConfig.getImmuneEffects().contains(new class_2960("meldadex", "break")));
        s.run("join Alex", "/axevision on", "mob Near 20 1 0 0");
        assertFalse(AxevisionEffectConfig.hasImmuneEffect(s.player("Alex")));
        s.run("effect Alex othermod:shield");
        assertTrue(AxevisionEffectConfig.hasImmuneEffect(s.player("Alex")));
    }
}

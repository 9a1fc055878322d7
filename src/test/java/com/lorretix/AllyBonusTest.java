/*
 * Drives a Session through console lines and checks the maximum-health bonus from
 * valnoren:topor_stack. The bonus is shown with red dust while the player stands alone, and it is
 * held through a grace period once another player is near. It is cleared, together with the
 * AxeAllyState record, when axevision is turned off, when the player leaves and on respawn. The
 * last test checks that all four saved states come back after a restart.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_3222;

class AllyBonusTest {
    /**
     * The tests look for this output as a substring; its absence while max health stays at 22 is
     * how they see the bonus on hold.
     */
    private static final String RED = "particles minecraft:dust 1.0 0.0 0.0 1.0 x3";
    private final Session s = new Session();

    private float maxHealth() { return s.player("Alex").method_6063(); }

    private UUID alex() { return s.player("Alex").method_5667(); }

    @Test
    void aloneTheBonusIsHalfTheStacksRoundedUp() {
        s.run("join Alex", "/axevision on");
        assertFalse(s.run("tick").contains(RED));
        assertEquals(20, maxHealth());
        // Amplifier 2 gives 22 and amplifier 0 gives 21, which fits three stacks and one stack
        // halved and rounded up to 2 and 1.
        assertTrue(s.run("effect Alex valnoren:topor_stack 2", "tick").contains(RED));
        assertEquals(22, maxHealth());
        s.run("effect Alex valnoren:topor_stack 0", "tick");
        assertEquals(21, maxHealth());
    }

    @Test
    void anAllyEndsTheBonusAfterTheGracePeriod() {
        s.run("join Alex", "/axevision on", "effect Alex valnoren:topor_stack 2", "tick", "join Bob 1 0 0");
        assertFalse(s.run("tick").contains(RED));
        assertEquals(22, maxHealth());
        // Current health is first raised to the bonus maximum, so the check below shows it being
        // cut back to 20 along with the maximum.
        s.player("Alex").method_6033(22);
        // Only two ticks run while Bob is near before this check, with four seconds of real sleep
        // between them.
        s.run("wait 4", "tick");
        assertEquals(20, maxHealth());
        assertEquals(20, s.player("Alex").method_6032());
        s.run("tick");
        assertEquals(20, maxHealth());
        // At 10 blocks Bob no longer counts as near, so the bonus returns on the next tick.
        s.run("move Bob 10 0 0", "tick");
        assertEquals(22, maxHealth());
    }

    @Test
    void axevisionOffRemovesTheBonusAndTheRecord() {
        s.run("join Alex", "/axevision on", "effect Alex valnoren:topor_stack 2", "tick", "join Bob 1 0 0", "tick");
        s.run("/axevision off", "tick");
        assertEquals(20, maxHealth());
        AxeAllyState state = AxeAllyState.get(s.world());
        assertFalse(state.isNearby(alex()));
        // -1 is what getLastBonus gives for a player with no record.
        assertEquals(-1, state.getLastBonus(alex()));
    }

    @Test
    void leavingRemovesTheBonusAndTheRecord() {
        s.run("join Alex", "/axevision on", "effect Alex valnoren:topor_stack 2", "tick");
        class_3222 alex = s.player("Alex");
        s.run("leave Alex");
        // The reference taken before leaving lets the test read the maximum health of a player who
        // is gone.
        assertEquals(20, alex.method_6063());
        assertEquals(-1, AxeAllyState.get(s.world()).getLastBonus(alex.method_5667()));
    }

    @Test
    void respawnStartsWithoutRecordAndTheBonusComesBack() {
        s.run("join Alex", "/axevision on", "effect Alex valnoren:topor_stack 2", "tick", "respawn Alex");
        assertEquals(-1, AxeAllyState.get(s.world()).getLastBonus(alex()));
        assertEquals(20, maxHealth());
        s.run("effect Alex valnoren:topor_stack 2", "tick");
        assertEquals(22, maxHealth());
    }

    @Test
    void restartReadsBackEverySavedState() {
        // The arrow hit is the one counted spin hit, and the bonus of 2 was recorded by the tick
        // before it.
        s.run("join Alex", "/axevision on", "/giveaxe", "effect Alex valnoren:topor_stack 2", "tick", "hit Alex minecraft:arrow");
        s.run("restart");
        assertTrue(AxevisionState.get(s.world()).isEnabled(alex()));
        assertTrue(AxeState.get(s.world()).contains(alex()));
        assertEquals(1, AxeSpinState.get(s.world()).getHits(alex()));
        assertEquals(2, AxeAllyState.get(s.world()).getLastBonus(alex()));
    }
}

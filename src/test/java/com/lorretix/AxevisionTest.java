/*
 * Checks /axevision and what the client does with it. The command stores the flag in
 * AxevisionState for the typing or named player and sends that player a toggle packet, and an
 * argument other than on or off is rejected. After travelling, AxevisionState.get gives the same
 * flag from the world Alex is then in. With the flag on, a looked-at weak mob glows and gets a red
 * hint and a red box outline, and it loses the glow when the look moves, the player leaves or the
 * flag goes off.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AxevisionTest {
    private final Session s = new Session();

    @Test
    void axevisionStoresTheFlagAndTogglesThatPlayersClient() {
        s.run("join Alex", "join Bob 5 0 0");
        String on = s.run("/axevision on", "tick");
        assertTrue(AxevisionState.get(s.world()).isEnabled(s.player("Alex").method_5667()));
        assertTrue(on.contains("[client] received lorretix:axevision_toggle") && on.contains("ВКЛЮЧЕН"));
        assertTrue(s.run("/axevision on Bob").contains("packet lorretix:axevision_toggle to Bob"));
        s.run("/axevision off Bob");
        assertFalse(AxevisionState.get(s.world()).isEnabled(s.player("Bob").method_5667()));
        assertTrue(s.run("/axevision maybe").contains("Incorrect argument for command"));
        s.run("travel Alex");
        assertTrue(AxevisionState.get(s.player("Alex").method_51469()).isEnabled(s.player("Alex").method_5667()));
    }

    @Test
    void joinSyncBringsBackTheStoredFlagAndLeavingResetsTheView() {
        // The flag set before the restart has to reach the client again on rejoin for the zombie
        // to glow on the next tick.
        s.run("join Alex", "/axevision on", "tick", "restart", "mob Zombie 5 1 0 0", "look Zombie");
        assertTrue(s.run("tick").contains("Zombie glowing: true"));
        assertTrue(s.run("leave Alex").contains("Zombie glowing: false"));
    }

    @Test
    void weakLookedAtTargetGlowsWithHintAndOutline() {
        String frame = s.run("join Alex", "/axevision on", "tick", "mob Zombie 6 1 0 0", "look Zombie", "tick");
        assertTrue(frame.contains("Zombie glowing: true"));
        assertTrue(frame.contains("[client] action bar: \"Execute!\" in red"));
        // 24 vertices are the 12 edges of a box at two vertices each.
        assertEquals(24, Session.count(frame, "[client] lines vertex"));
        assertTrue(frame.contains("vertex 0.65 -1.67 -0.35 color 1.0 0.0 0.0 1.0"));
        // Each edge's normal runs along it: 4 edges on x, 4 on z, 4 upright, 2 vertices each.
        for (String normal : new String[] {"1.0 0.0 0.0", "0.0 0.0 1.0", "0.0 1.0 0.0"}) assertEquals(8, Session.count(frame, "normal " + normal));
        String lost = s.run("look", "tick", "tick");
        assertTrue(lost.contains("Zombie glowing: false"));
        // Losing the target clears the action bar once over the two ticks, not on every tick.
        assertEquals(1, Session.count(lost, "action bar: \"\""));
        // Health 6.5 is just above the 6 and 5 that count as weak in these tests, so the Ogre gets
        // neither glow nor hint.
        String strong = s.run("mob Ogre 6.5 1 0 0", "look Ogre", "tick");
        assertFalse(strong.contains("glowing") || strong.contains("action bar"));
    }

    @Test
    void turningOffDropsTheGlow() {
        s.run("join Alex", "/axevision on", "tick", "mob Zombie 5 1 0 0", "look Zombie", "tick");
        assertTrue(s.run("/axevision off", "tick").contains("Zombie glowing: false"));
    }
}

/*
 * Checks that the animation commands reach the client. /col typed as Bob plays on Bob, while bare
 * commands run as Alex, the first player to join. An id with no animation file is printed without
 * a start, and a started animation stops once its length has passed.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class AnimationTest {
    private final Session s = new Session();

    @Test
    void commandsPlayTheirAnimationOnTheTypingPlayer() {
        s.run("join Alex", "join Bob 5 0 0");
        String played = s.run("as Bob /col", "/agranim", "/heleks", "/gorelka", "tick");
        assertTrue(played.contains("packet lorretix:animation_sync to Bob"));
        assertTrue(played.contains("animation lorretix:col (col) started on Bob"));
        assertTrue(played.contains("animation lorretix:agr (agr) started on Alex"));
        assertTrue(played.contains("animation lorretix:heleks (heleks) started on Alex"));
        assertTrue(played.contains("animation lorretix:gorelka (gorelka) started on Alex"));
    }

    @Test
    void unknownAnimationIsReportedAndAPlayedOneIsRemovedAfterItsLength() {
        s.run("join Alex");
        LorreTixMod.sendAnimationToAll(s.player("Alex"), "nope");
        String unknown = s.run("tick");
        assertTrue(unknown.contains("lorretix:nope") && !unknown.contains("started"));
        s.run("/col", "tick");
        // Half a second in, nothing has stopped; a second in, /col has, so its length lies between
        // the two.
        assertFalse(s.run("wait 0.5", "tick").contains("stopped"));
        assertTrue(s.run("wait 0.5", "tick").contains("animation lorretix:col (col) stopped on Alex"));
    }
}

/*
 * Checks the owner record in AxeState against the number of inventory slots that hold the axe, as
 * Session.axes counts them. /giveaxe records the player once and gives a single axe, and /clearaxe
 * removes the record and every axe. Each tick brings an owner back to exactly one axe and takes
 * the axe away from anyone else, also after changing dimension, dropping it or restarting.
 */
package com.lorretix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorretix.item.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1799;

class AxeOwnershipTest {
    private final Session s = new Session();

    @Test
    void giveaxeGivesOneAxeOnceAndNeedsAPlayer() {
        // The second /giveaxe for Alex must not add a second axe.
        s.run("join Alex", "join Bob 5 0 0", "/giveaxe", "/giveaxe", "/giveaxe Bob");
        assertTrue(AxeState.get(s.world()).contains(s.player("Alex").method_5667()));
        assertEquals(1, s.axes("Alex"));
        assertEquals(ModItems.AXE_ITEM, s.player("Alex").method_6047().method_7909());
        assertEquals(1, s.axes("Bob"));
        assertTrue(s.run("/giveaxe Nobody").contains("No player was found"));
    }

    @Test
    void clearaxeRemovesOwnerAndEveryAxe() {
        s.run("join Alex", "join Bob 5 0 0", "/giveaxe", "/giveaxe Bob");
        // An extra axe in slot 7 checks that /clearaxe takes every copy, not only the first.
        s.player("Alex").method_31548().method_5447(7, new class_1799(ModItems.AXE_ITEM));
        s.run("/clearaxe", "/clearaxe Bob", "tick");
        assertFalse(AxeState.get(s.world()).contains(s.player("Alex").method_5667()));
        assertEquals(0, s.axes("Alex"));
        assertEquals(0, s.axes("Bob"));
    }

    @Test
    void tickKeepsExactlyOneAxeForOwnersAndNoneForOthers() {
        s.run("join Alex", "join Bob 5 0 0", "/giveaxe");
        s.player("Alex").method_31548().method_5447(9, new class_1799(ModItems.AXE_ITEM));
        s.player("Bob").method_31548().method_5447(3, new class_1799(ModItems.AXE_ITEM));
        s.run("tick");
        assertEquals(1, s.axes("Alex"));
        assertEquals(0, s.axes("Bob"));
        s.player("Alex").method_31548().method_5447(0, class_1799.field_8037);
        s.run("tick");
        assertEquals(1, s.axes("Alex"));
        s.run("travel Alex", "tick");
        assertEquals(1, s.axes("Alex"));
    }

    @Test
    void droppedAxeVanishesAndComesBack() {
        s.run("join Alex", "/giveaxe");
        // The dropped axe is discarded at once rather than left lying in the world as an item
        // entity.
        assertTrue(s.run("drop Alex").contains("Item[1 lorretix:axe_item] discarded"));
        assertTrue(s.world().getEntities().stream().noneMatch(e -> e.toString().startsWith("Item")));
        assertEquals(0, s.axes("Alex"));
        s.run("tick");
        assertEquals(1, s.axes("Alex"));
    }

    @Test
    void ownersSurviveRestart() {
        s.run("join Alex", "/giveaxe", "restart", "tick");
        assertTrue(AxeState.get(s.world()).contains(s.player("Alex").method_5667()));
        assertEquals(1, s.axes("Alex"));
    }
}

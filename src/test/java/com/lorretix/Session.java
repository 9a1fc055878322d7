/*
 * Wraps a host Console for the tests. run feeds lines in order while System.out and System.err are
 * redirected, and returns that text. The helpers read players, the overworld and axe counts from
 * the same console.
 */
package com.lorretix;

import com.lorretix.item.ModItems;

import host.Console;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.class_1661;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/** Runs console lines through the mod as the console loads it, and returns what they printed. */
class Session {
    final Console console = new Console();

    String run(String... lines) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            for (String line : lines) console.run(line);
        } finally {
            // The streams are put back in finally, so a line that throws does not leave later
            // output captured.
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    class_3222 player(String name) { return console.player(name); }

    class_3218 world() { return console.world(); }

    int axes(String name) {
        class_1661 inventory = player(name).method_31548();
        int count = 0;
        for (int i = 0; i < inventory.method_5439(); i++) if (inventory.method_5438(i).method_7909() == ModItems.AXE_ITEM) count++;
        return count;
    }

    /**
     * The limit -1 keeps trailing empty pieces, so k matches give k + 1 pieces even at the end of
     * the text; for example, count("a,b,", ",") splits into "a", "b" and "", which gives 2.
     */
    static int count(String text, String part) { return text.split(java.util.regex.Pattern.quote(part), -1).length - 1; }
}

/*
 * Runs the example Console's main with a script as standard input and returns everything it
 * printed as text. Both standard streams are restored in a finally block, so a failing run cannot
 * leave later tests using the redirected streams. The tests then search the captured text.
 */
package com.obdato;

import static org.junit.jupiter.api.Assertions.assertTrue;

import example.Console;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

/** The example console run from a command script, as a player pipes one in (job J5 and the error path). */
class ConsoleTest {

    static String run(String script) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)));
            // Input and output both use UTF-8, so the text read back matches what was written.
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Console.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    @Test
    void scriptRunsCommandsAndGoesOnAfterAWrongOne() throws Exception {
        // fly in the middle checks that an unknown command does not stop the script, and tab after
        // quit checks that quit does.
        String text = run("wear neotron_chestplate neotron_leggings\nfly\ninfo neotron_chestplate\nlist\nquit\ntab\n");
        assertTrue(text.contains("error: unknown command fly"), text);
        assertTrue(text.contains("durability 720, defense 11"), text);
        assertTrue(text.contains("CHEST 1 obdato:neotron_chestplate"), text);
        assertTrue(text.contains("LEGS 1 obdato:neotron_leggings"), text);
        assertTrue(!text.contains("> tab"), "quit stops the console");
    }

    @Test
    void reloadLogsThePlayerInAgainAndSyncsTheShield() throws Exception {
        String text = run("wear xenium_helmet xenium_chestplate xenium_leggings xenium_boots\nkey armor\nreload\n");
        // The shield sync packet must be the very next line after the reload prompt.
        assertTrue(text.contains("> reload\nS2C obdato:main #4 S2CSyncShieldPacket (22 bytes)"), text);
    }
}

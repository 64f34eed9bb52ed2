/*
 * Test helpers over the real /sys/class/power_supply path. reset restores the fixture tree before
 * a test, and write and delete then change single files to set up each case.
 */
package com.calvano.chargingreport;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The battery stand-in's files under /sys/class/power_supply, which the tests run over under
 * stubs/battery.sh.
 */
final class Battery {

    static final Path ROOT = Paths.get("/sys/class/power_supply");

    /** Lays the stand-in's tree (stubs/power_supply) anew, with nothing else beside it. */
    static void reset() throws Exception {
        // The && runs the copy only if the removal succeeded, and the exit-code assertion fails
        // the test if either step fails. The source path is relative to the working directory.
        Process copy = new ProcessBuilder("sh", "-c", "rm -rf " + ROOT + "/* && cp -r stubs/power_supply/. " + ROOT)
                .inheritIO().start();
        assertEquals(0, copy.waitFor());
    }

    static void write(String name, String line) throws IOException {
        Path file = ROOT.resolve(name);
        Files.createDirectories(file.getParent());
        // Replaces any existing content with exactly one line.
        Files.write(file, (line + "\n").getBytes());
    }

    static void delete(String name) throws IOException {
        Files.delete(ROOT.resolve(name));
    }
}

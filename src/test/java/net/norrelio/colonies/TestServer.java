package net.norrelio.colonies;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.server.Main;

/**
 * The stand-in server in a folder, driven through its console as the README's start command is.
 */
class TestServer {

    private final File folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private Main console;

    TestServer(File folder) {
        this.folder = folder;
        // UTF-8 here and in raw, so the § of formatting codes reads back intact.
        console = new Main(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }

    /**
     * Runs the console lines and returns what they printed, with the formatting codes.
     */
    String raw(String... lines) {
        // Each call returns only its own output.
        output.reset();
        for (String line : lines)
            console.run(line);
        return output.toString(StandardCharsets.UTF_8);
    }

    /**
     * Runs the console lines and returns what they printed, formatting codes aside.
     */
    String run(String... lines) {
        // Removes each § and the one character after it.
        return raw(lines).replaceAll("§.", "");
    }

    /**
     * Stops the server (which saves) and starts a new one on the same folder.
     */
    void restart() {
        // Whatever stop prints is dropped by the next call's reset.
        run("stop");
        console = new Main(folder, new PrintStream(output, true, StandardCharsets.UTF_8));
    }
}

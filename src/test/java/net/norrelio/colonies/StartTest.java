/*
 * Starts TestServer instances in a temporary folder. The tests check that the mod's commands run
 * under /colony and /c, that the config file is written with its defaults and read on start, and
 * that unreadable save files are copied to .bak while the server carries on with empty data.
 */
package net.norrelio.colonies;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

    @TempDir
    File folder;

    @Test
    void theLoadedModRunsColonyCommandsAndTheShortAlias() {
        // Completions are the same under both names. "Abcdefghijklmnopq" has 17 characters and is
        // refused; its 16-character prefix is accepted.
        String out = new TestServer(folder).run("join alice", "join bob", "alice /colony create Foo", "alice /colony power",
                "tab bob /colony join F", "tab bob /c join F", "bob /c create Abcdefghijklmnopq", "bob /c create Abcdefghijklmnop");
        assertTrue(out.contains("[alice] New colony successfully created!"), out);
        assertTrue(out.contains("[alice] Current power: 10 / 10"), out);
        assertEquals(2, out.split("\\[bob tab] Foo\n", -1).length - 1, out);
        assertTrue(out.contains("[bob] Name cannot be this long."), out);
        assertTrue(out.contains("[bob] New colony successfully created!"), out);
    }

    @Test
    void theConfigFileIsWrittenWithTheDefaultsAndItsValuesAreUsed() throws IOException {
        // Building the server writes config/colonies.json with the default values.
        TestServer server = new TestServer(folder);
        File config = new File(folder, "config/colonies.json");
        JsonObject defaults = JsonParser.parseString(Files.readString(config.toPath())).getAsJsonObject();
        assertEquals(10, defaults.get("max_power_per_player").getAsInt());
        assertEquals(1800, defaults.get("seconds_per_power_regen").getAsInt());

        // Only one key is written; after the restart the new maximum gives 4 of 4 power.
        Files.writeString(config.toPath(), "{\"max_power_per_player\": 4}");
        server.restart();
        String out = server.run("join alice", "alice /colony power");
        assertTrue(out.contains("Current power: 4 / 4"), out);
    }

    @Test
    void unreadableSaveFilesAreKeptAsideAndAnEmptyClaimsFileHoldsNoClaims() throws IOException {
        // Both save files and the overworld claims file are cut off mid-JSON, and the nether
        // claims file is empty.
        new File(folder, "world/data").mkdirs();
        new File(folder, "world/DIM-1/data").mkdirs();
        Files.writeString(new File(folder, "world/colonies.json").toPath(), "{\"colonies\": [");
        Files.writeString(new File(folder, "world/data/colonies_claims.json").toPath(), "{\"claims\": {");
        Files.writeString(new File(folder, "world/DIM-1/data/colonies_claims.json").toPath(), "");
        TestServer server = new TestServer(folder);
        // The claim succeeds, so the empty nether file loaded as no claims.
        String out = server.run("join alice", "alice /colony create Foo", "move alice 40 64 56 the_nether", "alice /colony claim");
        assertTrue(out.contains("[alice] Chunk claimed!"), out);
        server.restart();
        // The unreadable texts are kept unchanged beside the originals as .bak copies.
        assertEquals("{\"colonies\": [", Files.readString(new File(folder, "world/colonies.json.bak").toPath()));
        assertEquals("{\"claims\": {", Files.readString(new File(folder, "world/data/colonies_claims.json.bak").toPath()));
        // The claim made in the_nether after the broken start was saved, and it is read back after
        // the restart.
        assertTrue(server.run("join alice", "alice /colony info").contains("Power Used: 1 / 10"));
    }
}

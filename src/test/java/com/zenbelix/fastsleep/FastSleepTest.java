/*
 * Drives the mod through the stub server console. run feeds command lines and returns the last
 * message. The sleep command ticks the world while the player sleeps and then reports the
 * counters. Config.INSTANCE is static and outlives each test, so every test first sets the options
 * it depends on.
 */
package com.zenbelix.fastsleep;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import org.junit.jupiter.api.Test;

class FastSleepTest {
    private String answer;
    private final Main host = new Main(line -> answer = line);

    static {
        // This has to run before any instance builds a Main, since Commands hands itself to
        // registration callbacks only inside its constructor.
        Main.loadMods();
    }

    private String run(String... lines) {
        for (String line : lines) {
            host.getCommands().performPrefixedCommand(host.createCommandSourceStack(), line);
        }
        return answer;
    }

    @Test
    void commandsAnswerAndSaveSettings() {
        assertTrue(run("fs lang en", "/fs").startsWith("§e--- FastSleep Config"));
        assertTrue(run("fs lang ru", "fs").startsWith("§e--- Конфигурация"));
        run("fs radius 7");
        // Loading into a fresh default instance proves that radius 7 came from the saved file.
        Config.INSTANCE = new Config();
        Config.load();
        assertEquals(7, Config.INSTANCE.radius);
        assertEquals("Integer must be between 1 and 1000, found 0", run("fs speed 0"));
        assertTrue(run("fs lang de").startsWith("Available languages"));
        assertEquals("ru", Config.INSTANCE.language);
        // At permission level 0 the dispatcher matches no first word, even though the same command
        // works at the console's level 4.
        host.getCommands().performPrefixedCommand(new CommandSourceStack(line -> answer = line, 0), "fs speed 3");
        assertEquals("Unknown command word: fs", answer);
    }

    @Test
    void sleepingNightMovesTimeMobsCropsAndFurnace() {
        run("fs speed 5", "fs radius 6", "fs mobs true", "fs crops true", "fs machines true");
        host.tickServer();
        assertTrue(run("sleep 20")
            .matches("day time: 1000 \\| crop growth: [1-9]\\d* \\| furnace progress: 100 \\| mob ticks: 100"));
    }

    @Test
    void switchesAndRadiusStopTheirParts() {
        String unchanged = " | crop growth: 0 | furnace progress: 0 | mob ticks: 0";
        run("fs speed 5", "fs radius 6", "fs mobs false", "fs crops false", "fs machines false");
        assertEquals("day time: 100" + unchanged, run("sleep 2"));
        // The same host keeps its day time, so the count goes on to 200. At radius 1 the mob at x
        // 2 and the furnace at x 3 stay at 0, although they are enabled.
        assertEquals("day time: 200" + unchanged, run("fs radius 1", "fs mobs true", "fs machines true", "sleep 2"));
    }
}

// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final List<ServerLevel> levels = List.of(new ServerLevel());
    private final CommandSourceStack source;
    private final Commands commands = new Commands(this);

    public MinecraftServer(Consumer<String> output) {
        this.source = new CommandSourceStack(output, 4);
    }

    public List<ServerLevel> getAllLevels() {
        return levels;
    }

    public Commands getCommands() {
        return commands;
    }

    public CommandSourceStack createCommandSourceStack() {
        return source;
    }

    public void tickServer() {
        // Only fires the end-tick listeners, whereas Minecraft's tick also advances levels and
        // entities.
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
    }
}

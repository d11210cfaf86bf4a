// Stand-in for Minecraft's server.
package net.minecraft.server;

import java.util.List;
import java.util.function.Consumer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;

public class MinecraftServer {
    private final List<ServerLevel> levels;
    private final CommandSourceStack source;
    private final Commands commands = new Commands(this);

    public MinecraftServer(List<ServerLevel> levels, Consumer<String> output) {
        this.levels = levels;
        this.source = new CommandSourceStack(output);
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
        ServerTickEvents.END_SERVER_TICK.forEach(listener -> listener.accept(this));
    }
}

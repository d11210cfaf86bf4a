// Stand-in for Minecraft's commands, with the vanilla "time add".
package net.minecraft.commands;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import java.util.function.Function;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public class Commands extends CommandDispatcher<CommandSourceStack> {
    public Commands(MinecraftServer server) {
        // No permission check here, unlike vanilla time, which needs level 2.
        register(literal("time").then(literal("add")
            .then(argument("time", Integer::valueOf).executes(context -> {
                server.getAllLevels().forEach(level -> level.dayTime += IntegerArgumentType.getInteger(context, "time"));
                return 1;
            }))));
        CommandRegistrationCallback.EVENT.forEach(callback -> callback.register(this, null, null));
    }

    public static ArgumentBuilder<CommandSourceStack> literal(String name) {
        return new ArgumentBuilder<>(name, null);
    }

    public static ArgumentBuilder<CommandSourceStack> argument(String name, Function<String, ?> type) {
        return new ArgumentBuilder<>(name, type);
    }

    public void performPrefixedCommand(CommandSourceStack source, String line) {
        try {
            execute(line.startsWith("/") ? line.substring(1) : line, source);
        } catch (RuntimeException e) {
            source.sendFailure(Component.literal(e.getMessage()));
        }
    }
}

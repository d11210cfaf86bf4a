// Stand-in for Minecraft's command source.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(Consumer<String> output, int permission) {
    public boolean hasPermission(int level) {
        return permission >= level;
    }

    /**
     * Ignores broadcast, whereas Minecraft may also notify operators when it is true.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        output.accept(message.get().getString());
    }

    public void sendFailure(Component message) {
        output.accept(message.getString());
    }

    public CommandSourceStack withSuppressedOutput() {
        return new CommandSourceStack(message -> { }, permission);
    }
}

// Stand-in for Brigadier's boolean argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;

public final class BoolArgumentType {
    public static Function<String, Boolean> bool() {
        return word -> switch (word) {
            case "true" -> true;
            case "false" -> false;
            // Brigadier throws a CommandSyntaxException with its own wording instead.
            default -> throw new IllegalArgumentException("Expected true or false, found " + word);
        };
    }

    public static boolean getBool(CommandContext<?> context, String name) {
        return (Boolean) context.arguments().get(name);
    }
}

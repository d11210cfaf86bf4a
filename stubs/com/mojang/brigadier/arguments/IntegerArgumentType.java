// Stand-in for Brigadier's integer argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;

public final class IntegerArgumentType {
    public static Function<String, Integer> integer(int min, int max) {
        return word -> {
            int value = Integer.parseInt(word);
            if (value < min || value > max) {
                // Brigadier reports a bound error with a different message, as a
                // CommandSyntaxException.
                throw new IllegalArgumentException("Integer must be between " + min + " and " + max + ", found " + value);
            }
            return value;
        };
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments().get(name);
    }
}

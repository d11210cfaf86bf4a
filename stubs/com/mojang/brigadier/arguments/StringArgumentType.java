// Stand-in for Brigadier's one-word argument.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import java.util.function.Function;

public final class StringArgumentType {
    public static Function<String, String> word() {
        // Accepts any token, while Brigadier limits which characters a word may use.
        return word -> word;
    }

    public static String getString(CommandContext<?> context, String name) {
        return (String) context.arguments().get(name);
    }
}

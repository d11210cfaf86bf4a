// Stand-in for Brigadier's dispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import java.util.*;

public class CommandDispatcher<S> extends ArgumentBuilder<S> {
    public CommandDispatcher() {
        super("", null);
    }

    public void register(ArgumentBuilder<S> literal) {
        then(literal);
    }

    /**
     * Brigadier throws CommandSyntaxException and returns the command's result; this stub throws
     * IllegalArgumentException and returns nothing.
     */
    public void execute(String line, S source) {
        ArgumentBuilder<S> node = this;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            node = node.children.stream()
                .filter(child -> (child.type != null || child.name.equals(word)) && child.requirement.test(source))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("Unknown command word: " + word));
            if (node.type != null) {
                arguments.put(node.name, node.type.apply(word));
            }
        }
        Objects.requireNonNull(node.command, "Incomplete command")
            .applyAsInt(new CommandContext<>(source, arguments));
    }
}

// Stand-in for brigadier's StringArgumentType, greedy only.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public class StringArgumentType {
    /**
     * Brigadier also offers word and string.
     */
    public static ArgumentType<String> greedyString() {
        return rest -> rest;
    }

    public static String getString(CommandContext<?> context, String name) {
        return context.getArgument(name, String.class);
    }
}

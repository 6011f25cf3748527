// Stand-in for brigadier's ArgumentBuilder, which is also the command tree's node here.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

@SuppressWarnings("unchecked")
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<?> type;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private Command<S> command;

    /** A literal has no type; an argument takes the rest of the line. */
    ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    public T requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return (T) this;
    }

    /** A child whose name is already there merges into that child, as a literal registered again does. */
    public T then(ArgumentBuilder<S, ?> child) {
        ArgumentBuilder<S, ?> existing = children.stream().filter(c -> c.name.equals(child.name)).findFirst().orElse(null);
        if (existing == null) {
            children.add(child);
        } else {
            child.children.forEach(existing::then);
            if (child.command != null) existing.command = child.command;
        }
        return (T) this;
    }

    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /** Runs what follows this node; a child whose requirement fails is invisible to the source. */
    public int run(String input, S source, Map<String, Object> arguments) throws CommandSyntaxException {
        if (input.isEmpty() && command != null) return command.run(new CommandContext<>(source, arguments));
        if (input.startsWith(" ")) {
            String rest = input.substring(1);
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.requirement.test(source)) continue;
                if (child.type != null) {
                    arguments.put(child.name, child.type.parse(rest));
                    return child.run("", source, arguments);
                }
                if (rest.equals(child.name) || rest.startsWith(child.name + " ")) {
                    return child.run(rest.substring(child.name.length()), source, arguments);
                }
            }
        }
        throw new CommandSyntaxException();
    }
}

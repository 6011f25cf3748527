// Stand-in for brigadier's ArgumentType; here every type takes the rest of the line.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String rest);
}

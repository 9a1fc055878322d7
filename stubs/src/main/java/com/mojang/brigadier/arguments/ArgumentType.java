package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Stand-in for Brigadier's ArgumentType; here an argument is one word of the line. */
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}

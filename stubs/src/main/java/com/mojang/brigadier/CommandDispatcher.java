package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Brigadier's CommandDispatcher. A line is parsed word by word down the registered
 * trees (literals before arguments, nodes whose requirement fails are hidden), then the command of
 * the last node runs.
 */
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        // Brigadier merges same-named nodes on registration; here a duplicate sits beside the
        // first one and is never reached.
        root.children.add(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandNode<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Brigadier lets an argument read more than one word; here every word is one node.
        for (String word : input.trim().split(" +")) {
            CommandNode<S> next = find(node, word, source, arguments);
            if (next == null) {
                throw new CommandSyntaxException((node == root ? "Unknown or incomplete command, see below for error"
                        : "Incorrect argument for command") + "\n" + input + "<--[HERE]");
            }
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error\n" + input + "<--[HERE]");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    private CommandNode<S> find(CommandNode<S> node, String word, S source, Map<String, Object> arguments) {
        for (CommandNode<S> child : node.children) {
            if (child.type == null && child.name.equals(word) && child.requirement.test(source)) return child;
        }
        for (CommandNode<S> child : node.children) {
            if (child.type == null || !child.requirement.test(source)) continue;
            try {
                arguments.put(child.name, child.type.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                // not this argument
            }
        }
        return null;
    }
}

// Stand-in for Brigadier's CommandDispatcher: holds the command tree, parses and runs lines, lists completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.ArgumentCommandNode;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CommandDispatcher<S> {
    private static final SimpleCommandExceptionType UNKNOWN_COMMAND =
            new SimpleCommandExceptionType(() -> "Unknown or incomplete command");
    private static final SimpleCommandExceptionType INCORRECT_ARGUMENT =
            new SimpleCommandExceptionType(() -> "Incorrect argument for command");
    private static final SimpleCommandExceptionType TRAILING_DATA =
            new SimpleCommandExceptionType(() -> "Expected whitespace to end one argument, but found trailing data");

    private final RootCommandNode<S> root = new RootCommandNode<>();

    // Where a parse ended: the node whose children come next, the command to run there, the arguments.
    private record Parsed<S>(CommandNode<S> node, Command<S> command, Map<String, Object> arguments) { }

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> built = command.build();
        root.addChild(built);
        return built;
    }

    public RootCommandNode<S> getRoot() { return root; }

    public int execute(String input, S source) throws CommandSyntaxException {
        Parsed<S> parsed = parse(root, new StringReader(input), new LinkedHashMap<>(), true);
        return parsed.command().run(new CommandContext<>(source, parsed.arguments()));
    }

    /**
     * Brigadier's getCompletionSuggestions takes a ParseResults and returns a CompletableFuture of
     * Suggestions. This stub instead takes the raw line and returns the suggestion texts directly.
     * It parses only the text before the last space and completes the word after it, so this word
     * can't be a quoted argument that holds spaces.
     */
    public List<String> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        StringReader complete = new StringReader(input.substring(0, Math.max(start - 1, 0)));
        Parsed<S> parsed;
        try {
            parsed = parse(root, complete, new LinkedHashMap<>(), false);
        } catch (CommandSyntaxException e) {
            return List.of();
        }
        CommandContext<S> context = new CommandContext<>(source, parsed.arguments());
        String typed = input.substring(start).toLowerCase(Locale.ROOT);
        List<Suggestions> all = new ArrayList<>();
        for (CommandNode<S> child : parsed.node().getChildren()) {
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            if (child instanceof ArgumentCommandNode<S, ?> argument) {
                SuggestionProvider<S> provider = argument.getCustomSuggestions();
                try {
                    all.add((provider != null ? provider.getSuggestions(context, builder)
                            : argument.getType().listSuggestions(context, builder)).join());
                } catch (CommandSyntaxException ignored) {
                    // A provider that refuses simply offers nothing.
                }
            } else if (child.getName().toLowerCase(Locale.ROOT).startsWith(typed)) {
                all.add(builder.suggest(child.getName()).build());
            }
        }
        return Suggestions.merge(all).getList();
    }

    // Parses from just after `node`; with needCommand, a path must end at a node with a command.
    private Parsed<S> parse(CommandNode<S> node, StringReader reader, Map<String, Object> args, boolean needCommand)
            throws CommandSyntaxException {
        CommandNode<S> next = node.getRedirect() != null ? node.getRedirect() : node;
        if (!reader.canRead()) {
            Command<S> command = node.getCommand() != null ? node.getCommand() : next.getCommand();
            if (needCommand && command == null) {
                throw UNKNOWN_COMMAND.create();
            }
            return new Parsed<>(next, command, args);
        }
        if (node != root) {
            reader.skip();
        }
        int start = reader.getCursor();
        String word = reader.readUnquotedString();
        List<CommandNode<S>> candidates = new ArrayList<>();
        for (CommandNode<S> child : next.getChildren()) {
            if (child instanceof LiteralCommandNode<S> literal && literal.getLiteral().equals(word)) {
                candidates = List.of(child);
                break;
            }
            if (child instanceof ArgumentCommandNode) {
                candidates.add(child);
            }
        }
        if (candidates.isEmpty()) {
            throw INCORRECT_ARGUMENT.create();
        }
        CommandSyntaxException deeper = null;
        CommandSyntaxException own = null;
        for (CommandNode<S> child : candidates) {
            reader.setCursor(start);
            Map<String, Object> childArgs = new LinkedHashMap<>(args);
            if (child instanceof ArgumentCommandNode<S, ?> argument) {
                try {
                    Object value = argument.getType().parse(reader);
                    if (reader.canRead() && reader.peek() != ' ') {
                        throw TRAILING_DATA.create();
                    }
                    childArgs.put(argument.getName(), value);
                } catch (CommandSyntaxException e) {
                    own = own == null ? e : own;
                    continue;
                }
                if (reader.getCursor() == start) {
                    continue;
                }
            } else {
                reader.setCursor(start + word.length());
            }
            try {
                return parse(child, reader, childArgs, needCommand);
            } catch (CommandSyntaxException e) {
                deeper = deeper == null ? e : deeper;
            }
        }
        throw deeper != null ? deeper : own != null ? own : UNKNOWN_COMMAND.create();
    }
}

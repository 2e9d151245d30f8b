// Stand-in for Brigadier's BoolArgumentType: the words true or false.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }

    public static boolean getBool(CommandContext<?> context, String name) {
        return context.getArgument(name, Boolean.class);
    }

    @Override
    public Boolean parse(StringReader reader) throws CommandSyntaxException {
        String word = reader.readUnquotedString();
        if (word.equals("true") || word.equals("false")) {
            return word.equals("true");
        }
        // Unlike Brigadier, the cursor is not put back to the word's start, and empty input gets
        // this message rather than an expected-bool error.
        String text = "Invalid bool, expected true or false but found '" + word + "'";
        throw new SimpleCommandExceptionType(() -> text).create();
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        Stream.of("true", "false").filter(option -> option.startsWith(typed)).forEach(builder::suggest);
        return builder.buildFuture();
    }
}

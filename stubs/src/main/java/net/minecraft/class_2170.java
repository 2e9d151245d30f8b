// Stand-in for Minecraft 1.16.5's CommandManager (intermediary class_2170): builds the server's
// command dispatcher (Fabric API's registration callback fires here), runs typed commands and
// sends their errors to the player.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;

public class class_2170 {

    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public class_2170() {
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, true);
    }

    /**
     * literal.
     */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /**
     * argument.
     */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * Runs a typed command (with or without its slash); a refusal goes to the player in red.
     */
    public int execute(class_2168 source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only the message is sent; Minecraft also sends the typed command up to the error
            // position.
            source.sendError(e.getRawMessage() instanceof class_2561 ? (class_2561) e.getRawMessage() : new class_2585(e.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.sendError(new class_2585("An unexpected error occurred trying to execute that command"));
        }
        return 0;
    }

    public List<String> complete(class_2168 source, String command) {
        return dispatcher.getCompletionSuggestions(command.startsWith("/") ? command.substring(1) : command, source);
    }
}

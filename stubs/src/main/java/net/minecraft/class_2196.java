// Stand-in for Minecraft 1.16.5's MessageArgumentType (intermediary class_2196): the rest of the
// typed line as a text.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;

public class class_2196 implements ArgumentType<class_2561> {

    /**
     * message.
     */
    public static class_2196 method_9340() {
        return new class_2196();
    }

    /**
     * getMessage.
     */
    public static class_2561 method_9339(CommandContext<class_2168> context, String name) {
        return context.getArgument(name, class_2561.class);
    }

    @Override
    public class_2561 parse(StringReader reader) {
        // Selectors stay plain text here; Minecraft's resolves them.
        String message = reader.getRemaining();
        reader.setCursor(reader.getString().length());
        return new class_2585(message);
    }
}

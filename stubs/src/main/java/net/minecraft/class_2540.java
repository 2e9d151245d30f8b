// Stand-in for Minecraft 1.16.5's PacketByteBuf (intermediary class_2540): a netty buffer with the
// game's UUID and string encodings (strings as a VarInt byte length, then UTF-8).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

@SuppressWarnings("deprecation")
public class class_2540 extends DuplicatedByteBuf {

    public class_2540(ByteBuf parent) {
        super(parent);
    }

    /**
     * writeUuid.
     */
    public class_2540 method_10797(UUID uuid) {
        writeLong(uuid.getMostSignificantBits());
        writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    /**
     * readUuid.
     */
    public UUID method_10790() {
        return new UUID(readLong(), readLong());
    }

    /**
     * writeString, at most 32767 characters.
     */
    public class_2540 method_10814(String string) {
        return method_10788(string, 32767);
    }

    /**
     * writeString, at most maxLength characters.
     */
    public class_2540 method_10788(String string, int maxLength) {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        // This throws IllegalArgumentException, while the game's buffer throws netty's
        // EncoderException with the same message.
        if (bytes.length > maxLength)
            throw new IllegalArgumentException("String too big (was " + bytes.length + " bytes encoded, max " + maxLength + ")");
        int value = bytes.length;
        while ((value & -128) != 0) {
            writeByte(value & 127 | 128);
            value >>>= 7;
        }
        writeByte(value);
        writeBytes(bytes);
        return this;
    }

    /**
     * readString, at most 32767 characters.
     */
    public String method_19772() {
        return method_10800(32767);
    }

    /**
     * readString, at most maxLength characters.
     */
    public String method_10800(int maxLength) {
        int length = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            length |= (b & 127) << shift;
            shift += 7;
            if (shift > 35)
                throw new IllegalStateException("VarInt too big");
        } while ((b & 128) != 0);
        // The game also rejects a negative length, and it throws netty's DecoderException for each
        // of these checks, not IllegalStateException.
        if (length > maxLength * 4)
            throw new IllegalStateException("The received encoded string buffer length is longer than maximum allowed (" + length + " > " + maxLength * 4 + ")");
        String string = toString(readerIndex(), length, StandardCharsets.UTF_8);
        skipBytes(length);
        if (string.length() > maxLength)
            throw new IllegalStateException("The received string length is longer than maximum allowed (" + string.length() + " > " + maxLength + ")");
        return string;
    }
}

// Stand-in for Fabric API's PacketByteBufs.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;

public final class PacketByteBufs {

    private PacketByteBufs() {
    }

    public static class_2540 empty() {
        return new class_2540(Unpooled.EMPTY_BUFFER);
    }

    /**
     * A new buffer holding the readable bytes of the given one, as a packet carries them.
     */
    public static class_2540 copy(ByteBuf buf) {
        return new class_2540(Unpooled.copiedBuffer(buf));
    }
}

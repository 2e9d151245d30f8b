// Stand-in for Minecraft 1.16.5's OtherClientPlayerEntity (intermediary class_745): a player as the
// game client knows it.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_745 extends class_1657 {

    public class_745(class_638 world, GameProfile profile) {
        super(world, new class_2338(0, 64, 0), 0, profile);
    }
}

// Stand-in for Minecraft 1.16.5's PlayerEntity (intermediary class_1657): a profile, an inventory,
// a display name, and the block it aims at.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public abstract class class_1657 extends class_1309 {

    /**
     * inventory.
     */
    public final class_1661 field_7514 = new class_1661();

    /**
     * The block the player looks at; the stand-in world has no blocks to trace through.
     */
    public class_2338 target;

    private final GameProfile profile;

    public class_1657(class_1937 world, class_2338 pos, float yaw, GameProfile profile) {
        super(class_1299.PLAYER, world);
        this.profile = profile;
        this.uuid = profile.getId();
        setPosition(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
    }

    /**
     * getGameProfile.
     */
    public GameProfile method_7334() {
        return profile;
    }

    @Override
    public String method_5820() {
        return profile.getName();
    }

    /**
     * getDisplayName: the name as the player's scoreboard team decorates it (no teams here).
     */
    public class_2561 method_5476() {
        class_5250 name = class_268.method_1142(null, new class_2585(profile.getName()));
        return name;
    }

    /**
     * sendMessage: to the chat, or to the action bar above the hotbar.
     */
    public void method_7353(class_2561 message, boolean actionBar) {
    }
}

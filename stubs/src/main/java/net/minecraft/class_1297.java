// Stand-in for Minecraft 1.16.5's Entity (intermediary class_1297): a position in a world, its
// chunk, its facing, its UUID and its age in ticks.
package net.minecraft;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {

    /**
     * world.
     */
    public class_1937 field_6002;

    /**
     * chunkX, kept up to date as the entity moves.
     */
    public int field_6024;

    /**
     * chunkZ.
     */
    public int field_5980;

    /**
     * yaw.
     */
    public float field_6031;

    /**
     * pitch.
     */
    public float field_5965;

    protected UUID uuid = UUID.randomUUID();
    protected int age;
    private double x;
    private double y;
    private double z;

    /**
     * The type is not kept here, unlike Minecraft's Entity, which stores it.
     */
    public class_1297(class_1299<?> type, class_1937 world) {
        this.field_6002 = world;
    }

    /**
     * getUuid.
     */
    public UUID method_5667() {
        return uuid;
    }

    /**
     * getEntityName.
     */
    public String method_5820() {
        return uuid.toString();
    }

    /**
     * getServer.
     */
    public MinecraftServer method_5682() {
        return field_6002.method_8503();
    }

    /**
     * getBlockPos.
     */
    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void setPosition(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.field_6024 = (int) Math.floor(x) >> 4;
        this.field_5980 = (int) Math.floor(z) >> 4;
    }

    /**
     * tick.
     */
    public void method_5773() {
        age++;
    }
}

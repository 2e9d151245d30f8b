// Stand-in for Minecraft 1.16.5's SpawnRestriction (intermediary class_1317).
package net.minecraft;

import java.util.Random;

public class class_1317 {

    /**
     * canSpawn: the restriction registered for the type decides; the stand-in registers none, so
     * every spawn passes.
     */
    public static <T extends class_1297> boolean method_20638(class_1299<T> type, class_5425 world, class_3730 spawnReason, class_2338 pos, Random random) {
        return true;
    }
}

// Stand-in for Minecraft 1.16.5's EntityType (intermediary class_1299): here only its spawn group.
package net.minecraft;

public class class_1299<T extends class_1297> {

    public static final class_1299<class_1657> PLAYER = new class_1299<>(class_1311.field_17715);

    private final class_1311 spawnGroup;

    public class_1299(class_1311 spawnGroup) {
        this.spawnGroup = spawnGroup;
    }

    /**
     * getSpawnGroup.
     */
    public class_1311 method_5891() {
        return spawnGroup;
    }
}

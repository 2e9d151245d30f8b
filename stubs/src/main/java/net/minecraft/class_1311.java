// Stand-in for Minecraft 1.16.5's SpawnGroup (intermediary class_1311).
package net.minecraft;

public enum class_1311 {
    field_6302("monster"),
    field_6294("creature"),
    field_6303("ambient"),
    field_6300("water_creature"),
    field_24460("water_ambient"),
    field_17715("misc");

    private final String name;

    /**
     * Only the name is kept here, while the game's groups also carry a spawn capacity.
     */
    class_1311(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

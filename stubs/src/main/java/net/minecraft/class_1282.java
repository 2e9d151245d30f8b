// Stand-in for Minecraft 1.16.5's DamageSource (intermediary class_1282).
package net.minecraft;

public class class_1282 {

    private final class_1297 attacker;

    public class_1282(class_1297 attacker) {
        this.attacker = attacker;
    }

    /**
     * getAttacker: the entity behind the damage, or null.
     */
    public class_1297 method_5529() {
        return attacker;
    }
}

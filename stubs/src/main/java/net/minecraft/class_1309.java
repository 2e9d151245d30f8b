// Stand-in for Minecraft 1.16.5's LivingEntity (intermediary class_1309): takes damage, remembers
// its attacker for 100 ticks, holds an item.
package net.minecraft;

public abstract class class_1309 extends class_1297 {

    private class_1309 attacker;
    private int lastAttackedTime;
    private class_1799 mainHand;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    /**
     * damage: records a living attacker; true when damage was dealt.
     */
    public boolean method_5643(class_1282 source, float amount) {
        // No health is lost and true always comes back, unlike Minecraft, which can refuse damage.
        if (source.method_5529() instanceof class_1309) {
            attacker = (class_1309) source.method_5529();
            lastAttackedTime = age;
        }
        return true;
    }

    /**
     * getAttacker: the last attacker, forgotten 100 ticks after its attack.
     */
    public class_1309 method_6065() {
        return attacker;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (attacker != null && age - lastAttackedTime > 100)
            attacker = null;
    }

    /**
     * getStackInHand: the stand-in player has only its main hand.
     */
    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public void setStackInHand(class_1268 hand, class_1799 stack) {
        mainHand = stack;
    }
}

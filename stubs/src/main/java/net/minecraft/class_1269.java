// Stand-in for Minecraft 1.16.5's ActionResult (intermediary class_1269).
package net.minecraft;

public enum class_1269 {
    SUCCESS,
    PASS,
    FAIL
}

/*
 * Draws one bundle of item, text and colors, 10 from the left and 40 above maxY. When
 * ClientStorage.currentClaimOwner is null it uses the WILDERNESS item with the text "Wilderness",
 * and otherwise the SWORD item with the owner's name.
 */
package net.norrelio.colonies.client;

import net.norrelio.norrelio_lib.client.gui.Hud;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2585;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_918;

public class ColonyHud extends Hud {

    /**
     * Both stacks are built once and reused on every draw call instead of once per frame.
     */
    private static class_1799 WILDERNESS = new class_1799(class_1802.field_8602, 1);
    private static class_1799 SWORD = new class_1799(class_1802.field_8371, 1);

    public ColonyHud() {
        super();
    }

    /*
    Use any of the helper methods in Hud to draw custom rectangles/text with various colors/items
     */
    @Override
    public void draw(class_4587 matrixStack, class_1657 player, class_327 textRenderer, class_918 itemRenderer, int maxX, int maxY) {

        // Nothing is drawn while the player, or its field_7514, is null.
        if (player == null || player.field_7514 == null)
            return;

        // Both branches pass the same position and colors; only the item and the text differ.
        if (ClientStorage.currentClaimOwner == null) {
            drawBundle(matrixStack, 10, maxY - 40, WILDERNESS, new class_2585("Wilderness"), itemRenderer, textRenderer, 0x88018F27, 0xABABAB, 0xFFFFFFFF);
        } else {
            drawBundle(matrixStack, 10, maxY - 40, SWORD, new class_2585(ClientStorage.currentClaimOwner), itemRenderer, textRenderer, 0x88018F27, 0xABABAB, 0xFFFFFFFF);
        }


    }


}

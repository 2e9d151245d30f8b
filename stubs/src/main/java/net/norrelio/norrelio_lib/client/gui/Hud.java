// Stand-in for norrelio_lib's Hud: a HUD element, registered for drawing when it is constructed.
package net.norrelio.norrelio_lib.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_4587;
import net.minecraft.class_918;

public abstract class Hud {

    private static final List<Hud> HUDS = new ArrayList<>();

    protected Hud() {
        HUDS.add(this);
    }

    public static List<Hud> getHuds() {
        return HUDS;
    }

    public abstract void draw(class_4587 matrixStack, class_1657 player, class_327 textRenderer, class_918 itemRenderer, int maxX, int maxY);

    /**
     * A box at (x, y) in the background and border colours, holding the item and, beside it, the
     * text in the text colour.
     */
    protected void drawBundle(class_4587 matrixStack, int x, int y, class_1799 item, class_2561 text, class_918 itemRenderer, class_327 textRenderer, int background, int border, int textColor) {
        itemRenderer.renderInGui(item, x + 2, y + 2);
        textRenderer.draw(matrixStack, text, x + 20, y + 6, textColor);
    }
}

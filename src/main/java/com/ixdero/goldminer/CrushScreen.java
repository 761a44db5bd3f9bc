/*
 * Shows a swinging panel with one centred image. `update` only runs the base hit test and update,
 * and `draw` paints the image at the origin in white while the panel is active.
 */
package com.ixdero.goldminer;

class CrushScreen extends SwingingSprite {
    SpriteImage background = null;

    public final CrushScreen create() {
        super.self();
        return this;
    }

    public final void setup() {
        background = new SpriteImage().load("crushbg.png", 0.5F, 0.5F);
    }

    @Override
    public final int update() {
        super.prepareHitTest();

        boolean isInactive = inactive;
        int baseResult = super.update();
        if (!isInactive && baseResult == 1) {
        }
        super.finishDraw();
        return baseResult;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            // `setup` must have run before this point, because `background` stays null until it
            // does.
            background.draw(0.0F, 0.0F);
            this.restoreGraphics();
        }
        return 0;
    }
}

/*
 * Shows a swinging panel with one back button. `setup` places the button and starts its move.
 * `update` tests the button before the base update and returns 3 when it is pressed. `draw` paints
 * the button with the colour set to red, but only while the panel is active and the base draw
 * allows it.
 */
package com.ixdero.goldminer;

class BackButtonScreen extends SwingingSprite {
    TextButton backButton = new TextButton().init();

    public final BackButtonScreen create() {
        super.self();
        return this;
    }

    public final void setup() {
        backButton.initSprite(0, 0, 64, 64, 1.0F, 1.0F, -1, -1);
        backButton.setup("", 3, 26, "button_back.png", 0, 0);
        backButton.hasShadow = false;
        backButton.restartMove(0, 0, 15);
    }

    @Override
    public final int update() {
        super.prepareHitTest();

        // Check back button hit test
        if (!inactive && backButton.update() != 0) {
            // A press ends the frame with `endDrawRestore` and skips the base update, so the
            // panel's own hit handling does not run that frame.
            this.endDrawRestore();
            return 3;
        }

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
            Graphics.setColor(255.0f, 0.0f, 0.0f);
            backButton.draw();
            this.restoreGraphics();
        }
        return 0;
    }
}

/*
 * Alert dialog telling the player the server could not be reached, with an OK button and a close
 * button that dismiss it the same way. load creates the warning icon and styles both buttons.
 * update checks the buttons each frame and starts the closing bounce. draw paints the panel,
 * header, icon and a four-line message inside the crop rectangle.
 */
package com.ixdero.goldminer;

class ServerErrorDialog extends SwingingSprite {
    boolean dismissed;
    SpriteImage warnIcon = null;
    TextButton closeButton = new TextButton().init();
    TextButton okButton = new TextButton().init();

    public final ServerErrorDialog initialize() {
        super.self();
        return this;
    }

    public final void load() {
        warnIcon = new SpriteImage().load("warn.png", 0.5f, 0.5f);
        // The close button sits 25 in from the crop rectangle's right edge and 25 below its top,
        // and uses the shared GameState button colours.
        closeButton.setBounds((int) ((cropLeft + cropWidth) - 25.0f), (int) (cropTop + 25.0f), 40, 40, 1.0f, 1.0f, -1, -1);
        closeButton.setup("X", 3, 26, "", 0, 0);
        closeButton.hasShadow = false;
        closeButton.baseRed = GameState.buttonRed;
        closeButton.baseGreen = GameState.buttonGreen;
        closeButton.baseBlue = GameState.buttonBlue;
        closeButton.startAnimation(0, 0, 15);
        // OK gets its own yellow fill, black text and white tint off, unlike the close button
        // above.
        okButton.setBounds(0, 140, 200, 40, 1.0f, 1.0f, -1, -1);
        okButton.setup("OK", 3, 26, "", 0, 0);
        okButton.hasShadow = true;
        okButton.shadowEnabled = 0;
        okButton.baseRed = 255;
        okButton.baseGreen = 255;
        okButton.baseBlue = 0;
        okButton.textRed = 0;
        okButton.textGreen = 0;
        okButton.textBlue = 0;
        okButton.whiteTint = false;
        okButton.startAnimation(0, 0, 15);
        dismissed = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = true;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        // The || short-circuits: when OK reports a press, closeButton.update is not called that
        // frame. Either press clears forceTouch and ends the frame with endDrawRestore.
        if (!inactive && (okButton.update() != 0 || closeButton.update() != 0)) {
            dismissed = false;
            forceTouch = false;
            bounceOnce(0, 0, 15);
            super.endDrawRestore();
            return 0;
        }
        int rc = super.update();
        // Result 3 from the inherited update leads to the same bounce as a button press.
        if (!inactive) {
            if (rc == 1 || rc == 2) {
                boolean z = inactive;
            } else if (rc == 3) {
                dismissed = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
            }
        }
        super.finishDraw();
        return rc;
    }

    @Override
    public final int draw() {
        // Returns 0 on every path. Painting, and the matching restoreGraphics, happen only when
        // active and when the inherited draw returns non-zero.
        if (inactive) {
            return 0;
        }
        if (super.draw() == 0) {
            return 0;
        }
        Graphics.setColor(GameState.panelRed, GameState.panelGreen, GameState.panelBlue);
        Graphics.fillRect(cropLeft + 0.0f, cropTop + 0.0f, cropWidth, cropHeight);
        Graphics.setColor(GameState.headerRed, GameState.headerGreen, GameState.headerBlue);
        Graphics.fillRect(cropLeft + 0.0f, cropTop + 0.0f, cropWidth, 50.0f);
        Graphics.setColor(GameState.titleRed, GameState.titleGreen, GameState.titleBlue);
        Game.font.drawText("Alert!", (int) (cropLeft + 10.0f), (int) (cropTop + 10.0f), 0.0f, 0.0f, 1.0f, 1.0f);
        Graphics.setColor(255.0f, 255.0f, 255.0f);
        warnIcon.draw(cropLeft + 150.0f, cropTop + 110.0f);
        Graphics.setColor(0.0f, 0.0f, 0.0f);
        // Message lines start 180 below the crop top and are spaced 30 apart, all at cropLeft +
        // 150, the same x as the icon.
        Game.font.drawText("No connection to the", (int) (cropLeft + 150.0f), (int) (cropTop + 180.0f), 0.5f, 0.5f, 0.8f, 0.8f);
        Game.font.drawText("server. You may be", (int) (cropLeft + 150.0f), (int) (cropTop + 180.0f + 30.0f), 0.5f, 0.5f, 0.8f, 0.8f);
        Game.font.drawText("losing your data.", (int) (cropLeft + 150.0f), (int) (cropTop + 180.0f + 30.0f + 30.0f), 0.5f, 0.5f, 0.8f, 0.8f);
        Game.font.drawText("Please try again later.", (int) (cropLeft + 150.0f), (int) (cropTop + 180.0f + 30.0f + 30.0f + 30.0f), 0.5f, 0.5f, 0.8f, 0.8f);
        closeButton.draw();
        okButton.draw();
        super.restoreGraphics();
        return 0;
    }
}

/*
 * Runs an info panel on a SwingingSprite. It fills the crop area and a 50-unit header strip, then
 * draws the title, the player's user id and credit lines centered on x 0, with a close button and
 * a privacy-policy button on top. setup has to run first, because it places the buttons and sets
 * the back, stop and touch flags. Each update tests the buttons before the base sprite. A press of
 * either button, or a base result of 3, clears pressed2 and forceTouch and starts a bounce, and
 * the policy button also opens GameState.privacyPolicyUrl.
 */
package com.ixdero.goldminer;

class CreditsPanel extends SwingingSprite {
    TextButton closeButton = new TextButton().init();
    TextButton okButton = new TextButton().init();
    boolean pressed2 = false;

    public final CreditsPanel init() {
        super.self();
        return this;
    }

    public final void setup() {
        // Places the close button 25 units in from the right edge and 25 down from the top of the
        // crop area, which is inside the header strip that draw fills.
        closeButton.initSprite((int)(cropLeft + cropWidth - 25.0F), (int)(cropTop + 25.0F), 40, 40, 1.0F, 1.0F, -1, -1);
        closeButton.setup("X", 3, 26, "", 0, 0);
        closeButton.hasShadow = false;
        closeButton.baseRed = GameState.colorRed;
        closeButton.baseGreen = GameState.colorGreen;
        closeButton.baseBlue = GameState.colorBlue;
        closeButton.restartMove(0, 0, 15);
        // Unlike the close button, this one sits at a fixed x 0, y 160 rather than relative to the
        // crop area.
        okButton.initSprite(0, 160, 200, 40, 1.0F, 1.0F, -1, -1);
        okButton.setup(LocalStrings.privacyPolicyLabel, 3, 26, "", 0, 0);
        okButton.hasShadow = true;
        okButton.shadowEnabled = 0;
        okButton.baseRed = 230;
        okButton.baseGreen = 255;
        okButton.baseBlue = 230;
        okButton.textRed = 0;
        okButton.textGreen = 0;
        okButton.textBlue = 0;
        okButton.whiteTint = false;
        okButton.restartMove(0, 0, 15);
        pressed2 = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = true;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        if (!inactive) {
            // The buttons are checked before the base sprite's update. A press ends the frame
            // early with endDrawRestore and returns 0, so super.update does not run that frame.
            if (okButton.update() != 0) {
                pressed2 = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
                GameStats.openUrl(GameState.privacyPolicyUrl);
                super.endDrawRestore();
                return 0;
            }

            if (closeButton.update() != 0) {
                pressed2 = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
                super.endDrawRestore();
                return 0;
            }
        }

        int result = super.update();
        if (!inactive) {
            // Results 1 and 2 change nothing on this panel; they are only passed back to the
            // caller.
            if (result == 1 || result == 2) {
                boolean wasInactive = inactive;
            } else if (result == 3) {
                pressed2 = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
            }
        }

        super.finishDraw();
        return result;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            Graphics.setColor(GameState.panelRed, GameState.panelGreen, GameState.panelBlue);
            Graphics.fillRect(cropLeft + 0.0F, cropTop + 0.0F, cropWidth, cropHeight);
            Graphics.setColor(GameState.headerRed, GameState.headerGreen, GameState.headerBlue);
            Graphics.fillRect(cropLeft + 0.0F, cropTop + 0.0F, cropWidth, 50.0F);
            Graphics.setColor(GameState.titleRed, GameState.titleGreen, GameState.titleBlue);
            Game.font.drawString(LocalStrings.infoLabel, (int)(cropLeft + 10.0F), (int)(cropTop + 10.0F), 0.0F, 0.0F, 1.0F, 1.0F);
            Graphics.setColor(GameState.colorRed, GameState.colorGreen, GameState.colorBlue);
            // Lines are stacked down from cropTop: the label at +80, the user id at +110, music
            // and sound at +150, its credits at +180 and +210, graphics at +250 and its credit at
            // +280.
            Game.font.drawString(LocalStrings.userIdLabel, 0, (int)(cropTop + 80.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString(GameState.save.userId, 0, (int)(cropTop + 80.0F + 30.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Graphics.setColor(GameState.colorRed, GameState.colorGreen, GameState.colorBlue);
            Game.font.drawString(LocalStrings.musicAndSoundLabel, 0, (int)(cropTop + 80.0F + 30.0F + 40.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Game.font.drawString("SAMPLE STUDIO", 0, (int)(cropTop + 80.0F + 30.0F + 40.0F + 30.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Game.font.drawString("SOUNDBIBLE", 0, (int)(cropTop + 80.0F + 30.0F + 40.0F + 30.0F + 30.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Game.font.drawString(LocalStrings.graphicsLabel, 0, (int)(cropTop + 80.0F + 30.0F + 40.0F + 100.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            Game.font.drawString("SAMPLE STUDIO", 0, (int)(cropTop + 80.0F + 30.0F + 40.0F + 30.0F + 100.0F), 0.5F, 0.5F, 0.8F, 0.8F);
            closeButton.draw();
            okButton.draw();
            super.restoreGraphics();
        }

        return 0;
    }
}

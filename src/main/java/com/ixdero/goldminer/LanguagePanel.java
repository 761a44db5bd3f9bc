/*
 * Language picker panel with English and Spanish buttons plus a close button, laid out inside the
 * crop rectangle inherited from SwingingSprite. load places the buttons and derives
 * selectedLanguage from LocalStrings.languageCode. update turns a language press into a new code,
 * written both to LocalStrings and to GameState.save.locale, then starts the closing bounce.
 * update wraps its work between prepareHitTest and one of endDrawRestore or finishDraw, and draw
 * paints only when the inherited draw returns non-zero.
 */
package com.ixdero.goldminer;

class LanguagePanel extends SwingingSprite {
    boolean closing;
    TextButton closeButton = new TextButton().init();
    TextButton englishButton = new TextButton().init();
    String selectedLanguage = "";
    TextButton spanishButton = new TextButton().init();
    boolean languageChanged = false;

    public final LanguagePanel initialize() {
        super.self();
        return this;
    }

    public final void load() {
        // The close button sits 25 in from the right edge and 25 below the top of the crop
        // rectangle, and uses the shared GameState button colours.
        closeButton.setBounds((int) ((cropLeft + cropWidth) - 25.0f), (int) (cropTop + 25.0f), 40, 40, 1.0f, 1.0f, -1, -1);
        closeButton.setup("X", 3, 26, "", 0, 0);
        closeButton.hasShadow = false;
        closeButton.baseRed = GameState.buttonRed;
        closeButton.baseGreen = GameState.buttonGreen;
        closeButton.baseBlue = GameState.buttonBlue;
        closeButton.startAnimation(0, 0, 15);
        // The language buttons sit 100 and 160 below the crop top, 60 apart.
        englishButton.setBounds(0, (int) (cropTop + 100.0f), 250, 50, 1.0f, 1.0f, -1, -1);
        englishButton.setup("English", 3, 26, "", 0, 0);
        englishButton.startAnimation(0, 0, 15);
        spanishButton.setBounds(0, (int) (cropTop + 160.0f), 250, 50, 1.0f, 1.0f, -1, -1);
        spanishButton.setup("Spanish", 3, 26, "", 0, 0);
        spanishButton.startAnimation(0, 0, 15);
        closing = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = false;
        String code = LocalStrings.languageCode;
        // Any code other than "en" or "es" is reset to "en", so the panel always opens with one of
        // its two languages selected.
        if (code.compareTo("en") == 0) {
            selectedLanguage = "English";
        } else if (code.compareTo("es") == 0) {
            selectedLanguage = "Spanish";
        } else {
            LocalStrings.languageCode = "en";
            selectedLanguage = "English";
        }
        languageChanged = false;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        if (!inactive) {
            // Buttons are polled in the order English, Spanish, close. The first press returns at
            // once, so the later buttons are not updated in that frame.
            if (englishButton.update() != 0) {
                // closing is true after a language is chosen; the close paths below set it false.
                closing = true;
                forceTouch = false;
                LocalStrings.languageCode = "en";
                GameState.save.locale = LocalStrings.languageCode;
                selectedLanguage = "English";
                languageChanged = true;
                bounceOnce(0, 0, 15);
                // A button press ends the frame with endDrawRestore instead of the finishDraw used
                // at the end of the method.
                super.endDrawRestore();
                return 0;
            }
            if (spanishButton.update() != 0) {
                closing = true;
                forceTouch = false;
                LocalStrings.languageCode = "es";
                GameState.save.locale = LocalStrings.languageCode;
                selectedLanguage = "Spanish";
                languageChanged = true;
                bounceOnce(0, 0, 15);
                super.endDrawRestore();
                return 0;
            }
            if (closeButton.update() != 0) {
                closing = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
                super.endDrawRestore();
                return 0;
            }
        }
        int rc = super.update();
        if (!inactive) {
            if (rc == 1 || rc == 2) {
                boolean z = inactive;
            } else if (rc == 3) {
                closing = false;
                forceTouch = false;
                bounceOnce(0, 0, 15);
            }
        }
        super.finishDraw();
        return rc;
    }

    @Override
    public final int draw() {
        // Returns 0 on every path. Only when the panel is active and the inherited draw returns
        // non-zero does painting happen, and only that path calls restoreGraphics.
        if (inactive) {
            return 0;
        }
        if (super.draw() == 0) {
            return 0;
        }
        Graphics.setColor(GameState.panelRed, GameState.panelGreen, GameState.panelBlue);
        // Paints the full panel background first, then a 50-high header band over its top edge,
        // then the title text inside the band.
        Graphics.fillRect(cropLeft + 0.0f, cropTop + 0.0f, cropWidth, cropHeight);
        Graphics.setColor(GameState.headerRed, GameState.headerGreen, GameState.headerBlue);
        Graphics.fillRect(cropLeft + 0.0f, cropTop + 0.0f, cropWidth, 50.0f);
        Graphics.setColor(GameState.titleRed, GameState.titleGreen, GameState.titleBlue);
        Game.font.drawText(LocalStrings.languageLabel, (int) (cropLeft + 10.0f), (int) (cropTop + 10.0f), 0.0f, 0.0f, 1.0f, 1.0f);
        englishButton.draw();
        spanishButton.draw();
        closeButton.draw();
        super.restoreGraphics();
        return 0;
    }
}

package com.ixdero.goldminer;

/**
 * The main menu: Play (update returns 100), a language button, the settings bar and the dialogs
 * it opens (credits, rating). An open dialog takes the input before the menu's own buttons, and
 * the bar comes last so that a press it kept from an earlier tap cannot take a tap on Play.
 */
class MenuScreen extends SwingingSprite {
    TextButton playButton = new TextButton().init();
    TextButton languageButton = new TextButton().init();
    PopupPanel settingsBar = new PopupPanel().init();
    CreditsPanel creditsPanel = new CreditsPanel().init();
    RateDialog rateDialog = new RateDialog().setup();
    LanguagePanel languagePanel = new LanguagePanel().initialize();

    public final MenuScreen create() {
        super.self();
        return this;
    }

    // Lays the menu out in its own box; initSprite must have run.
    public final void init() {
        // Coordinates are in the menu's own box: Play at 0,0, the language button 120 below, the
        // title drawn at y -220.
        playButton.initSprite(0, 0, 240, 80, 1.0F, 1.0F, -1, -1);
        playButton.setup(LocalStrings.playLabel, 3, 26, "", 0, 0);
        playButton.restartMove(0, 0, 15);
        languageButton.initSprite(0, 120, 240, 60, 1.0F, 1.0F, -1, -1);
        languageButton.setup(LocalStrings.languageLabel, 3, 26, "", 0, 0);
        languageButton.restartMove(0, 0, 15);
        // y is the crop's bottom edge less 40, half of the bar's 80 height, and it spans the full
        // crop width.
        settingsBar.initSprite(0, (int)(cropTop + cropHeight - 40.0F), (int)cropWidth, 80, 1.0F, 1.0F, -1, -1);
        settingsBar.layoutButtons();
        settingsBar.hasShadow = false;
        settingsBar.restartMove(0, 0, 15);
        creditsPanel.initSprite(0, -50, 300, 380, 1.0F, 1.0F, -1, -1);
        creditsPanel.setup();
        languagePanel.initSprite(0, -50, 300, 380, 1.0F, 1.0F, -1, -1);
        languagePanel.load();
        rateDialog.initSprite(10, 0, 350, 350, 1.0F, 1.0F, -1, -1);
        rateDialog.layout();
        rateDialog.hasShadow = false;
    }

    @Override
    public final int update() {
        // Every return below closes this with endDrawRestore or finishDraw.
        super.prepareHitTest();
        if (!inactive) {
            // Labels are reassigned every frame, so a language change shows without redoing the
            // layout.
            playButton.text = LocalStrings.playLabel;
            languageButton.text = LocalStrings.languageLabel;
            // the knob follows the volume, which the save gives only after the layout
            settingsBar.volumeSlider.reset();
            // The order sets priority: credits, rating and language dialogs, then the language
            // button, Play and the bar; the first that acts returns 0 and takes the frame's input.
            if (!creditsPanel.inactive) {
                creditsPanel.update();
                super.endDrawRestore();
                return 0;
            }
            if (!rateDialog.inactive) {
                rateDialog.update();
                // The "rate on store" button after four or five stars opens the store page.
                if (rateDialog.done && rateDialog.confirming) {
                    GameState.save.rated = 1;
                    GameStats.openUrl(GameState.storeUrl);
                    rateDialog.reset();
                    rateDialog.bounceOnce(0, 0, 15);
                }
                super.endDrawRestore();
                return 0;
            }
            if (!languagePanel.inactive) {
                languagePanel.update();
                if (languagePanel.languageChanged) {
                    // Cleared first, so strings and font reload once per change.
                    languagePanel.languageChanged = false;
                    LocalStrings.loadLocalizedStrings();
                    // Only the exact code "es" selects the Spanish font; every other language gets
                    // the English one.
                    if (LocalStrings.languageCode.compareTo("es") == 0) {
                        Game.font = Game.fontEs;
                    } else {
                        Game.font = Game.fontEn;
                    }
                    rateDialog.applyImages();
                }
                super.endDrawRestore();
                return 0;
            }
            if (languageButton.update() != 0) {
                // The panel is reloaded each time it opens, not only at init.
                languagePanel.load();
                languagePanel.restartMove(26, 0, 15);
                super.endDrawRestore();
                return 0;
            }
            // 100 tells the caller to start play; every other path returns 0 or the base update's
            // code.
            if (playButton.update() != 0) {
                super.endDrawRestore();
                return 100;
            }
            if (settingsBar.update() != 0) {
                // Each flag is cleared as it is handled, so a request opens its panel once.
                if (Game.creditRequested) {
                    Game.creditRequested = false;
                    creditsPanel.setup();
                    creditsPanel.restartMove(26, 0, 15);
                }
                if (Game.ratePending) {
                    Game.ratePending = false;
                    rateDialog.reset();
                    rateDialog.restartMove(26, 0, 15);
                }
                super.endDrawRestore();
                return 0;
            }
        }
        // Reached while inactive, or when no dialog is open and no button acted.
        int rc = super.update();
        super.finishDraw();
        return rc;
    }

    @Override
    public final int draw() {
        // Nothing is drawn while inactive or when the base draw returns 0.
        if (!inactive && super.draw() != 0) {
            Graphics.setColor(40.0F, 30.0F, 20.0F);
            Graphics.fillRect(cropLeft, cropTop, cropWidth, cropHeight);
            Graphics.setColor(255.0F, 200.0F, 0.0F);
            Game.font.drawTextScaled("GOLD MINER", 0, -220, 0.5F, 0.5F, 2.0F, 2.0F);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            playButton.draw();
            languageButton.draw();
            settingsBar.draw();
            // The dialogs draw after the buttons and the bar, so an open one covers them.
            creditsPanel.draw();
            languagePanel.draw();
            rateDialog.draw();
            super.restoreGraphics();
        }
        return 0;
    }

    public final void onPause() {
    }

    public final void onResume() {
    }
}

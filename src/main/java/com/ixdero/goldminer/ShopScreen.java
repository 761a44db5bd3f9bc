/*
 * Runs the diamond shop dialog. `setup` builds the X close button, loads three images and sets the
 * panel's `exitOnBack` and `forceTouch` flags. `update` turns a base result of 1 into a button by
 * the touch offset `deltaX`/`deltaY` and returns a code: 3 close, 101 watch video, 102, 103 and
 * 104 buy 200, 500 and 1000. Each closing path sets `closing` and bounces the panel first. `draw`
 * paints a dimmed backdrop, the panel, shadowed labels and the buttons.
 */
package com.ixdero.goldminer;

class ShopScreen extends SwingingSprite {
    TextButton closeButton = new TextButton().init();
    boolean closing = false;
    SpriteImage background = null;
    SpriteImage overlay = null;
    SpriteImage diamondIcon = null;

    public final ShopScreen create() {
        super.self();
        return this;
    }

    public final void setup() {
        // Set up close button
        closeButton.initSprite(144, -229, 40, 40, 1.0F, 1.0F, -1, -1);
        closeButton.setup("X", 3, 0x1a, "", 0, 0);
        closeButton.hasShadow = false;
        closeButton.baseRed = GameState.themeRed;
        closeButton.baseGreen = GameState.themeGreen;
        closeButton.baseBlue = GameState.themeBlue;
        closeButton.restartMove(0, 0, 15);

        closing = false;
        exitOnBack = true;
        this.stopped = false;
        forceTouch = true;

        background = new SpriteImage().load("iap_bg.png", 0.5F, 0.5F);
        overlay = new SpriteImage().load("iap_bg1.png", 0.0F, 0.0F);
        diamondIcon = new SpriteImage().load("diamondmoney.png", 0.5F, 0.5F);
    }

    @Override
    public final int update() {
        super.prepareHitTest();

        // Check close button
        if (inactive || closeButton.update() == 0) {
            int baseResult = super.update();

            // A base result of 1 is handled as a tap, placed by `deltaX` and `deltaY`.
            if (baseResult == 1) {
                // No thanks button
                if (deltaX > -1 && deltaY > -98 && deltaX < 125 && deltaY < -40) {
                    closing = true;
                    this.bounceOnce(0, 0, 15);
                    this.endDrawRestore();
                    return 3;
                }

                // Watch video button
                if (deltaX > -139 && deltaY > -96 && deltaX < -5 && deltaY < -40) {
                    // Both branches ask for a loaded video, so the ads setting does not change the outcome here.
                    if (GameState.videoAdsEnabled == 1 ? GameState.rewardAds.selectLoadedSlot() : GameState.rewardAds.selectLoadedSlot()) {
                        closing = true;
                        this.bounceOnce(0, 0, 15);
                        this.endDrawRestore();
                        return 101;
                    }
                    // With no loaded video the tap is dropped; none of the buy regions can match a
                    // `deltaY` below -40, so the method returns 0.
                    baseResult = 0;
                }

                // Buy 200 button
                if (deltaX > -136 && deltaY > 13 && deltaX < 130 && deltaY < 73) {
                    closing = true;
                    this.bounceOnce(0, 0, 15);
                    this.endDrawRestore();
                    return 102;
                }

                // Buy 500 button
                if (deltaX > -136 && deltaY > 77 && deltaX < 126 && deltaY < 131) {
                    closing = true;
                    this.bounceOnce(0, 0, 15);
                    this.endDrawRestore();
                    return 103;
                }

                // Buy 1000 button
                if (deltaX > -135 && deltaY > 141 && deltaX < 126 && deltaY < 196) {
                    closing = true;
                    this.bounceOnce(0, 0, 15);
                    this.endDrawRestore();
                    return 104;
                }
            }

            // Any base result other than 3 is passed on after `finishDraw`; a 3 falls through to
            // the same closing steps as the close button.
            if (baseResult != 3) {
                super.finishDraw();
                return baseResult;
            }
        }

        closing = true;
        this.bounceOnce(0, 0, 15);
        this.endDrawRestore();
        return 3;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            // Fill background
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            Graphics.setAlpha(0.7f);
            // A 1000 by 1000 rectangle around the origin at 70 percent opacity dims what lies
            // behind the panel.
            Graphics.drawRect(-500.0f, -500.0f, 1000.0f, 1000.0f);
            Graphics.setAlpha(1.0f);

            // Draw shop background
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            background.draw(10.0f, 0.0f);

            // Draw title
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            // The title is drawn in black 2 units up-left and 2 units down-right of its final
            // spot, then in olive on top, which outlines it.
            Game.font.drawTextSpan(LocalStrings.shopLabel, -101, -229, 0.0f, 0.5f, 1.5f, 1.5f, 0, 360);
            Game.font.drawTextSpan(LocalStrings.shopLabel, -97, -225, 0.0f, 0.5f, 1.5f, 1.5f, 0, 360);
            Graphics.setColor(169.0f, 179.0f, 101.0f);
            Game.font.drawTextSpan(LocalStrings.shopLabel, -99, -227, 0.0f, 0.5f, 1.5f, 1.5f, 0, 360);

            // Watch video button
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            // Each label gets the same shadow: black copies 2 units on either side, then the light
            // colour at the middle position.
            Game.font.drawText(LocalStrings.watchVideoAdLabel, -6, -138, 0.5f, 1.0f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.watchVideoAdLabel, -10, -142, 0.5f, 1.0f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.freeDiamondLabel, -6, -98, 0.5f, 1.0f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.freeDiamondLabel, -10, -102, 0.5f, 1.0f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.purchaseIapLabel, -6, -8, 0.5f, 0.5f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.purchaseIapLabel, -10, -12, 0.5f, 0.5f, 1.0f, 1.0f);

            Graphics.setColor(222.0f, 228.0f, 161.0f);
            Game.font.drawText(LocalStrings.watchVideoAdLabel, -8, -140, 0.5f, 1.0f, 1.0f, 1.0f);
            Game.font.drawText(LocalStrings.freeDiamondLabel, -8, -100, 0.5f, 1.0f, 1.0f, 1.0f);

            Graphics.setColor(255.0f, 255.0f, 255.0f);
            // When `languageCode` is "es", the diamond sits 10 units further right.
            if (LocalStrings.languageCode.compareTo("es") == 0) {
                diamondIcon.draw(-15.0f, -117.0f);
            } else {
                diamondIcon.draw(-25.0f, -117.0f);
            }
            Game.font.drawText(LocalStrings.watchLabel, -73, -68, 0.5f, 0.5f, 0.9f, 0.9f);

            // "No thanks" text
            Game.font.drawText(LocalStrings.noThanksLabel, 62, -68, 0.5f, 0.5f, 0.7f, 0.7f);

            // Purchase section
            Graphics.setColor(222.0f, 228.0f, 161.0f);
            Game.font.drawText(LocalStrings.purchaseIapLabel, -8, -10, 0.5f, 0.5f, 1.0f, 1.0f);

            Graphics.setColor(255.0f, 255.0f, 255.0f);
            Game.font.drawText(LocalStrings.buyLabel + " 200", -19, 45, 0.5f, 0.5f, 0.9f, 0.9f);
            Game.font.drawText(LocalStrings.buyLabel + " 500", -19, 106, 0.5f, 0.5f, 0.9f, 0.9f);
            Game.font.drawText(LocalStrings.buyLabel + " 1000", -19, 170, 0.5f, 0.5f, 0.9f, 0.9f);

            // Diamond amount icons
            diamondIcon.drawTransformed(Game.font.measureString(LocalStrings.buyLabel + " 200", 0.9f) / 2 + 1, 45.0f, 0.0f, 0.8f, 0.8f);
            diamondIcon.drawTransformed(Game.font.measureString(LocalStrings.buyLabel + " 500", 0.9f) / 2 + 1, 106.0f, 0.0f, 0.8f, 0.8f);
            diamondIcon.drawTransformed(Game.font.measureString(LocalStrings.buyLabel + " 1000", 0.9f) / 2 + 1, 170.0f, 0.0f, 0.8f, 0.8f);

            // Grey out the watch button while no video is ready
            if (GameState.videoAdsEnabled == 1) {
                // Both branches test for a loaded video and differ only in the grey of the redrawn
                // watch label, 105 or 125, over the overlay image.
                if (!GameState.rewardAds.selectLoadedSlot()) {
                    overlay.draw(-140.0f, -98.0f);
                    Graphics.setColor(105.0f, 105.0f, 105.0f);
                    Game.font.drawText(LocalStrings.watchLabel, -73, -68, 0.5f, 0.5f, 0.9f, 0.9f);
                }
            } else if (!GameState.rewardAds.selectLoadedSlot()) {
                overlay.draw(-140.0f, -98.0f);
                Graphics.setColor(125.0f, 125.0f, 125.0f);
                Game.font.drawText(LocalStrings.watchLabel, -73, -68, 0.5f, 0.5f, 0.9f, 0.9f);
            }

            // Close button
            closeButton.draw();

            this.restoreGraphics();
        }
        return 0;
    }
}

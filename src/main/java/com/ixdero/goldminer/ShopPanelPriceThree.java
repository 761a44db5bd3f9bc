/*
 * Runs a modal offer panel on a SwingingSprite. The screen is dimmed, then a background, a
 * shadowed add-step title with the money icon, a prompt and two offer rows (5 for 3 and 20 for 9,
 * each row ending in the diamond icon) are drawn around the origin, with a close button at top
 * right. update turns a tap in the first or second row into 101 or 102, and a close press or a
 * base result of 3 into 3. Each of these sets purchased and starts a bounce; any other base result
 * is returned unchanged. setup loads the images draw relies on, so it must run first.
 */
package com.ixdero.goldminer;

class ShopPanelPriceThree extends SwingingSprite {
    TextButton closeButton = new TextButton().init();
    boolean purchased = false;
    SpriteImage bgImage = null;
    SpriteImage moneyImage = null;
    SpriteImage diamondImage = null;
    SpriteImage tahanImage = null;

    public final ShopPanelPriceThree init() {
        super.self();
        return this;
    }

    public final void setup() {
        // Placed level with the title at y -150, right of the money icon drawn at x 80.
        closeButton.initSprite(144, -150, 40, 40, 1.0F, 1.0F, -1, -1);
        closeButton.setup("X", 3, 26, "", 0, 0);
        closeButton.hasShadow = false;
        closeButton.baseRed = GameState.colorRed;
        closeButton.baseGreen = GameState.colorGreen;
        closeButton.baseBlue = GameState.colorBlue;
        closeButton.restartMove(0, 0, 15);
        purchased = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = true;
        bgImage = new SpriteImage().load("addresources_bg.png", 0.5F, 0.5F);
        moneyImage = new SpriteImage().load("money1.png", 0.5F, 0.5F);
        diamondImage = new SpriteImage().load("diamondmoney.png", 0.5F, 0.5F);
        tahanImage = new SpriteImage().load("tahan.png", 0.5F, 0.5F);
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        // The condition is false only when the panel is active and the close button was pressed,
        // which skips to the final return of 3; while inactive, the button is not updated at all.
        if (inactive || closeButton.update() == 0) {
            int result = super.update();
            if (result == 1) {
                // tap on the first offer row
                if (deltaX > -146 && deltaY > -47 && deltaX < 137 && deltaY < 23) {
                    purchased = true;
                    bounceOnce(0, 0, 15);
                    super.endDrawRestore();
                    return 101;
                }

                // tap on the second offer row
                if (deltaX > -146 && deltaY > 40 && deltaX < 137 && deltaY < 108) {
                    purchased = true;
                    bounceOnce(0, 0, 15);
                    super.endDrawRestore();
                    return 102;
                }
            }

            // Base result 3 takes the same exit as a close press.
            if (result != 3) {
                super.finishDraw();
                return result;
            }
        }

        purchased = true;
        bounceOnce(0, 0, 15);
        super.endDrawRestore();
        return 3;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Graphics.setAlpha(0.7F);
            Graphics.fillRect(-500.0F, -500.0F, 1000.0F, 1000.0F);
            Graphics.setAlpha(1.0F);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            bgImage.draw(10.0F, 0.0F);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            // Drawn once in black offset by 2 units, then in white on top, which forms a drop
            // shadow.
            Game.font.drawString(LocalStrings.addStepLabel, -144, -148, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(LocalStrings.addStepLabel, -146, -150, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            moneyImage.draw(80.0F, -151.0F);
            Game.font.drawString(LocalStrings.selectAmountMessage, -148, -67, 0.0F, 1.0F, 0.7F, 0.7F, 0, 360);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString("5", -118, -12, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString("5", -120, -14, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            int x = Game.font.measureString("5", 1.5F) - 120 + 25;
            SpriteImage icon = moneyImage;
            float iconX = (float)x;
            float rowY = (float)-14;
            icon.draw(iconX, rowY);
            x = x + diamondImage.getWidth() - 25;
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString(" for 3", x + 2, -12, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(" for 3", x, -14, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            x = x + Game.font.measureString(" for 3", 1.5F) + 25;
            diamondImage.draw((float)x, (float)-14);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString("20", -118, 75, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString("20", -120, 73, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            // Worked: if "20" measures 40 at scale 1.5, the money icon sits at x -55. The text
            // follows at -55 plus the diamond image's width minus 25, and the diamond goes 25
            // beyond the measured text.
            x = Game.font.measureString("20", 1.5F) - 120 + 25;
            icon = moneyImage;
            iconX = (float)x;
            rowY = (float)73;
            icon.draw(iconX, rowY);
            x = x + diamondImage.getWidth() - 25;
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString(" for 9", x + 2, 75, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(" for 9", x, 73, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            x = x + Game.font.measureString(" for 9", 1.5F) + 25;
            diamondImage.draw((float)x, (float)73);
            closeButton.draw();
            super.restoreGraphics();
        }

        return 0;
    }
}

/*
 * Runs a modal offer panel on a SwingingSprite. The screen is dimmed, then a background, a
 * shadowed title with the tahan icon, a prompt and two offer rows (1 for 1 and 2 for 2, each row
 * ending in the diamond icon) are drawn around the origin, with a close button at top right.
 * update reports a tap inside the first or second row as 101 or 102, and a close press or a base
 * result of 3 as 3. Each of these sets purchased and starts a bounce; other base results pass
 * through unchanged. draw uses the images that setup loads, so setup must run first.
 */
package com.ixdero.goldminer;

class ShopPanelPriceOne extends SwingingSprite {
    TextButton closeButton = new TextButton().init();
    boolean purchased = false;
    SpriteImage bgImage = null;
    SpriteImage moneyImage = null;
    SpriteImage diamondImage = null;
    SpriteImage tahanImage = null;

    public final ShopPanelPriceOne init() {
        super.self();
        return this;
    }

    public final void setup() {
        // Sits at the title's height, y -150, to the right of the title icon at x 80.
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
        // This test fails only when the panel is active and the close button reports a press,
        // which jumps straight to the return of 3 below; while inactive, the button is not
        // updated.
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

            // A base result of 3 falls through to the same exit as the close button.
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
            // Each label is drawn first in black 2 units down and right, then in white over it,
            // which gives a shadow.
            Game.font.drawString(LocalStrings.addHoldLabel, -144, -148, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(LocalStrings.addHoldLabel, -146, -150, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            tahanImage.draw(80.0F, -151.0F);
            Game.font.drawString(LocalStrings.selectAmountMessage, -148, -67, 0.0F, 1.0F, 0.7F, 0.7F, 0, 360);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString("1", -118, -12, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString("1", -120, -14, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            // Worked: if "1" is 20 wide at scale 1.5, the icon goes at x -75. The price text
            // starts at -75 plus the diamond image's width minus 25, and the diamond goes 25 past
            // the end of that text.
            int x = Game.font.measureString("1", 1.5F) - 120 + 25;
            SpriteImage icon = tahanImage;
            float iconX = (float)x;
            float rowY = (float)-14;
            icon.draw(iconX, rowY);
            x = x + diamondImage.getWidth() - 25;
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString(" for 1", x + 2, -12, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(" for 1", x, -14, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            x = x + Game.font.measureString(" for 1", 1.5F) + 25;
            diamondImage.draw((float)x, (float)-14);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString("2", -118, 75, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString("2", -120, 73, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            x = Game.font.measureString("2", 1.5F) - 120 + 25;
            icon = tahanImage;
            iconX = (float)x;
            rowY = (float)73;
            icon.draw(iconX, rowY);
            x = x + diamondImage.getWidth() - 25;
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            Game.font.drawString(" for 2", x + 2, 75, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawString(" for 2", x, 73, 0.0F, 0.5F, 1.5F, 1.5F, 0, 360);
            x = x + Game.font.measureString(" for 2", 1.5F) + 25;
            diamondImage.draw((float)x, (float)73);
            closeButton.draw();
            super.restoreGraphics();
        }

        return 0;
    }
}

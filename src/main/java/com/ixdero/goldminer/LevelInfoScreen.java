/*
 * Draws the level briefing panel for Assets.levelIndex over a dimmed backdrop and reports when the
 * player starts the level. draw reads level data straight from static Assets fields: the star
 * rating, the goal type and target, an optional time limit and up to three item targets. update
 * polls the play button first and then the base sprite; either path sets showResult, starts
 * bounceLeft and returns 1. Every image and the play button's setup are created in load, so it has
 * to run before draw.
 */
package com.ixdero.goldminer;

class LevelInfoScreen extends SwingingSprite {
    TextButton playButton;
    SpriteImage levelInfoBg;
    SpriteImage[] starImages;
    /**
     * Index matches Assets.goalType for types 1 to 7; slot 0 is never filled by load.
     */
    SpriteImage[] panelImages;
    /**
     * Set true when the screen is left through the play button or a base update result of 1 or 3.
     */
    boolean showResult;
    /**
     * Scale applied to everything draw paints between saveState and restoreState; it starts at 1,
     * the natural size.
     */
    float zoom;
    
    LevelInfoScreen() {
        this.starImages = new SpriteImage[4];
        this.panelImages = new SpriteImage[8];
        this.playButton = (new TextButton()).init();
        this.showResult = false;
        this.levelInfoBg = null;
        this.zoom = 1.0f;
    }
    
    public LevelInfoScreen init() {
        super.self();
        return this;
    }
    
    public void load() {
        for (int i = 0; i <= 3; ++i) {
            this.starImages[i] = new SpriteImage().load("star" + String.valueOf(i) + ".png", 0.5f, 0.5f);
        }
        this.panelImages[1] = new SpriteImage().load("bg_g0.png", 0.5f, 0.5f);
        this.panelImages[2] = new SpriteImage().load("bg_b0.png", 0.5f, 0.5f);
        this.panelImages[3] = new SpriteImage().load("bg_p1.png", 0.5f, 0.5f);
        this.panelImages[4] = new SpriteImage().load("reward_1.png", 0.5f, 0.5f);
        this.panelImages[5] = new SpriteImage().load("reward_2.png", 0.5f, 0.5f);
        this.panelImages[6] = new SpriteImage().load("reward_3.png", 0.5f, 0.5f);
        this.panelImages[7] = new SpriteImage().load("reward_4.png", 0.5f, 0.5f);
        this.playButton.initSprite(0, 150, 150, 300, 1.0f, 1.0f, -1, -1);
        // The button's xPos 3 and yPos 26 are the values its update passes to startWobble;
        // button_play.png is drawn at image offset 0, 0.
        this.playButton.setup(LocalStrings.playLabel, 3, 26, "button_play.png", 0, 0);
        this.playButton.hasShadow = false;
        this.playButton.setShakeStrength(3.0f);
        this.playButton.hasShadow = false;
        this.playButton.restartMove(26, 0, 15);
        this.showResult = false;
        this.exitOnBack = true;
        this.stopped = true;
        this.forceTouch = true;
        // Loaded with 0, 0 where the other images use 0.5, 0.5, and draw places it at the crop
        // corner.
        this.levelInfoBg = new SpriteImage().load("levelinfo_bg1.png", 0.0f, 0.0f);
    }
    
    @Override
    public int update() {
        super.prepareHitTest();
        if (!super.inactive) {
            // Reassigned each update, so a change to LocalStrings.playLabel shows on the next
            // frame.
            this.playButton.text = LocalStrings.playLabel;
            // The play button is polled before the base update; on a press this call returns 1 at
            // once, without running super.update, and closes with endDrawRestore instead of
            // finishDraw.
            if (this.playButton.update() != 0) {
                this.showResult = true;
                super.bounceLeft(10, 0, 15);
                super.endDrawRestore();
                return 1;
            }
        }
        final int update = super.update();
        // Base results 1 and 3 are handled like a play press, returning 1 after the same
        // bounceLeft(10, 0, 15) call; any other result passes through unchanged.
        if (!super.inactive && (update == 3 || update == 1)) {
            this.showResult = true;
            super.bounceLeft(10, 0, 15);
            super.finishDraw();
            return 1;
        }
        super.finishDraw();
        return update;
    }
    
    @Override
    public int draw() {
        if (!super.inactive && super.draw() != 0) {
            Graphics.saveState();
            // Everything until restoreState is scaled by zoom, including the backdrop and the play
            // button.
            Graphics.scale(this.zoom, this.zoom);
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            Graphics.setAlpha(0.7f);
            // A 1000 by 1000 black rectangle at 70% opacity, spanning -500 to 500 on both axes,
            // dims what lies behind the panel.
            Graphics.fillRect(-500.0f, -500.0f, 1000.0f, 1000.0f);
            Graphics.setAlpha(1.0f);
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            this.levelInfoBg.draw(super.cropLeft + 0.0f, super.cropTop + 0.0f);
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            // Each label is drawn twice, first in black shifted 2 pixels right and down, then in
            // white at the base position, giving a drop shadow; the level number is shown
            // one-based, so index 0 reads as 1.
            Game.font.drawTextLimited(LocalStrings.levelLabel + " " + String.valueOf(Assets.levelIndex + 1), 2, (int)(super.cropTop + 10.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            Game.font.drawTextLimited(LocalStrings.levelLabel + " " + String.valueOf(Assets.levelIndex + 1), 0, (int)(super.cropTop + 8.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            // The star image index is the level's stored rating, which has to be 0 to 3 to fit
            // starImages.
            this.starImages[Assets.starIndexes[Assets.levelIndex]].draw(0.0f, super.cropTop + 100.0f);
            Graphics.setColor(0.0f, 0.0f, 0.0f);
            Game.font.drawTextLimited(LocalStrings.objectiveLabel, 2, (int)(super.cropTop + 100.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
            Graphics.setColor(255.0f, 255.0f, 255.0f);
            Game.font.drawTextLimited(LocalStrings.objectiveLabel, 0, (int)(super.cropTop + 100.0f + 20.0f), 0.5f, 0.0f, 1.5f, 1.5f, 0, 360);
            // Goal types 1 to 3 use the clear label, 4 to 6 the collect label, and 7 the reach
            // label with a time limit; any other type skips the goal line through the labelled
            // break. For types 1 to 6 the panel image is the one at the type's index.
            final int levelType = Assets.goalType;
            // Left offset for the item row; kept at 25 only when exactly two item types are set.
            int n = 25;
            goal: {
                if (levelType == 1) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    // The icon x works out to half the text width plus 10, since 25 + 10 - 25 =
                    // 10; an 80 pixel wide label puts the icon at x 50.
                    this.panelImages[1].drawTransformed(Game.font.getTextWidth(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else if (levelType == 2) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    this.panelImages[2].drawTransformed(Game.font.getTextWidth(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else if (levelType == 3) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    this.panelImages[3].drawTransformed(Game.font.getTextWidth(LocalStrings.clearLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else if (levelType == 4) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    this.panelImages[4].drawTransformed(Game.font.getTextWidth(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else if (levelType == 5) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    this.panelImages[5].drawTransformed(Game.font.getTextWidth(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else if (levelType == 6) {
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -23, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget), -25, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    this.panelImages[6].drawTransformed(Game.font.getTextWidth(LocalStrings.collectLabel + " " + String.valueOf(Assets.goalTarget)) / 2 + 25 + 10 - 25, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                }
                else {
                    // Types above 7 or below 1 leave the goal block here, drawing no goal line or
                    // icon.
                    if (levelType != 7) {
                        break goal;
                    }
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    this.panelImages[7].drawTransformed(38.0f, super.cropTop + 180.0f + 20.0f, 0.0f, 0.5f, 0.5f);
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    // Time is shown in whole seconds by integer division, so a limit of 90500 ms
                    // reads as 90; the clock icon is placed at the width of the in label and
                    // seconds plus 66.
                    Game.font.drawTextLimited(LocalStrings.reachLabel + " " + String.valueOf(Assets.goalTarget) + "       " + LocalStrings.inLabel + " " + String.valueOf(Assets.timeLimitMs / 1000), 0, (int)(super.cropTop + 160.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(LocalStrings.reachLabel + " " + String.valueOf(Assets.goalTarget) + "       " + LocalStrings.inLabel + " " + String.valueOf(Assets.timeLimitMs / 1000), 0, (int)(super.cropTop + 160.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                    Assets.timeIcon.drawTransformed(Game.font.getTextWidth(LocalStrings.inLabel + " " + String.valueOf(Assets.timeLimitMs / 1000)) + 66, super.cropTop + 180.0f + 30.0f, 0.0f, 0.5f, 0.5f);
                }
            }
            // Counts the item types that are set, from 0 to 3; a type of 0 is skipped everywhere
            // below.
            int n3 = 0;
            if (Assets.firstItemType != 0) {
                n3 = 1;
            }
            if (Assets.secondItemType != 0) {
                ++n3;
            }
            if (Assets.thirdItemType != 0) {
                ++n3;
            }
            if (n3 != 0) {
                // Picks the row offset from the count: one item gives 50, two keep 25 and three
                // give 0, so the row starts further left as it grows.
                if (n3 != 2) {
                    n = 0;
                }
                if (n3 == 1) {
                    n = 50;
                }
                final int textWidth = Game.font.getTextWidth(LocalStrings.andGetLabel);
                Graphics.setColor(0.0f, 0.0f, 0.0f);
                // The label's x is minus its width plus 20 plus n; with a 60 pixel label and two
                // items that is -60 + 20 + 25 = -15.
                Game.font.drawTextLimited(LocalStrings.andGetLabel + " ", -textWidth + 20 + n, (int)(super.cropTop + 220.0f + 20.0f + 2.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                Graphics.setColor(255.0f, 255.0f, 255.0f);
                Game.font.drawTextLimited(LocalStrings.andGetLabel + " ", -textWidth + 20 + n, (int)(super.cropTop + 220.0f + 20.0f), 0.5f, 0.0f, 1.0f, 1.0f, 0, 360);
                // Each item keeps its own fixed slot at n, n + 50 or n + 100 whether or not the
                // earlier slots are filled, so a lone third item draws at 50 + 100 = 150.
                if (Assets.firstItemType != 0) {
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Assets.itemSprites[Assets.firstItemType].drawTransformed(n + 0 + 2, 15.0f + (super.cropTop + 215.0f + 20.0f + 2.0f), 0.0f, 0.7f, 0.7f);
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    // The target count is drawn three times, black 1 pixel up-left and 2 pixels
                    // down-right, then white on top, outlining the number.
                    Game.font.drawTextLimited(String.valueOf(Assets.firstItemTarget), n + 0 - 1, (int)(super.cropTop + 230.0f + 20.0f - 1.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Game.font.drawTextLimited(String.valueOf(Assets.firstItemTarget), n + 0 + 2, (int)(super.cropTop + 230.0f + 20.0f + 2.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(String.valueOf(Assets.firstItemTarget), n + 0, (int)(super.cropTop + 230.0f + 20.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                }
                if (Assets.secondItemType != 0) {
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Assets.itemSprites[Assets.secondItemType].drawTransformed(n + 50 + 2, 15.0f + (super.cropTop + 215.0f + 20.0f + 2.0f), 0.0f, 0.7f, 0.7f);
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(String.valueOf(Assets.secondItemTarget), n + 50 - 1, (int)(super.cropTop + 230.0f + 20.0f - 1.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Game.font.drawTextLimited(String.valueOf(Assets.secondItemTarget), n + 50 + 2, (int)(super.cropTop + 230.0f + 20.0f + 2.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(String.valueOf(Assets.secondItemTarget), n + 50, (int)(super.cropTop + 230.0f + 20.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                }
                if (Assets.thirdItemType != 0) {
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Assets.itemSprites[Assets.thirdItemType].drawTransformed(n + 100 + 2, 15.0f + (super.cropTop + 215.0f + 20.0f + 2.0f), 0.0f, 0.7f, 0.7f);
                    Graphics.setColor(0.0f, 0.0f, 0.0f);
                    Game.font.drawTextLimited(String.valueOf(Assets.thirdItemTarget), n + 100 - 1, (int)(super.cropTop + 230.0f + 20.0f - 1.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Game.font.drawTextLimited(String.valueOf(Assets.thirdItemTarget), n + 100 + 2, (int)(super.cropTop + 230.0f + 20.0f + 2.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    Game.font.drawTextLimited(String.valueOf(Assets.thirdItemTarget), n + 100, (int)(super.cropTop + 230.0f + 20.0f), 0.5f, 0.0f, 0.8f, 0.8f, 0, 360);
                }
            }
            // The play button draws inside the zoomed state, so it scales with the panel.
            this.playButton.draw();
            // restoreState undoes the zoom saved above before restoreGraphics closes the base
            // draw.
            Graphics.restoreState();
            super.restoreGraphics();
        }
        return 0;
    }
}

/*
 * Runs the failure dialog shown when a level is lost, built on the swinging-sprite base that
 * animates it in and out. layoutButtons loads the background and places a home and a replay
 * button. update, called each frame, turns presses or base results into exit codes. draw renders
 * the title, a reason message and the two buttons. Both update and draw hold back the buttons
 * until 5000 ms after shownAt, so the player can neither see nor use them before then.
 */
package com.ixdero.goldminer;

class GameOverScreen extends SwingingSprite
{
    /**
     * Set to true on every path that closes the dialog with a button or with an accepted base
     * result of 3. It is cleared again in layoutButtons.
     */
    boolean rewardPending = false;
    SpriteImage background = null;
    TextButton homeButton = (new TextButton()).init();
    TextButton replayButton = (new TextButton()).init();
    float scale = 1.0F;
    /**
     * Clock time that every 5000 ms delay in update and draw is measured from.
     */
    int shownAt = 0;

    public final GameOverScreen activate()
    {
        super.self();
        return this;
    }

    /**
     * Places the two 80 by 80 buttons side by side at x -40 and +40, both at y 120. Both use the
     * same setup and move-in parameters.
     */
    public final void layoutButtons()
    {
        this.rewardPending = false;
        this.useTouchArea = true;
        this.exitOnBack = true;
        this.forceTouch = true;
        this.background = (new SpriteImage()).load("gameover.png", 0.0F, 0.0F);
        this.homeButton.initSprite(-40, 120, 80, 80, 1, 1, -1, -1);
        this.homeButton.setup("", 3, 26, "button_level.png", 0, 0);
        this.homeButton.hasShadow = false;
        this.homeButton.restartMove(26, 0, 15);
        this.replayButton.initSprite(40, 120, 80, 80, 1, 1, -1, -1);
        this.replayButton.setup("", 3, 26, "button_replay1.png", 0, 0);
        this.replayButton.hasShadow = false;
        this.replayButton.restartMove(26, 0, 15);
    }

    @Override
    public final int update()
    {
        super.prepareHitTest();
        if (!this.inactive)
        {
            this.scaleX = this.scale;
            this.scaleY = this.scale;
            // A home press counts only after the 5000 ms delay. It returns 3 and clears
            // Assets.pendingAd, which the replay path leaves as it is.
            if (this.homeButton.update() != 0 && Clock.now() - this.shownAt > 5 * 1000)
            {
                this.rewardPending = true;
                super.bounceLeft(10, 0, 15);
                Assets.pendingAd = false;
                super.endDrawRestore();
                super.bounceOnce(0, 0, 15);
                return 3;
            }
            // Replay follows the same steps as home but returns 100 and does not touch
            // Assets.pendingAd.
            if (this.replayButton.update() != 0 && Clock.now() - this.shownAt > 5 * 1000)
            {
                this.rewardPending = true;
                super.bounceLeft(10, 0, 15);
                super.endDrawRestore();
                super.bounceOnce(0, 0, 15);
                return 100;
            }
        }
        // Once inactive, the base result is passed through unchanged. Otherwise a result of 1 is
        // turned into 10.
        int result = (super.update());
        if (this.inactive)
        {
            super.finishDraw();
            return result;
        }
        if (result == 1)
        {
            result = 10;
        }
        if (result != 3)
        {
            super.finishDraw();
            return result;
        }
        // A base result of 3 is accepted only after the delay. For example, 3000 ms after shownAt
        // the 3 becomes 10.
        if (Clock.now() - this.shownAt > 5 * 1000)
        {
            this.rewardPending = true;
            super.bounceLeft(10, 0, 15);
            Assets.pendingAd = false;
            super.finishDraw();
            super.bounceOnce(0, 0, 15);
            return 3;
        }
        result = 10;
        super.finishDraw();
        return result;
    }

    @Override
    public final int draw()
    {
        if (!this.inactive && super.draw() != 0)
        {
            Graphics.save();
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            this.background.draw(this.cropLeft + 0.0F, this.cropTop + 0.0F);
            Graphics.setColor(0.0F, 0.0F, 0.0F);
            // Each label is drawn twice. A black copy offset by 2 pixels goes first, then the
            // white text on top, which gives a drop shadow.
            Game.font.drawTextLimited(LocalStrings.failedLabel, -23, (int) (this.cropTop + 10.0F), 0.5F, 0.0F, 1.5F, 1.5F, 0, 360);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Game.font.drawTextLimited(LocalStrings.failedLabel, -25, (int) (this.cropTop + 8.0F), 0.5F, 0.0F, 1.5F, 1.5F, 0, 360);
            // A goal type of 7 picks the time-up message. Any other goal type shows the empty-step
            // message.
            if (Assets.goalType == 7)
            {
                Graphics.setColor(0.0F, 0.0F, 0.0F);
                Game.font.drawTextLimited(LocalStrings.timeUpMessage, 2, 20, 0.5F, 0.0F, 0.8F, 1.0F, 0, 360);
                Graphics.setColor(255.0F, 255.0F, 255.0F);
                Game.font.drawTextLimited(LocalStrings.timeUpMessage, 0, 18, 0.5F, 0.0F, 0.8F, 1.0F, 0, 360);
            }
            else
            {
                Graphics.setColor(0.0F, 0.0F, 0.0F);
                Game.font.drawTextLimited(LocalStrings.emptyStepMessage, 2, 20, 0.5F, 0.0F, 0.8F, 1.0F, 0, 360);
                Graphics.setColor(255.0F, 255.0F, 255.0F);
                Game.font.drawTextLimited(LocalStrings.emptyStepMessage, 0, 18, 0.5F, 0.0F, 0.8F, 1.0F, 0, 360);
            }
            // Uses the same 5000 ms gate as update, so the buttons only appear once they can also
            // be pressed.
            if (Clock.now() - this.shownAt > 5 * 1000)
            {
                this.homeButton.draw();
                this.replayButton.draw();
            }
            Graphics.restore();
            super.restoreGraphics();
        }
        return 0;
    }
}

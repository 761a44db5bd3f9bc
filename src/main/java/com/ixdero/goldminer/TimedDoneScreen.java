package com.ixdero.goldminer;

/**
 * A splash image that sends itself off screen once shownAt is more than 2000 ms in the past.
 */
class TimedDoneScreen extends SwingingSprite {
    boolean done = false;
    SpriteImage doneImage = null;
    float scale = 1.0F;
    int shownAt = 0;

    public final TimedDoneScreen init() {
        super.self();
        return this;
    }

    public final void setup() {
        done = false;
        exitOnBack = true;
        stopped = false;
        forceTouch = true;
        doneImage = new SpriteImage().load("done.png", 0.5F, 0.5F);
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        // leave the screen once two seconds have passed
        if (!inactive && Clock.now() - shownAt > 2000 && !done) {
            done = true;
            bounceLeft(10, 0, 15);
        }

        int result = super.update();
        super.finishDraw();
        return result;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            // Scaling goes inside save and restore so that it does not leak into later drawing.
            Graphics.save();
            Graphics.scale(scale, scale);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            doneImage.draw(0.0F, 0.0F);
            Graphics.restore();
            super.restoreGraphics();
        }

        return 0;
    }
}

package com.ixdero.goldminer;

/**
 * The settings bar's volume slider: rating 0..100 follows a finger held on it along the
 * 100-unit track that PopupPanel draws from x -25 to 75 here (with the knob's half width, 6, at its
 * ends), so a press on the bar's buttons beside it leaves it; update returns 6 when it changes.
 */
class RatingWidget extends SwingingSprite {
    boolean interactive = false;
    int rating = 0;

    public final RatingWidget init() {
        super.self();
        return this;
    }

    public final void reset() {
        // Volume 0..1 maps to 0..100, truncated: 0.756 gives 75.
        rating = (int)(Game.volume * 100.0F);
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        int old = rating;
        // The hit box reaches 6 past each track end; vertically it runs from topOffset to
        // -topOffset.
        if (!inactive && interactive && InputState.held(0) != 0 && touchX >= -25 - 6 && touchX <= 75 + 6 && touchY > topOffset && touchY < -topOffset) {
            // touchX -25 gives 0 and 75 gives 100; the margins clamp, so -30 gives 0 and 80 gives
            // 100.
            rating = Math.max(0, Math.min(100, touchX + 25));
        }
        super.finishDraw();
        return rating != old ? 6 : 0;
    }

    // Draws the knob without the clip that SwingingSprite.draw would leave set.
    @Override
    public final int draw() {
        if (!inactive) {
            Graphics.save();
            Graphics.translate(posX, posY);
            Graphics.setColor(255.0F, 200.0F, 0.0F);
            // The knob's left edge is rating - 31, so at 0 it spans -31..-19, centred on the track
            // start -25.
            Graphics.fillRect((float)(rating - 25 - 6), -15.0F, 12.0F, 30.0F);
            Graphics.setColor(255.0F, 255.0F, 255.0F);
            Graphics.restore();
        }
        return 0;
    }
}

/*
 * A falling score sprite. Each update moves posY down by fallSpeed while it is below 1500, and
 * render draws frame type of Assets.scoreSprite there, shifted by GameLevelScreen.baseOffsetY +
 * 1000.
 */
package com.ixdero.goldminer;

class FloatingScore {
    int posX = 0;
    int posY = 0;
    int fallSpeed = 10;
    int type = 0;
    float scale = 0.5F;

    public final FloatingScore init() {
        return this;
    }

    public final void update() {
        if (posY < 1500) {
            posY += fallSpeed;
        }

    }

    public final void render() {
        if (posY < 1500) {
            Graphics.setColor(200.0F, 200.0F, 200.0F);
            Assets.scoreSprite.drawTransformed(posX, posY + (GameLevelScreen.baseOffsetY + 1000), type, scale, scale);
        }

    }
}

/*
 * Draws a scroll marker at x and y + `baseOffsetY` + 1000. Before it, a bar 30/`maxScale` high may
 * be drawn; its width is `viewWidth`/`scale` minus x, and it starts 18/`scale` right or left of x.
 */
package com.ixdero.goldminer;

class ScrollIndicator {
    int x = 0;
    int y = 0;

    public final ScrollIndicator create() {
        return this;
    }

    public final void draw(float scale, float maxScale) {
        // Marker more than 20 units beyond the scaled view width
        float xMax = Assets.viewWidth * (1.0f / scale);
        int xCur = (int)(xMax - this.x);
        // For example, `viewWidth` 800 and `scale` 2 give 400: x 430 yields -30 and the
        // right-shifted bar, x 350 yields 50 and the left-shifted one, and within 20 of that edge
        // neither is drawn.
        if (xCur < -20) {
            Graphics.drawRect((float)(this.x) + 18.0f * (1.0f / scale),
                    this.y - 15 + (GameLevelScreen.baseOffsetY + 1000),
                    Assets.viewWidth * (1.0f / scale) - this.x,
                    (1.0f / maxScale) * 30.0f);
        }

        // Marker more than 20 units inside the scaled view width
        float xMax2 = Assets.viewWidth * (1.0f / scale);
        int xCur2 = (int)(xMax2 - this.x);
        if (xCur2 > 20) {
            Graphics.drawRect((float)(this.x) - 18.0f * (1.0f / scale),
                    this.y - 15 + (GameLevelScreen.baseOffsetY + 1000),
                    Assets.viewWidth * (1.0f / scale) - this.x,
                    (1.0f / maxScale) * 30.0f);
        }

        // Draw the marker
        Assets.scrollMarker.draw(this.x,
                this.y + (GameLevelScreen.baseOffsetY + 1000));
    }
}

/*
 * Circular easing in: with t = time / duration the result is begin + change * (1 - sqrt(1 - t²)),
 * reaching begin + change at t = 1.
 */
package com.ixdero.goldminer;

class EaseInCircle implements EaseFunction {
    @Override
    public final float apply(float time, float begin, float change, float duration) {
        time /= duration;
        return -change * ((float)Math.sqrt(1.0F - time * time) - 1.0F) + begin;
    }

    public final EaseInCircle init() {
        return this;
    }
}

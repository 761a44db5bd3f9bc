/*
 * Cubic easing in: begin + change * (time / duration)³, so at half the duration it has covered one
 * eighth of change.
 */
package com.ixdero.goldminer;

class EaseInCubic implements EaseFunction {
    @Override
    public final float apply(float time, float begin, float change, float duration) {
        time /= duration;
        return change * time * time * time + begin;
    }

    public final EaseInCubic init() {
        return this;
    }
}

/*
 * Back easing in: the value first dips below begin by an amount set by Easing.overshoot, then
 * reaches begin plus change at duration.
 */
package com.ixdero.goldminer;

class EaseInBack implements EaseFunction {
    @Override
    public final float apply(float time, float begin, float change, float duration) {
        float t = time / duration;
        return change * t * t * ((Easing.overshoot + 1.0F) * t - Easing.overshoot) + begin;
    }

    public final EaseInBack init() {
        return this;
    }
}

/*
 * Mirrors Easing type 26 in time and value: change minus that curve run backwards from duration,
 * plus begin.
 */
package com.ixdero.goldminer;

class EaseOutBounce implements EaseFunction {
    @Override
    public final float apply(float time, float begin, float change, float duration) {
        return change - Easing.ease(26, duration - time, 0.0F, change, duration) + begin;
    }

    public final EaseOutBounce init() {
        return this;
    }
}

package com.ixdero.goldminer;

/**
 * Elastic easing in, Easing's type 28. It fills in Easing.period and Easing.amplitude on first
 * use and writes them back into Easing, so later calls reuse those values.
 */
class EaseOutElastic implements EaseFunction {
    @Override
    public final float apply(float time, float begin, float change, float duration) {
        // Both ends return their exact values, which avoids the oscillation term at time 0 and at
        // duration.
        if (time == 0.0F) {
            return begin;
        } else if ((time /= duration) == 1.0F) {
            return begin + change;
        } else {
            float phase;
            if (Easing.period == 0.0F) {
                Easing.period = 0.3F * duration;
            }

            // If the amplitude is unset or smaller than abs(change), it is set to change and the
            // phase becomes a quarter of the period.
            if (Easing.amplitude == 0.0F || Easing.amplitude < MathUtil.abs(change)) {
                Easing.amplitude = change;
                phase = Easing.period / 4.0F;
            } else {
                phase = Easing.period / 360.0F * (float)(Math.asin(change / Easing.amplitude) * TextUtil.radToDeg);
            }

            --time;
            // time has been normalised and then reduced by 1, so pow(2, 10·time) grows from about
            // 1/1024 up to 1.
            return -(Easing.amplitude * (float)Math.pow(2.0D, 10.0F * time) * (float)Math.sin((time * duration - phase) * 360.0F / Easing.period * TextUtil.degToRad)) + begin;
        }
    }

    public final EaseOutElastic init() {
        return this;
    }
}

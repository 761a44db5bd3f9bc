package com.ixdero.goldminer;

/**
 * Penner easing by type id: 0 linear, then In/Out/InOut triples of Quad 1-3, Cubic 4-6, Quart 7-9,
 * Quint 10-12, Sine 13-15, Expo 16-18, Circ 19-21, Back 22-24, Bounce 25-27, Elastic 28-30.
 * Only the ids the game uses or has a class for are written; any other id runs linear.
 */
class Easing {
    static float overshoot = 1.70158F;
    static float period = 0.0F;
    static float amplitude = 0.0F;

    public static void reset() {
        period = 0.0F;
        amplitude = 0.0F;
    }

    public static float ease(int type, float t, float b, float c, float d) {
        switch (type) {
            // t is divided by d, so a duration of 0 gives infinity or NaN.
            case 1: t /= d; return c * t * t + b;
            case 4: return new EaseInCubic().apply(t, b, c, d);
            case 10: t /= d; return c * t * t * t * t * t + b;
            case 19: return new EaseInCircle().apply(t, b, c, d);
            case 22: return new EaseInBack().apply(t, b, c, d);
            case 25: return new EaseOutBounce().apply(t, b, c, d);
            // Inline Bounce Out: four parabolic arcs that end at t/d = 1/2.75, 2/2.75, 2.5/2.75
            // and 1. At t = d the last arc gives exactly b + c.
            case 26:
                t /= d;
                if (t < 1.0F / 2.75F) return c * (7.5625F * t * t) + b;
                if (t < 2.0F / 2.75F) { t -= 1.5F / 2.75F; return c * (7.5625F * t * t + 0.75F) + b; }
                if (t < 2.5F / 2.75F) { t -= 2.25F / 2.75F; return c * (7.5625F * t * t + 0.9375F) + b; }
                t -= 2.625F / 2.75F;
                return c * (7.5625F * t * t + 0.984375F) + b;
            case 28: return new EaseOutElastic().apply(t, b, c, d);
            // Any id without a case lands here, so a wrong id eases linearly instead of failing.
            default: return new LinearInterpolator().interpolate(t, b, c, d);
        }
    }
}

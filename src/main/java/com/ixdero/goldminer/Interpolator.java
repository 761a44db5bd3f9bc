/*
 * Single-method contract computing a float from time, start, change and duration.
 */
package com.ixdero.goldminer;

interface Interpolator {
    float interpolate(float time, float start, float change, float duration);
}

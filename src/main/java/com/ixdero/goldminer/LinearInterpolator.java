/*
 * Linear interpolation: returns n2 plus n3 times the fraction n / n4, e.g. n 5, n2 10, n3 20 and
 * n4 10 give 20.
 */
package com.ixdero.goldminer;

class LinearInterpolator implements Interpolator
{
    @Override
    public float interpolate(float n, float n2, float n3, float n4) {
        return n3 * n / n4 + n2;
    }
    
    public LinearInterpolator init() {
        return this;
    }
}

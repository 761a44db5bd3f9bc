package com.ixdero.goldminer;

interface EaseFunction {
    /**
     * time runs from 0 to duration; the result runs from begin to begin + change.
     */
    float apply(float time, float begin, float change, float duration);
}

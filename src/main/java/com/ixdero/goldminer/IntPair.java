/*
 * Mutable pair of ints; set overwrites both and returns this so calls can be chained.
 */
package com.ixdero.goldminer;

class IntPair {
    int x = 0;
    int y = 0;

    public final IntPair set(int x, int y) {
        this.x = x;
        this.y = y;
        return this;
    }
}

/*
 * Orders ints ascending: `compare` returns left minus right, which is negative when left is
 * smaller.
 */
package com.ixdero.goldminer;

class IntSubtractComparator extends IntComparatorBase {

    @Override
    public final int compare(int left, int right) {
        return left - right;
    }

    public final IntSubtractComparator create() {
        super.self();
        return this;
    }
}

/*
 * Orders ints ascending by returning a minus b, which is negative when a is smaller.
 */
package com.ixdero.goldminer;

class SubtractComparator extends ComparatorBase {

    @Override
    public final int compare(int a, int b) {
        return a - b;
    }

    public final SubtractComparator create() {
        super.self();
        return this;
    }
}

/*
 * Append-only growable array of IntPair values; toArray copies them out, trimmed to count.
 */
package com.ixdero.goldminer;

class ItemList {
    IntPair[] items = new IntPair[0];
    int count = 0;

    public final ItemList init() {
        return this;
    }

    public final void add(final IntPair intPair) {
        // When full, capacity grows to count*2+10, so appends cost amortized constant time.
        if (this.count == TextUtil.arrayLength(this.items)) {
            this.items = (IntPair[]) TextUtil.resizeArray(this.items, this.count * 2 + 10, IntPair.class);
        }
        this.items[this.count] = intPair;
        ++this.count;
    }

    public final IntPair[] toArray() {
        final IntPair[] array = new IntPair[this.count];
        for (int i = 0; i < this.count; ++i) {
            array[i] = this.items[i];
        }
        return array;
    }
}

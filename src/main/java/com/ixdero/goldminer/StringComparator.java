/*
 * Supplies compare as String.compareTo, the UTF-16 lexicographic order; init calls the base self()
 * and returns this.
 */
package com.ixdero.goldminer;

class StringComparator extends AbstractStringTreeMap {
    @Override
    public final int compare(final String s, final String s2) {
        return s.compareTo(s2);
    }

    public final StringComparator init() {
        super.self();
        return this;
    }
}

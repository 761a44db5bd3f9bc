/*
 * One node of the ComparatorBase tree, holding an int key, an IntPair value, child and parent
 * links, and a colour that put passes to init as -1.
 */
package com.ixdero.goldminer;

class IntKeyTreeNode {
    int key = 0;
    IntKeyTreeNode left = null;
    IntKeyTreeNode right = null;
    IntPair value = null;
    int color = 0;
    IntKeyTreeNode parent = null;

    public final IntKeyTreeNode init(int key, IntPair value, int color, IntKeyTreeNode parent) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}

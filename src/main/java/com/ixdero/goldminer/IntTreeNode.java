/*
 * One node of the IntComparatorBase tree, holding an int key, a Glyph value, child and parent
 * links, and a colour that insert passes to init as -1.
 */
package com.ixdero.goldminer;

class IntTreeNode {
    int key = 0;
    IntTreeNode left = null;
    IntTreeNode right = null;
    Glyph value = null;
    int color = 0;
    IntTreeNode parent = null;

    public final IntTreeNode init(int key, Glyph value, int color, IntTreeNode parent) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}

/*
 * One node of the AbstractStringTreeMap tree, holding a String key, an Event value, child and
 * parent links, and a colour that put passes to init as -1.
 */
package com.ixdero.goldminer;

class StringTreeNode {
    String key = "";
    StringTreeNode left = null;
    StringTreeNode right = null;
    Event value = null;
    int color = 0;
    StringTreeNode parent = null;

    public final StringTreeNode init(String key, Event value, int color, StringTreeNode parent) {
        this.key = key;
        this.value = value;
        this.color = color;
        this.parent = parent;
        return this;
    }
}

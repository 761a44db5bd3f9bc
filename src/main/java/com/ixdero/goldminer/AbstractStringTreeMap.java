/*
 * Keeps Event values in a red-black search tree keyed by String, ordered by the abstract compare:
 * a positive result sends a key into the left subtree, a negative one into the right, and zero
 * means the same key. put walks down from root and either overwrites the matching node's value or
 * hangs a new node under the last node visited, then hands it to fixAfterInsertion, which
 * recolours and uses the two rotations to restore balance. Both rotations reassign root whenever
 * they lift a node above the top, so root always names the current top node.
 */
package com.ixdero.goldminer;

abstract class AbstractStringTreeMap {
    StringTreeNode root = null;

    /**
     * Lifts node's left child into node's place: node becomes that child's right child and takes
     * over its former right subtree, which keeps the in-order sequence intact. node.left must be
     * non-null. The result is always 0.
     */
    public final int rotateLeft(StringTreeNode node) {
        StringTreeNode pivot = node.left;
        node.left = pivot.right;
        if (pivot.right != null) {
            pivot.right.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.right) {
                node.parent.right = pivot;
            } else {
                node.parent.left = pivot;
            }
        } else {
            root = pivot;
        }
        pivot.right = node;
        node.parent = pivot;
        return 0;
    }

    public abstract int compare(String str, String str2);

    public final AbstractStringTreeMap self() {
        return this;
    }

    /**
     * Returns false after replacing the value when compare gives 0 for an existing key, and true
     * when a node is added. Example: with root "a" and compare("b", "a") > 0, the walk moves to
     * root.left, finds null, and the new node becomes a.left.
     */
    public final boolean put(String key, Event value) {
        StringTreeNode next = root;
        StringTreeNode parent = null;
        int num = 0;
        StringTreeNode previous = null;
        // previous trails one step behind parent, so when parent falls off the tree, previous is
        // the node to attach under and num still holds the comparison against it.
        while (true) {
            StringTreeNode candidate = next;
            previous = parent;
            parent = candidate;
            if (parent == null) {
                break;
            }
            num = compare(key, parent.key);
            if (num > 0) {
                next = parent.left;
            } else if (num >= 0) {
                parent.value = value;
                return false;
            } else {
                next = parent.right;
            }
        }
        StringTreeNode parent2 = new StringTreeNode().init(key, value, -1, previous);
        if (previous != null) {
            if (num > 0) {
                previous.left = parent2;
            } else {
                previous.right = parent2;
            }
            fixAfterInsertion(parent2);
        } else {
            // The first key becomes root without any rebalancing; the fix-up run by the next
            // insert sets root.color to 1.
            root = parent2;
        }
        return true;
    }

    /**
     * Mirror of rotateLeft: lifts node.right into node's place, and node becomes its left child.
     * node.right must be non-null; returns 0.
     */
    public final int rotateRight(StringTreeNode node) {
        StringTreeNode pivot = node.right;
        node.right = pivot.left;
        if (pivot.left != null) {
            pivot.left.parent = node;
        }
        pivot.parent = node.parent;
        if (node.parent != null) {
            if (node == node.parent.left) {
                node.parent.left = pivot;
            } else {
                node.parent.right = pivot;
            }
        } else {
            root = pivot;
        }
        pivot.left = node;
        node.parent = pivot;
        return 0;
    }

    // Red-black rebalancing after an insert: -1 marks a red node, 1 a black one.
    public final int fixAfterInsertion(StringTreeNode node) {
        StringTreeNode uncle;
        // Each pass either rotates, after which the parent is black and the loop ends, or
        // recolours and moves node up two levels to the grandparent.
        while (node.parent != null && node.parent.color == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.right) {
                uncle = node.parent.parent.left;
                if (uncle == null || uncle.color != -1) {
                    // Inner-child case: rotating the parent first lines node and parent up on the
                    // outer side. After this, node refers to the old parent.
                    if (node == node.parent.left) {
                        node = node.parent;
                        rotateLeft(node);
                    }
                    node.parent.color = 1;
                    node.parent.parent.color = -1;
                    rotateRight(node.parent.parent);
                    continue;
                }
            } else {
                uncle = node.parent.parent.right;
                if (uncle == null || uncle.color != -1) {
                    if (node == node.parent.right) {
                        node = node.parent;
                        rotateRight(node);
                    }
                    node.parent.color = 1;
                    node.parent.parent.color = -1;
                    rotateLeft(node.parent.parent);
                    continue;
                }
            }
            node.parent.color = 1;
            uncle.color = 1;
            uncle.parent.color = -1;
            node = uncle.parent;
        }
        root.color = 1;
        return 0;
    }
}

/*
 * Red-black search tree mapping int keys to Glyph values, ordered by the abstract compare: a
 * positive result goes left, a negative one goes right, and zero is a match. insert adds only keys
 * that are not yet present and rebalances through fixAfterInsertion and the two rotations. find
 * looks values up through findNode. Rotations reassign root whenever they move a node above the
 * top.
 */
package com.ixdero.goldminer;

abstract class IntComparatorBase {
    IntTreeNode root = null;

    /**
     * Lifts node.left into node's place, with node as its right child and that child's old right
     * subtree as node's new left. node.left must be non-null.
     */
    public final int rotateLeft(IntTreeNode node) {
        IntTreeNode pivot = node.left;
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

    public abstract int compare(int i, int i2);

    /**
     * Returns null for an empty tree or once the walk passes a leaf without a zero comparison.
     */
    public final IntTreeNode findNode(int key) {
        IntTreeNode node = root;
        while (node != null) {
            int num = compare(key, node.key);
            if (num > 0) {
                node = node.left;
            } else if (num >= 0) {
                break;
            } else {
                node = node.right;
            }
        }
        return node;
    }

    /**
     * Unlike a replacing put, an existing key keeps its old Glyph and the call returns false; true
     * means a node was added. Example: inserting key 7 twice keeps the first Glyph, and the second
     * call returns false.
     */
    public final boolean insert(int key, Glyph value) {
        IntTreeNode next = root;
        IntTreeNode current = null;
        int num = 0;
        IntTreeNode previous = null;
        // previous follows one step behind current, so when current hits null, previous is the
        // attach point and num is its comparison result.
        while (true) {
            IntTreeNode candidate = next;
            previous = current;
            current = candidate;
            if (current == null) {
                break;
            }
            num = compare(key, current.key);
            if (num > 0) {
                next = current.left;
            } else if (num >= 0) {
                return false;
            } else {
                next = current.right;
            }
        }
        IntTreeNode parent = new IntTreeNode().init(key, value, -1, previous);
        if (previous != null) {
            if (num > 0) {
                previous.left = parent;
            } else {
                previous.right = parent;
            }
            fixAfterInsertion(parent);
        } else {
            // The first key becomes root unbalanced; the fix-up run by the next insert sets
            // root.color to 1.
            root = parent;
        }
        return true;
    }

    /**
     * Mirror of rotateLeft: node.right must be non-null and takes node's place.
     */
    public final int rotateRight(IntTreeNode node) {
        IntTreeNode pivot = node.right;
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

    /**
     * Returns null both for an absent key and for a key stored with a null Glyph; findNode tells
     * these two cases apart.
     */
    public final Glyph find(int key) {
        IntTreeNode node = findNode(key);
        if (node != null) {
            return node.value;
        }
        return null;
    }

    public final IntComparatorBase self() {
        return this;
    }

    // Red-black rebalancing after an insert: -1 marks a red node, 1 a black one.
    public final int fixAfterInsertion(IntTreeNode node) {
        IntTreeNode uncle;
        // Each rotation case leaves the parent black and ends the loop, while a red uncle pushes
        // the check two levels up.
        while (node.parent != null && node.parent.color == -1 && node.parent.parent != null) {
            if (node.parent == node.parent.parent.right) {
                uncle = node.parent.parent.left;
                if (uncle == null || uncle.color != -1) {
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

/*
 * Red-black search tree mapping int keys to IntPair values, ordered by the abstract compare: a
 * positive result goes left, a negative one goes right, and zero is a match. findNode follows the
 * same rule to locate a key; contains, containsKey and add are thin wrappers over findNode and
 * put. put overwrites the value of an existing key. Otherwise it links a new node below the last
 * node visited and rebalances with fixAfterInsertion, whose rotations reassign root when the top
 * node changes.
 */
package com.ixdero.goldminer;

abstract class ComparatorBase {
    IntKeyTreeNode root = null;

    /**
     * Moves node.left up into node's position: node becomes its right child and inherits that
     * child's old right subtree. node.left must be non-null; returns 0.
     */
    public final int rotateLeft(IntKeyTreeNode node) {
        IntKeyTreeNode pivot = node.left;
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
     * Returns the node whose key compares equal, or null once the walk falls off a leaf. An empty
     * tree gives null at once.
     */
    public final IntKeyTreeNode findNode(int key) {
        IntKeyTreeNode node = root;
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
     * Returns false when the key already exists (its value is replaced), and true after adding a
     * node. Example: in an empty tree, put(5, v) leaves the loop on its first pass with previous
     * null and makes the new node root.
     */
    public final boolean put(int key, IntPair value) {
        IntKeyTreeNode next = root;
        IntKeyTreeNode current = null;
        int num = 0;
        IntKeyTreeNode previous = null;
        // current and previous advance together, so when current becomes null, previous is the
        // last real node and num is the comparison against it.
        while (true) {
            IntKeyTreeNode candidate = next;
            previous = current;
            current = candidate;
            if (current == null) {
                break;
            }
            num = compare(key, current.key);
            if (num > 0) {
                next = current.left;
            } else if (num >= 0) {
                current.value = value;
                return false;
            } else {
                next = current.right;
            }
        }
        IntKeyTreeNode parent = new IntKeyTreeNode().init(key, value, -1, previous);
        if (previous != null) {
            if (num > 0) {
                previous.left = parent;
            } else {
                previous.right = parent;
            }
            fixAfterInsertion(parent);
        } else {
            // The first node becomes root without a fix-up; the next insertion's fix-up sets
            // root.color to 1.
            root = parent;
        }
        return true;
    }

    /**
     * Mirror of rotateLeft: node.right must be non-null and takes node's place, with node as its
     * left child.
     */
    public final int rotateRight(IntKeyTreeNode node) {
        IntKeyTreeNode pivot = node.right;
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

    public final ComparatorBase self() {
        return this;
    }

    public final boolean contains(int key) {
        return findNode(key) != null;
    }

    /**
     * Gives the same result as contains. Both report whether the key is present, not whether its
     * stored value is non-null.
     */
    public final boolean containsKey(int key) { return contains(key); }

    /**
     * Behaves exactly like put, including replacing an existing key's value and returning false in
     * that case.
     */
    public final boolean add(int key, IntPair value) {
        return put(key, value);
    }

    // Red-black rebalancing after an insert: -1 marks a red node, 1 a black one.
    public final int fixAfterInsertion(IntKeyTreeNode node) {
        IntKeyTreeNode uncle;
        // Stops when the parent is not red or there is no grandparent. A rotation case leaves the
        // parent black, so the loop ends right after it.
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
            // Red uncle: parent and uncle turn black, the grandparent turns red, and the check
            // repeats from the grandparent.
            node.parent.color = 1;
            uncle.color = 1;
            uncle.parent.color = -1;
            node = uncle.parent;
        }
        root.color = 1;
        return 0;
    }
}

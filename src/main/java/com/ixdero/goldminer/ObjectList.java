/*
 * Growable list of TaskCallback references compared by identity, with append, lookup, membership
 * test and removal of every occurrence of one callback.
 */
package com.ixdero.goldminer;

class ObjectList {
    static TaskCallback filler;
    TaskCallback[] items = new TaskCallback[0];
    int count = 0;

    public final TaskCallback get(final int index) {
        return this.items[index];
    }

    public final ObjectList init() {
        return this;
    }

    public final boolean contains(final TaskCallback taskCallback) {
        for (int i = 0; i < this.count; ++i) {
            if (this.sameObject(this.items[i], taskCallback)) {
                return true;
            }
        }
        return false;
    }

    public final boolean sameObject(final TaskCallback taskCallback, final TaskCallback taskCallback2) {
        return taskCallback == taskCallback2;
    }

    public final int size() {
        return this.count;
    }

    public final void add(final TaskCallback taskCallback) {
        if (this.count == TextUtil.arrayLength(this.items)) {
            this.items = (TaskCallback[]) TextUtil.resizeArray(this.items, this.count * 2 + 10, TaskCallback.class);
        }
        this.items[this.count] = taskCallback;
        ++this.count;
    }

    /**
     * Compacts in place by copying later elements over each run of matches. For [A,X,X,B,X] with X
     * removed, the first pass shifts to [A,B,X] with count 3, and the second drops the trailing X,
     * leaving [A,B] and count 2.
     */
    public final void removeAll(final TaskCallback taskCallback) {
        final int count = this.count;
        int i = 0;
        while (i < this.count) {
            if (!this.sameObject(this.items[i], taskCallback)) {
                ++i;
            }
            else {
                int scan;
                final int next = scan = i + 1;
                for (; scan < this.count; ++scan) {
                    if (!this.sameObject(this.items[scan], taskCallback)) {
                        break;
                    }
                }
                // Shift the remaining elements over the matching run
                while (scan < this.count) {
                    this.items[i] = this.items[scan];
                    ++i;
                    ++scan;
                }
                this.count -= scan - i;
                // The match position now holds the element that ended the run, which is known not
                // to match, so the scan resumes at next.
                i = next;
            }
        }
        // Slots between the new and old count are set to the shared filler so they no longer hold
        // removed callbacks.
        for (int j = this.count; j < count; ++j) {
            this.items[j] = ObjectList.filler;
        }
    }
}

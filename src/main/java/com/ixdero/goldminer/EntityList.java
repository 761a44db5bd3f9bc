/*
 * Growable array of Event references with append, indexed get, copy-out and a cursor made by
 * toCursor.
 */
package com.ixdero.goldminer;

class EntityList {
    static Event filler;
    Event[] entities = new Event[0];
    int count = 0;

    /**
     * There is no check against count: an index past count but inside capacity returns null.
     */
    public final Event get(final int index) {
        return this.entities[index];
    }

    public final EntityList init() {
        return this;
    }

    public final void add(final Event event) {
        // A full array grows to count*2+10, so 0 slots become 10 and 10 become 30.
        if (this.count == TextUtil.arrayLength(this.entities)) {
            this.entities = (Event[]) TextUtil.resizeArray(this.entities, this.count * 2 + 10, Event.class);
        }
        this.entities[this.count] = event;
        ++this.count;
    }

    public final int size() {
        return this.count;
    }

    public final EntityCursor toCursor() {
        return new EntityCursor().setSource(this);
    }

    public final Event[] toArray() {
        final Event[] array = new Event[this.count];
        for (int i = 0; i < this.count; ++i) {
            array[i] = this.entities[i];
        }
        return array;
    }
}

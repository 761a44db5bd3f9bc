package com.ixdero.goldminer;

/**
 * Walks an EntityList from index 0 up to its count.
 */
class EntityCursor {
    EntityList source;
    int index = 0;

    public final EntityCursor setSource(EntityList source) {
        this.source = source;
        return this;
    }

    public final boolean hasNext() {
        // count is read on each call, so entries added during the walk are still visited.
        return this.index < this.source.count;
    }

    public final Event next() {
        // There is no bounds check here; call hasNext first.
        return this.source.entities[this.index++];
    }
}

package com.ixdero.goldminer;

/**
 * Walks a SpriteFactory's ring backwards from its head node (painter). createPainter links each spark
 * in next to the head, so the walk gives them in the order they were added.
 */
class SpriteIterator {
    SpriteFactory factory;
    OverlayLayer cur;

    public final SpriteIterator attach(SpriteFactory factory) {
        this.factory = factory;
        // The head carries no spark; an empty ring points back at itself, so nothing is yielded.
        this.cur = factory.painter.previous;
        return this;
    }

    public final boolean hasNext() {
        // The walk ends on returning to the head node.
        return this.cur != this.factory.painter;
    }

    public final SparkParticle next() {
        SparkParticle payload = this.cur.payload;
        this.cur = this.cur.previous;
        return payload;
    }
}

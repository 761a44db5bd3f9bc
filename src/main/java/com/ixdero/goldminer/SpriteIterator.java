package com.ixdero.goldminer;

/**
 * Walks a SpriteFactory's ring from the first added spark to the last. A node's previous
 * field holds its successor (see OverlayLayer.linkBetween).
 */
class SpriteIterator {
    SpriteFactory factory;
    OverlayLayer cur;

    public final SpriteIterator attach(SpriteFactory factory) {
        this.factory = factory;
        this.cur = factory.painter.previous;
        return this;
    }

    public final boolean hasNext() {
        return this.cur != this.factory.painter;
    }

    public final SparkParticle next() {
        SparkParticle payload = this.cur.payload;
        this.cur = this.cur.previous;
        return payload;
    }
}

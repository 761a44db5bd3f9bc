package com.ixdero.goldminer;

/**
 * Walks a PainterFactory's ring from the first added particle to the last. A node's previous
 * field holds its successor (see ScreenLayer.linkBetween).
 */
class ParticleIterator {
    PainterFactory factory;
    ScreenLayer cur;

    public final ParticleIterator attach(PainterFactory factory) {
        this.factory = factory;
        this.cur = factory.painter.previous;
        return this;
    }

    public final boolean hasNext() {
        return this.cur != this.factory.painter;
    }

    public final Particle next() {
        Particle payload = this.cur.payload;
        this.cur = this.cur.previous;
        return payload;
    }
}

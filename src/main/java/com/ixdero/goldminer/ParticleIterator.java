package com.ixdero.goldminer;

/**
 * Walks a PainterFactory's ring backwards from its head node (painter). createPainter links each particle
 * in next to the head, so the walk gives them in the order they were added.
 */
class ParticleIterator {
    PainterFactory factory;
    ScreenLayer cur;

    public final ParticleIterator attach(PainterFactory factory) {
        this.factory = factory;
        // The head carries no particle; on an empty ring previous is the head itself, so hasNext
        // is false at once.
        this.cur = factory.painter.previous;
        return this;
    }

    public final boolean hasNext() {
        // Reaching the head again ends the walk.
        return this.cur != this.factory.painter;
    }

    public final Particle next() {
        Particle payload = this.cur.payload;
        this.cur = this.cur.previous;
        return payload;
    }
}

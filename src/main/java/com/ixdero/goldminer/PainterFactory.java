/*
 * Builds one ScreenLayerA at construction and reuses it: createPainter passes that layer and its
 * next to linkBetween on a new ScreenLayer for a particle, and createHandler attaches a
 * ParticleIterator to this factory.
 */
package com.ixdero.goldminer;

class PainterFactory {
    ScreenLayer painter;
    
    PainterFactory() {
        super();
        this.painter = new ScreenLayerA().init();
    }
    
    public PainterFactory init() {
        return this;
    }
    
    public ScreenLayer createPainter(final Particle particle) {
        return new ScreenLayer().linkBetween(this.painter, this.painter.next, particle);
    }
    
    public ParticleIterator createHandler() {
        return new ParticleIterator().attach(this);
    }
}

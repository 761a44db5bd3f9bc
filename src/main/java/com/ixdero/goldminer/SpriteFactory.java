/*
 * Builds one OverlayLayerA at construction and reuses it: createPainter passes that layer and its
 * next to linkBetween on a new OverlayLayer for a spark, and createHandler attaches a
 * SpriteIterator to this factory.
 */
package com.ixdero.goldminer;

class SpriteFactory {
    OverlayLayer painter;
    
    SpriteFactory() {
        super();
        this.painter = new OverlayLayerA().init();
    }
    
    public SpriteFactory init() {
        return this;
    }
    
    public OverlayLayer createPainter(final SparkParticle spriteInfo) {
        return new OverlayLayer().linkBetween(this.painter, this.painter.next, spriteInfo);
    }
    
    public SpriteIterator createHandler() {
        return new SpriteIterator().attach(this);
    }
}

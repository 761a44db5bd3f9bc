/*
 * Node of a doubly linked list carrying a SparkParticle. linkBetween splices it in by rewriting
 * both neighbours' links, so both neighbours must be non-null.
 */
package com.ixdero.goldminer;

class OverlayLayer {
    OverlayLayer previous = null;
    OverlayLayer next = null;
    SparkParticle payload = null;

    public final OverlayLayer linkBetween(OverlayLayer previous, OverlayLayer next, SparkParticle payload) {
        this.previous = previous;
        this.next = next;
        this.previous.next = this;
        this.next.previous = this;
        this.payload = payload;
        return this;
    }

    public final OverlayLayer self() {
        return this;
    }
}

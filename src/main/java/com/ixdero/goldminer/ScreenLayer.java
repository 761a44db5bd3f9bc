/*
 * Node of a doubly linked list carrying a Particle. linkBetween splices it in by rewriting both
 * neighbours' links, so both neighbours must be non-null.
 */
package com.ixdero.goldminer;

class ScreenLayer {
    ScreenLayer previous = null;
    ScreenLayer next = null;
    Particle payload = null;

    public final ScreenLayer linkBetween(ScreenLayer previous, ScreenLayer next, Particle payload) {
        this.previous = previous;
        this.next = next;
        this.previous.next = this;
        this.next.previous = this;
        this.payload = payload;
        return this;
    }

    public final ScreenLayer self() {
        return this;
    }
}

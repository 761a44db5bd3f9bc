/*
 * Runs a group of SpriteTween particles that share one texture and travel between jittered points.
 * configure builds them once, restart or restartScattered rewinds them for another burst, and
 * update and draw are then called each frame. Both do nothing until delay has passed since
 * startTime, and both touch only the first activeCount particles. Once maxAge has passed since
 * startTime, update flags the active particles to stop at their end.
 */
package com.ixdero.goldminer;

class AnimatedSprite2 {
    int count = 0;
    SpriteTween[] particles = new SpriteTween[0];
    SpriteImage texture = null;
    int startTime = 0;
    int spread = 0;
    int activeCount = 0;
    int maxAge = 1000;
    int delay = 0;
    int emitState = -1;
    int fadeState = -1;

    public final int update() {
        if (Clock.now() - startTime < delay) {
            return 0;
        }
        // Only a value of 0 is advanced, to 1; the initial -1 is left as it is.
        if (emitState == 0) {
            emitState = 1;
        }
        for (int i = 0; i < activeCount; i++) {
            // Once maxAge has passed since the start, each active particle gets stopAtEnd set.
            // fadeState moves from 0 to 1 only once.
            if (Clock.now() - startTime > maxAge) {
                particles[i].stopAtEnd = true;
                if (fadeState == 0) {
                    fadeState = 1;
                }
            }
            particles[i].update();
        }
        return 0;
    }

    /**
     * The maxAge parameter only seeds each particle's elapsed value; the maxAge field is not
     * touched here and keeps its value until restart. Particles start marked finished and
     * stopAtEnd, and stay so until restart clears those flags.
     */
    public final AnimatedSprite2 configure(String texturePath, int startX, int startY, int endX, int endY, int midX, int midY, int maxAge, int count, int spread, float scale, boolean fadeOut) {
        this.count = count;
        particles = (SpriteTween[]) TextUtil.resizeArray(particles, this.count, SpriteTween.class);
        texture = new SpriteImage().load(texturePath, 0.5f, 0.5f);
        startTime = Clock.now();
        this.spread = spread;
        activeCount = this.count;
        for (int i = 0; i < this.count; i++) {
            // Each of the six coordinates gets its own offset: a random float truncated to int,
            // minus spread/2. With spread 50, a draw of 10.7 becomes 10 - 25 = -15.
            int offX = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            int offY = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            int offMX = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            int offMY = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            int offEX = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            int offEY = (int) LcgRandom.nextFloat(this.spread) - this.spread / 2;
            particles[i] = new SpriteTween().setup(texture, startX + offX, startY + offY, endX + offMX, endY + offMY, midX + offEX, midY + offEY, 30);
            particles[i].elapsed = (int) LcgRandom.nextFloat(maxAge);
            particles[i].finished = true;
            particles[i].stopAtEnd = true;
            particles[i].ready = false;
            particles[i].baseScale = scale;
            particles[i].fadeOut = fadeOut;
        }
        return this;
    }

    /**
     * Starts a new burst. activeCount is clamped to count, so asking for 50 out of 30 particles
     * gives 30. All count particles are reset, not only the active ones, and each one's elapsed is
     * reseeded from spread rather than maxAge.
     */
    public final void restart(int newMaxAge, int newActiveCount) {
        maxAge = newMaxAge;
        startTime = Clock.now();
        activeCount = newActiveCount;
        if (activeCount > count) {
            activeCount = count;
        }
        for (int i = 0; i < count; i++) {
            particles[i].elapsed = (int) LcgRandom.nextFloat(spread);
            particles[i].finished = false;
            particles[i].stopAtEnd = false;
            particles[i].ready = false;
            particles[i].drawX = 0;
            particles[i].drawY = 0;
        }
    }

    /**
     * Like restart, but also moves each particle's origin and end point to the given points plus
     * fresh ±spread/2 jitter.
     */
    public final void restartScattered(int newMaxAge, int newActiveCount, int originX, int originY, int endX, int endY) {
        maxAge = newMaxAge;
        startTime = Clock.now();
        activeCount = newActiveCount;
        if (activeCount > count) {
            activeCount = count;
        }
        for (int i = 0; i < count; i++) {
            particles[i].elapsed = (int) LcgRandom.nextFloat(spread);
            particles[i].finished = false;
            particles[i].stopAtEnd = false;
            particles[i].ready = false;
            particles[i].drawX = 0;
            particles[i].drawY = 0;
            int randX1 = ((int) LcgRandom.nextFloat(spread)) - spread / 2;
            int randY1 = ((int) LcgRandom.nextFloat(spread)) - spread / 2;
            particles[i].originX = randX1 + originX;
            particles[i].originY = randY1 + originY;
            int randX2 = ((int) LcgRandom.nextFloat(spread)) - spread / 2;
            int randY2 = ((int) LcgRandom.nextFloat(spread)) - spread / 2;
            particles[i].endX = randX2 + endX;
            particles[i].endY = randY2 + endY;
        }
    }

    /**
     * Skips drawing during the same delay window as update, and draws only the first activeCount
     * particles.
     */
    public final int draw() {
        if (Clock.now() - startTime < delay) {
            return 0;
        }
        for (int i = 0; i < activeCount; i++) {
            particles[i].draw();
        }
        return 0;
    }
}

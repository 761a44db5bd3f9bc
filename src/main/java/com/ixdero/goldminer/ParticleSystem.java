/*
 * Keeps two static arrays shared by every instance: bursts, and the score particles spawned beside
 * them. spawnBurst appends one burst and, while there are fewer than ten, three particles.
 * Instance calls then draw the bursts (move), advance the particles (update) and draw the
 * particles (render). Entries are removed only by clear, which resizes both arrays to zero.
 */
package com.ixdero.goldminer;

class ParticleSystem {
    static FloatingScore[] particles;
    static ScrollIndicator[] bursts;

    public static void spawnBurst(int x, int y) {
        bursts = (ScrollIndicator[]) TextUtil.resizeArray(bursts, TextUtil.arrayLength(bursts) + 1, ScrollIndicator.class);
        bursts[TextUtil.arrayLength(bursts) - 1] = new ScrollIndicator().create();
        bursts[TextUtil.arrayLength(bursts) - 1].x = x;
        bursts[TextUtil.arrayLength(bursts) - 1].y = y;
        // The check counts the burst just added, so only the first nine bursts since clear spawn
        // particles, at most 27 in all.
        if (TextUtil.arrayLength(bursts) < 10) {
            int count = 0;

            while (count <= 2) {
                particles = (FloatingScore[]) TextUtil.resizeArray(particles, TextUtil.arrayLength(particles) + 1, FloatingScore.class);
                particles[TextUtil.arrayLength(particles) - 1] = new FloatingScore().init();
                // Each particle lands within 50 units of the burst on both axes and falls at a
                // random 10 to 20 per update, truncated to an int.
                particles[TextUtil.arrayLength(particles) - 1].posX = (int) ((float) x + LcgRandom.nextFloatInRange(-50.0F, 50.0F));
                particles[TextUtil.arrayLength(particles) - 1].posY = (int) ((float) y + LcgRandom.nextFloatInRange(-50.0F, 50.0F));
                particles[TextUtil.arrayLength(particles) - 1].fallSpeed = (int) LcgRandom.nextFloatInRange(10.0F, 20.0F);
                ++count;
            }
        }

    }

    public static void clear() {
        particles = (FloatingScore[]) TextUtil.resizeArray(particles, 0, FloatingScore.class);
        bursts = (ScrollIndicator[]) TextUtil.resizeArray(bursts, 0, ScrollIndicator.class);
    }

    public final ParticleSystem init() {
        return this;
    }

    public final void move(float offsetX, float offsetY) {
        int index = 0;

        while (index <= TextUtil.arrayLength(bursts) - 1) {
            bursts[index].draw(offsetX, offsetY);
            ++index;
        }

    }

    public final void update() {
        int index = 0;

        while (index <= TextUtil.arrayLength(particles) - 1) {
            FloatingScore particle = particles[index];
            particle.update();
            ++index;
        }

    }

    public final void render() {
        int index = 0;

        while (index <= TextUtil.arrayLength(particles) - 1) {
            FloatingScore particle = particles[index];
            particle.render();
            ++index;
        }

    }
}

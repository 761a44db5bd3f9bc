/*
 * Holds one particle's state. spawn places it, stores the rotation and life, and sends it in a
 * random direction at a speed from LcgRandom.nextFloatInRange(3, 4).
 */
package com.ixdero.goldminer;

class Particle {
    float life = 0.0f;
    float angle = 0.0f;
    float x = 0.0f;
    float y = 0.0f;
    float vx = 0.0f;
    float vy = 0.0f;
    float scale = 0.0f;

    public final Particle spawn(final float x, final float y, final float rotation, final float life) {
        this.life = life;
        this.angle = rotation;
        this.x = x;
        this.y = y;
        // Random direction in degrees and a random speed
        final float angle = LcgRandom.nextFloat(360.0f);
        final float speed = LcgRandom.nextFloatInRange(3.0f, 4.0f);
        // Cos and sin of one angle are scaled by speed, so the velocity's length equals speed.
        this.vx = (float)Math.cos(TextUtil.degToRad * angle) * speed;
        this.vy = (float)Math.sin(angle * TextUtil.degToRad) * speed;
        this.scale = 1.0f;
        return this;
    }
}

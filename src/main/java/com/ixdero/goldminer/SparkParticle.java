/*
 * Holds one spark's colour, size, position and velocity. spawn draws each colour channel and both
 * sizes from LcgRandom and launches the spark in a random direction at full alpha.
 */
package com.ixdero.goldminer;

class SparkParticle {
    float alpha = 0.0f;
    float velocityY = 0.0f;
    float velocityX = 0.0f;
    float x = 0.0f;
    float y = 0.0f;
    int red = 0;
    int green = 0;
    int blue = 0;
    int sizeX = 0;
    int sizeY = 0;

    public final SparkParticle spawn(final float x, final float y) {
        this.red = (int)LcgRandom.nextFloat(255.0f);
        this.green = (int)LcgRandom.nextFloat(255.0f);
        this.blue = (int)LcgRandom.nextFloat(255.0f);
        // The value is truncated to int before one is added, so each size is one more than the
        // whole part of the random value.
        this.sizeX = (int)LcgRandom.nextFloat(4.0f) + 1;
        this.sizeY = (int)LcgRandom.nextFloat(4.0f) + 1;
        this.x = x;
        this.y = y;
        // Random direction in degrees and a random speed
        final float angle = LcgRandom.nextFloat(360.0f);
        final float speed = LcgRandom.nextFloatInRange(3.0f, 4.0f);
        this.velocityX = (float)Math.cos(TextUtil.degToRad * angle) * speed;
        this.velocityY = (float)Math.sin(angle * TextUtil.degToRad) * speed;
        this.alpha = 1.0f;
        return this;
    }
}

package com.ixdero.goldminer;

class Particle {
    float height = 0.0f;
    float width = 0.0f;
    float x = 0.0f;
    float y = 0.0f;
    float velocityX = 0.0f;
    float velocityY = 0.0f;
    float scale = 0.0f;

    public final Particle spawn(final float x, final float y, final float width, final float height) {
        this.height = height;
        this.width = width;
        this.x = x;
        this.y = y;
        // Random direction in degrees and a random speed
        final float angle = LcgRandom.nextFloat(360.0f);
        final float speed = LcgRandom.nextFloat(3.0f, 4.0f);
        this.velocityX = (float)Math.cos(TextUtil.degToRad * angle) * speed;
        this.velocityY = (float)Math.sin(angle * TextUtil.degToRad) * speed;
        this.scale = 1.0f;
        return this;
    }
}

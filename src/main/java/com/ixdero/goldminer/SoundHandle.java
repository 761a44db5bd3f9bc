/*
 * Wraps one SoundHandle2 reference; setSound returns this for chaining.
 */
package com.ixdero.goldminer;

class SoundHandle {
    SoundHandle2 sound = null;

    public final SoundHandle setSound(final SoundHandle2 sound) {
        this.sound = sound;
        return this;
    }
}

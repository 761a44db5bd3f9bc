package com.ixdero.goldminer;

import android.media.SoundPool;

/**
 * A sample loaded into the SoundPool (mojo gxtkSample).
 */
class SoundHandle2 {
    /**
     * One pool shared by every sample; soundId has meaning only inside it.
     */
    static SoundPool pool;
    int soundId;

    static void setPool(SoundPool soundPool) {
        pool = soundPool;
    }

    void setSoundId(int id) {
        soundId = id;
    }
}

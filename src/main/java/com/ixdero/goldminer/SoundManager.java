/*
 * Plays one music track through a MediaPlayer and short samples through a SoundPool with 32
 * numbered channels. Each SoundChannel keeps its stream id, volume, pan, rate and playing state,
 * so later volume changes and pause or resume can reach the stream. state tracks the music: 0
 * none, 1 playing, 2 paused by pauseMusic. pauseAll and resumeAll pause and resume without
 * changing it.
 */
package com.ixdero.goldminer;

import android.media.MediaPlayer;
import android.media.SoundPool;

class SoundManager {
    SoundChannel[] channels;
    AppContext app;
    MediaPlayer player;
    SoundPool soundPool;
    float volume;
    int state;

    SoundManager() {
        this.volume = 1.0f;
        this.state = 0;
        this.channels = new SoundChannel[32];
        this.app = AppContext.getInstance();
        // Up to 32 simultaneous streams, stream type 3 (AudioManager.STREAM_MUSIC), quality 0.
        this.soundPool = new SoundPool(32, 3, 0);
        for (int i = 0; i < 32; ++i) {
            this.channels[i] = new SoundChannel();
        }
    }

    /**
     * state stays 1, so resumeAll restarts the music; channel states also stay 1.
     */
    int pauseAll() {
        if (this.state == 1) {
            this.player.pause();
        }
        for (int i = 0; i < 32; ++i) {
            if (this.channels[i].state == 1) {
                this.soundPool.pause(this.channels[i].streamId);
            }
        }
        return 0;
    }

    /**
     * The stored volume is reused by playMusic; it is applied at once only when a player exists.
     */
    int setVolume(final float volume) {
        if (this.state != 0) {
            this.player.setVolume(volume, volume);
        }
        this.volume = volume;
        return 0;
    }

    /**
     * channel must be 0 to 31, since the array is indexed without a bounds check.
     */
    int stopChannel(final int channel) {
        final SoundChannel soundChannel = this.channels[channel];
        if (soundChannel.state != 0) {
            this.soundPool.stop(soundChannel.streamId);
            soundChannel.state = 0;
        }
        return 0;
    }

    int setChannelVolume(final int channel, final float volume) {
        final SoundChannel soundChannel = this.channels[channel];
        soundChannel.volume = volume;
        // With no stream yet, the volume is only stored for the next playChannel.
        if (soundChannel.streamId != 0) {
            // Split the channel volume between left and right by its pan
            final float right = (soundChannel.pan * 0.5f + 0.5f) * soundChannel.volume;
            // Pan from -1 to 1 sets the right share: pan 0 and volume 1 give 0.5 on each side, and
            // pan 1 gives right 1 and left 0.
            this.soundPool.setVolume(soundChannel.streamId, soundChannel.volume - right, right);
        }
        return 0;
    }

    int playChannel(final SoundHandle2 soundHandle2, final int channel, final int flags) {
        final SoundChannel soundChannel = this.channels[channel];
        // Any stream already on this channel is stopped first, so each channel plays one sample at
        // a time.
        if (soundChannel.state != 0) {
            this.soundPool.stop(soundChannel.streamId);
        }
        final float right = (soundChannel.pan * 0.5f + 0.5f) * soundChannel.volume;
        final float left = soundChannel.volume - right;
        int loop = 0;
        // Flag bit 0 makes SoundPool loop forever (-1); otherwise the sample plays once.
        if ((flags & 0x1) != 0x0) {
            loop = -1;
        }
        soundChannel.streamId = this.soundPool.play(soundHandle2.soundId, left, right, 0, loop, soundChannel.rate);
        if (soundChannel.streamId != 0) {
            soundChannel.state = 1;
            return 0;
        }
        System.out.println("PlaySample failed");
        return -1;
    }

    int playMusic(final String s, final int flags) {
        // The current track is stopped and released before the new one opens; a null player from
        // openMusic returns -1 with state 0.
        this.stopMusic();
        this.player = this.app.openMusic(s);
        if (this.player == null) {
            return -1;
        }
        this.player.setLooping((flags & 0x1) != 0x0);
        this.player.setVolume(this.volume, this.volume);
        this.player.start();
        this.state = 1;
        return 0;
    }

    SoundHandle2 loadSound(final String s) {
        final SoundHandle2 soundHandle2 = new SoundHandle2();
        if (!this.loadInto(soundHandle2, s)) {
            return null;
        }
        return soundHandle2;
    }

    boolean loadInto(final SoundHandle2 soundHandle2, final String s) {
        // The pool is registered with SoundHandle2 before loading; an id of 0 counts as failure,
        // and loadSound then returns null.
        SoundHandle2.setPool(this.soundPool);
        final int loadSoundId = this.app.loadSoundId(s, this.soundPool);
        if (loadSoundId == 0) {
            return false;
        }
        soundHandle2.setSoundId(loadSoundId);
        return true;
    }

    int resumeAll() {
        if (this.state == 1) {
            this.player.start();
        }
        for (int i = 0; i < 32; ++i) {
            if (this.channels[i].state == 1) {
                this.soundPool.resume(this.channels[i].streamId);
            }
        }
        return 0;
    }

    int stopMusic() {
        if (this.state != 0) {
            // A released MediaPlayer cannot be restarted, so the reference is cleared and state
            // returns to 0.
            this.player.stop();
            this.player.release();
            this.player = null;
            this.state = 0;
        }
        return 0;
    }

    int pauseMusic() {
        // Only a track that is actually playing moves to state 2; resumeMusic acts only from state
        // 2.
        if (this.state == 1 && this.player.isPlaying()) {
            this.player.pause();
            this.state = 2;
        }
        return 0;
    }

    int resumeMusic() {
        if (this.state == 2) {
            this.player.start();
            this.state = 1;
        }
        return 0;
    }

    static class SoundChannel {
        int streamId;
        float volume;
        float pan;
        float rate;
        int state;

        SoundChannel() {
            this.volume = 1.0f;
            this.rate = 1.0f;
        }
    }
}

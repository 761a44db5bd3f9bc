/*
 * Static wrapper that forwards music, sound and channel calls to one shared SoundManager, passing
 * file names through PathResolver before loading or playing. Most methods return a fixed 0, while
 * playMusic returns the renderer's own result.
 */
package com.ixdero.goldminer;

/**
 * Every method uses the static renderer, so setAudioDevice must run first.
 */
class AudioEngine {
    /**
     * Every method uses this field. It stays null until setAudioDevice assigns it, and a later
     * call replaces it.
     */
    static SoundManager renderer;

    public static int stopMusic() {
        renderer.stopMusic();
        return (0);
    }

    /**
     * Returns null when the sound cannot be loaded. playSound accepts that null.
     */
    public static SoundHandle loadSound(String fileName) {
        SoundHandle2 sample = renderer.loadSound(PathResolver.resolvePath(fileName));
        if (sample != null) {
            // Wraps the renderer's sample in a SoundHandle, which playSound later unwraps through
            // its sound field.
            return (new SoundHandle()).setSound(sample);
        }
        return null;
    }

    public static int playMusic(String fileName, int flags) {
        // This is the only forwarding method that passes the renderer's int result back to the
        // caller.
        return renderer.playMusic(PathResolver.resolvePath(fileName), flags);
    }

    public static int playSound(SoundHandle sound, int channel, int flags) {
        // Both the handle and its inner sample are checked, so a failed load or an empty handle
        // plays nothing.
        if ((sound != null) && (sound.sound != null)) {
            renderer.playChannel(sound.sound, channel, flags);
        }
        return 0;
    }

    public static int setAudioDevice(SoundManager pRenderer) {
        renderer = pRenderer;
        return 0;
    }

    public static int setMusicVolume(float vol) {
        renderer.setVolume(vol);
        return 0;
    }

    public static int stopChannel(int channel) {
        renderer.stopChannel(channel);
        return 0;
    }

    public static int setChannelVolume(int channel, float vol) {
        renderer.setChannelVolume(channel, vol);
        return 0;
    }

    public static int pauseMusic() {
        renderer.pauseMusic();
        return 0;
    }

    public static int resumeMusic() {
        renderer.resumeMusic();
        return 0;
    }
}

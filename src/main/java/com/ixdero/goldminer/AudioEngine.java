package com.ixdero.goldminer;

/**
 * Every method uses the static renderer, so setRenderer must run first.
 */
class AudioEngine {
    static SoundManager renderer;

    public static int present() {
        renderer.stopMusic();
        return (0);
    }

    /**
     * Returns null when the sound cannot be loaded. draw accepts that null.
     */
    public static SoundHandle getSprite(String fileName) {
        SoundHandle2 sprite_tx = renderer.loadSound(PathResolver.resolvePath(fileName));
        if (sprite_tx != null) {
            return (new SoundHandle()).setSound(sprite_tx);
        }
        return null;
    }

    public static int getIntAttribute(String fileName, int freeSpriteHandle) {
        return renderer.playMusic(PathResolver.resolvePath(fileName), freeSpriteHandle);
    }

    /**
     * A null handle, or a handle without a sound, does nothing.
     */
    public static int draw(SoundHandle spriteHandle, int keyCode, int async) {
        if ((spriteHandle != null) && (spriteHandle.sound != null)) {
            renderer.playChannel(spriteHandle.sound, keyCode, async);
        }
        return 0;
    }

    public static int setRenderer(SoundManager pRenderer) {
        renderer = pRenderer;
        return 0;
    }

    public static int setFloatParam(float vol) {
        renderer.setVolume(vol);
        return 0;
    }

    public static int setIntParam(int keyCode) {
        renderer.stopChannel(keyCode);
        return 0;
    }

    public static int setIndexedFloatParam(int keyCode, float vol) {
        renderer.setChannelVolume(keyCode, vol);
        return 0;
    }

    public static int setChannelVolume(int keyCode, float vol) { return setIndexedFloatParam(keyCode, vol); }

    public static int update() {
        renderer.pauseMusic();
        return 0;
    }

    public static int flush() {
        renderer.resumeMusic();
        return 0;
    }
}

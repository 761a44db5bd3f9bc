package com.ixdero.goldminer;

/**
 * One joystick's state as polled each frame (mojo JoyState).
 */
class TouchPoint {
    /**
     * Each axis array holds two sticks; buttons has 32 slots from index 0.
     */
    float[] joyX = new float[2];
    float[] joyY = new float[2];
    float[] joyZ = new float[2];
    boolean[] buttons = new boolean[32];

    public final TouchPoint create() {
        return this;
    }
}

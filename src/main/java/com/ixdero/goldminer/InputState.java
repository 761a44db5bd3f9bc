package com.ixdero.goldminer;

/**
 * The mojo.input functions over the input device: KeyHit, TouchHit, TouchDown, TouchX and TouchY.
 */
class InputState {
    static InputBuffer device;

    static void setInputBuffer(InputBuffer dev) { device = dev; }
    static int keyState(int key) { return device.getCount(key); }
    /**
     * Touch index i is read as key code 384 + i, so finger 1 is 385.
     */
    static int pressed(int index) { return device.getCount(384 + index); }
    static int touchStarted(int index) { return pressed(index); }
    /**
     * 1 while the touch is down, otherwise 0.
     */
    static int held(int index) { return device.isKeyDown(384 + index) ? 1 : 0; }
    static int touchHeld(int index) { return held(index); }
    static float pointerX(int index) { return device.getAxisX(index); }
    static float pointerY(int index) { return device.getAxisY(index); }
}

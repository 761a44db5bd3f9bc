/*
 * Gathers keyboard, joystick, touch and accelerometer input into one state table of 512 codes.
 * `setKey` and `setTouch` mark codes down or up and queue each new press, `poll` folds joystick
 * buttons into codes 256 to 383, and the getters read state back. Presses since the last reset are
 * read with `getCount`, and `reset` clears them, so it belongs after the frame's input has been
 * read.
 */
package com.ixdero.goldminer;

class InputBuffer {
    TouchPoint[] joysticks = new TouchPoint[4];

    boolean[] keyDown = new boolean[512];
    int queueSize = 0;
    /**
     * Codes pressed since the last reset, in order; once all 33 slots are used, further presses
     * are dropped and not counted.
     */
    int[] queue = new int[33];
    /**
     * Presses per code since the last reset; only codes present in `queue` are non-zero, which is
     * why `reset` clears just those.
     */
    int[] keyCounts = new int[512];
    int flags = 0;
    int recordedCount = 0;
    int[] recorded = new int[32];
    float touchX = 0.0f;
    float touchY = 0.0f;
    float touchPressure = 0.0f;
    float[] axisX = new float[32];
    float[] axisY = new float[32];
    float accelX = 0.0f;
    float accelY = 0.0f;
    float accelZ = 0.0f;

    public final InputBuffer create() {
        for (int i = 0; i < 4; i++) {
            joysticks[i] = new TouchPoint().create();
        }
        return this;
    }

    public final void enqueue(int keyCode) {
        if (this.queueSize == TextUtil.arrayLength(this.queue)) return;
        this.keyCounts[keyCode]++;
        this.queue[this.queueSize] = keyCode;
        this.queueSize++;
    }

    /**
     * Type 1 presses, type 2 releases, and type 3 appends to `recorded` up to 32 entries; a press
     * of a code already down is ignored, so a held key is queued once.
     */
    public final void setKey(int type, int code) {
        if (type == 1) {
            if (!keyDown[code]) {
                keyDown[code] = true;
                enqueue(code);
                // Key 1 and the first touch (384) mirror each other
                if (code == 1) {
                    keyDown[384] = true;
                    enqueue(384);
                } else if (code == 384) {
                    keyDown[1] = true;
                    enqueue(1);
                }
            }
        } else if (type == 2) {
            if (keyDown[code]) {
                keyDown[code] = false;
                // Key 1 and the first touch (384) mirror each other
                if (code == 1) {
                    keyDown[384] = false;
                } else if (code == 384) {
                    keyDown[1] = false;
                }
            }
        } else if (type == 3) {
            if (this.recordedCount < TextUtil.arrayLength(this.recorded)) {
                this.recorded[this.recordedCount] = code;
                this.recordedCount++;
            }
        }
    }

    /**
     * Touch id n is key code 384 + n: type 7 presses it and stores the position, type 8 releases
     * it without storing, type 9 only stores, and other types do nothing; id must be 0 to 31.
     */
    public final void setTouch(int type, int id, float x, float y) {
        if (type == 7) {
            setKey(1, id + 384);
        } else if (type == 8) {
            setKey(2, id + 384);
            return;
        } else if (type != 9) {
            return;
        }
        this.axisX[id] = x;
        this.axisY[id] = y;
        if (id == 0) {
            this.touchX = x;
            this.touchY = y;
        }
    }

    public final void setSensor(int type, int id, float x, float y, float z) {
        if (type == 10) {
            this.accelX = x;
            this.accelY = y;
            this.accelZ = z;
        }
    }

    public final int getCount(int code) {
        if (code <= 0) return 0;
        if (code >= 512) return 0;
        return this.keyCounts[code];
    }

    public final void poll() {
        for (int i = 0; i < 4; i++) {
            TouchPoint tp = this.joysticks[i];
            boolean buttons = Input.getInstance().pollJoystick(i, tp.joyX, tp.joyY, tp.joyZ, tp.buttons);
            // Stops at the first joystick slot that reports nothing; later slots are not polled
            // this frame.
            if (!buttons) {
                return;
            }
            for (int j = 0; j < 32; j++) {
                // For example, joystick 2 button 5 is 256 + 64 + 5 = 325.
                int keyCode = ((i * 32) + 256) + j;
                if (tp.buttons[j]) {
                    if (!this.keyDown[keyCode]) {
                        this.keyDown[keyCode] = true;
                        enqueue(keyCode);
                    }
                } else {
                    this.keyDown[keyCode] = false;
                }
            }
        }
    }

    public final void reset() {
        for (int i = 0; i < this.queueSize; i++) {
            this.keyCounts[this.queue[i]] = 0;
        }
        this.queueSize = 0;
        this.flags = 0;
        this.recordedCount = 0;
    }

    public final boolean isKeyDown(int code) {
        if (code <= 0) return false;
        if (code >= 512) return false;
        return this.keyDown[code];
    }

    public final float getAxisX(int axisIndex) {
        if (axisIndex < 0) return 0.0f;
        if (axisIndex >= 32) return 0.0f;
        return this.axisX[axisIndex];
    }

    public final float getAxisY(int axisIndex) {
        if (axisIndex < 0) return 0.0f;
        if (axisIndex >= 32) return 0.0f;
        return this.axisY[axisIndex];
    }
}

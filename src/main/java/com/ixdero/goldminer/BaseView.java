package com.ixdero.goldminer;

/**
 * GameListener under the names GameView overrides: init is setup, step the update (onStart),
 * finish the render (drawFrame) and stop the discard of graphics (onDisposed).
 */
abstract class BaseView implements GameListener {
    public abstract void setup();
    public abstract void onKeyEvent(int event, int code);
    public abstract void onAxisEvent(int event, int id, float x, float y);
    public abstract void onSensorEvent(int event, int id, float x, float y, float z);
    public abstract void onPausedFrame();
    public abstract void onResumed();
    public abstract void onStart();
    public abstract void drawFrame();
    public abstract void onDisposed();

    public void init() { setup(); }
    public void onKey(int event, int code) { onKeyEvent(event, code); }
    public void onTouch(int event, int id, float x, float y) { onAxisEvent(event, id, x, y); }
    public void onMotion(int event, int id, float x, float y, float z) { onSensorEvent(event, id, x, y, z); }
    public void pause() { onPausedFrame(); }
    public void resume() { onResumed(); }
    public void step() { onStart(); }
    public void finish() { drawFrame(); }
    public void stop() { onDisposed(); }
}

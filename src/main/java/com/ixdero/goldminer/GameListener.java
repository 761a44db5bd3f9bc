package com.ixdero.goldminer;

/**
 * What Input sends each event and frame to (Cerberus BBGameDelegate): setup starts the game, step
 * runs one update, drawFrame renders and onDisposed drops the graphics.
 */
interface GameListener {
    void setup();
    void onKeyEvent(int event, int code);
    void onTouchEvent(int event, int id, float x, float y);
    void onSensorEvent(int event, int id, float x, float y, float z);
    void pause();
    void resume();
    void step();
    void drawFrame();
    void onDisposed();
}

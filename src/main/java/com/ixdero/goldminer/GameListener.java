package com.ixdero.goldminer;

/**
 * What Input sends each event and frame to (Cerberus BBGameDelegate).
 */
interface GameListener {
    void init();
    void onKey(int event, int code);
    void onTouch(int event, int id, float x, float y);
    void onMotion(int event, int id, float x, float y, float z);
    void pause();
    void resume();
    void step();
    void finish();
    void stop();
}

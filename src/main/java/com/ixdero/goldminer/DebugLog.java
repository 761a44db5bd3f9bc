/*
 * Keeps a log of up to 999 debug strings, plus display settings that init takes from Clock's
 * screen size.
 */
package com.ixdero.goldminer;

class DebugLog {
    int startY;
    String[] history;
    String[] lines;
    float scale;
    int screenHeight;
    int count;
    boolean visible;
    int screenWidth;
    
    DebugLog() {
        this.count = 0;
        this.lines = TextUtil.newStringArray(1000);
        this.history = TextUtil.newStringArray(100);
        this.scale = 0.0f;
        this.startY = 0;
        this.screenWidth = 0;
        this.screenHeight = 0;
        this.visible = false;
    }
    
    public DebugLog init() {
        this.scale = 2.0f;
        this.startY = -13;
        this.count = 0;
        this.screenWidth = Clock.getScreenWidth();
        this.screenHeight = Clock.getScreenHeight();
        this.visible = false;
        return this;
    }
    
    /**
     * Count is bumped before the store, so entries fill slots 1 to 999 and slot 0 stays unused;
     * once count is 999, each further call overwrites slot 999 with the full marker and drops the
     * message.
     */
    public void write(final String s) {
        if (this.count < 999) {
            ++this.count;
            this.lines[this.count] = s;
            return;
        }
        this.lines[this.count] = "DEBUG FULL !!";
    }
}

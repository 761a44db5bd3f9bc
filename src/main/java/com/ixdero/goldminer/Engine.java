package com.ixdero.goldminer;

import android.app.Activity;

/**
 * The mojo.app functions under the names their callers use. setPaused is ValidateDeviceWindow and
 * tick is EnumDisplayModes; neither pauses nor ticks.
 */
class Engine {
    static SessionData game;

    static void setPaused(boolean notify) { Clock.updateScreenSize(notify); }
    static void tick() { Clock.buildCellGrid(); }
    static void setFps(int hz) { Clock.setLevel(hz); }
    static Activity getActivity() { return AppContext.getInstance().getActivity(); }
}

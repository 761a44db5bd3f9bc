package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RuntimeTest {
    /** The start-up a launcher does, with a plain app object in place of GameScene. */
    public static class TestActivity extends GameActivity {
        @Override
        protected void onCreate(Bundle b) {
            super.onCreate(b);
            view = new GameActivity.GameView(this);
            setContentView(view);
            // Wires the loop up as a launcher does, then starts it with run.
            gameCore = new StubView(this, view);
            Clock.engine = Input.getInstance();
            Engine.game = null;
            app = new App();
            // init sets the update rate to 40 per second, so each 25 ms frame runs one update.
            app.init();
            gameCore.run();
        }
    }

    static class App extends BaseScene {
        StringBuilder log = new StringBuilder();
        int hit, down, key27, backs;
        float x, y;

        public int initGame() { Clock.setUpdateRate(40); return 0; }
        public int updateFrame() {
            log.append('u');
            hit = InputState.touchStarted(0);
            down = InputState.touchHeld(0);
            x = InputState.pointerX(0);
            y = InputState.pointerY(0);
            key27 = InputState.keyState(27);
            return 0;
        }
        public int onRender() { log.append('r'); return 0; }
        public int onSuspend() { log.append('S'); return 0; }
        public int onResume() { log.append('R'); return 0; }
        public int onBack() { backs++; return 0; }
    }

    /**
     * Static because the app is created inside the activity's onCreate, where the test has no
     * handle on it.
     */
    static App app;
    ActivityController<TestActivity> controller;
    TestActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(TestActivity.class).setup();
        activity = controller.get();
        // One frame runs, then the log is cleared, so each test counts its calls from zero.
        frames(1);
        app.log.setLength(0);
    }

    static void frames(int n) {
        // Each frame is 25 ms, matching the 40-per-second rate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25L * n));
    }

    @Test
    public void loopUpdatesAtTheSetRateAndRendersAfterEachUpdate() {
        frames(40);
        // 40 frames give 40 updates, each followed by a render and never batched.
        assertEquals("ur".repeat(40), app.log.toString());
    }

    @Test
    public void touchArrivesAsHitAndDownAtItsCoordinates() {
        long t = SystemClock.uptimeMillis();
        activity.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 120, 200, 0));
        frames(1);
        // A hit shows only on the first frame after DOWN; the held state lasts until UP.
        assertEquals(1, app.hit);
        assertEquals(1, app.down);
        assertEquals(120f, app.x, 0f);
        assertEquals(200f, app.y, 0f);
        frames(1);
        assertEquals(0, app.hit);
        assertEquals(1, app.down);
        activity.view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 120, 200, 0));
        frames(1);
        assertEquals(0, app.down);
    }

    @Test
    public void backGivesKey27OnceAndCallsOnBack() {
        activity.onBackPressed();
        // onBack is called at once, before any frame runs.
        assertEquals(1, app.backs);
        frames(1);
        // Key 27 reads as 1 for exactly one frame after back.
        assertEquals(1, app.key27);
        frames(1);
        assertEquals(0, app.key27);
    }

    @Test
    public void focusLossSuspendsAndStopsTheLoopAndFocusResumes() {
        activity.onWindowFocusChanged(false);
        frames(10);
        activity.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // S on focus loss and no frames while away, then R followed by one update and render on
        // return.
        assertEquals("SRur", app.log.toString());
    }

    @Test
    public void stopRestartAndStartReachThePlatformAsThemselves() {
        StringBuilder seen = new StringBuilder();
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) { seen.append("start "); }
            public void onActivityResumed(Activity a) { seen.append("resume "); }
            public void onActivityPaused(Activity a) { seen.append("pause "); }
            public void onActivityStopped(Activity a) { seen.append("stop "); }
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        controller.pause().stop().restart().resume();
        // Restart and start reach the lifecycle callbacks as a single start.
        assertEquals("pause stop start resume ", seen.toString());
    }

    @Test
    public void saveStateThenLoadStateGivesTheStringBack() {
        Clock.saveState("level=3;gems=12");
        assertEquals("level=3;gems=12", Clock.loadState());
    }

    @Test
    public void clockTimeForTheSuspendRemindersHasAsciiDigitsUnderAnArabicLocale() {
        java.util.Locale before = java.util.Locale.getDefault();
        // Under "ar" a locale-aware format can give Arabic-Indic digits, and the pattern admits
        // only ASCII digits. The finally block restores the default for the other tests.
        java.util.Locale.setDefault(java.util.Locale.forLanguageTag("ar"));
        try {
            assertTrue(GameStats.getCurrentTime().matches("[0-2][0-9]:[0-5][0-9]"));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void loadStringReadsAnAssetAndMissingGivesEmpty() {
        assertTrue(Clock.loadText("fonts/main.fnt").startsWith("info "));
        // A missing asset gives an empty string rather than an exception.
        assertEquals("", Clock.loadText("no_such_file.txt"));
    }
}

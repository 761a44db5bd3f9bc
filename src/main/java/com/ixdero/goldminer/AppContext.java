package com.ixdero.goldminer;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The Android side of the engine (Cerberus BBAndroidGame): the activity and its view, the activity
 * listeners, asset streams, saved state, and the frame loop. The loop runs on the main thread's
 * Handler: it updates at the rate setUpdateRate sets (up to 4 updates to catch up) and renders
 * after the updates; it stops while the game is paused.
 */
class AppContext extends Input {
    static AppContext instance;
    Activity activity;
    View view;
    Handler handler = new Handler(Looper.getMainLooper());
    CopyOnWriteArrayList<LifecycleListener> listeners = new CopyOnWriteArrayList<LifecycleListener>();
    int reqCode;
    boolean canRender;
    double period, nextUpdate;
    Runnable frame = new Runnable() {
        public void run() {
            onFrame();
        }
    };

    AppContext(Activity activity, View view) {
        // The View's pause, resume, touch and key handlers reach the context through this static,
        // so it must be built before any of them fire.
        instance = this;
        this.activity = activity;
        this.view = view;
    }

    public static AppContext getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public Handler getHandler() {
        return handler;
    }

    public void setBillingHelper(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void addIntentListener(IntentListener listener) {
        listeners.add(listener);
    }

    public int getRequestCode() {
        // Request codes start at 1, and each call hands out a new one.
        return ++reqCode;
    }

    void dispatchKey(int event, int code) {
        onKey(event, code);
    }

    void pauseGame() {
        pause();
        canRender = false;
        // Resetting nextUpdate to now means the time spent paused is not caught up as a burst of
        // updates.
        validateTimer();
    }

    void resumeGame() {
        resume();
        canRender = true;
        validateTimer();
    }

    /**
     * Starts the frame loop; the first frame starts the game.
     */
    void run() {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        canRender = true;
        handler.post(frame);
    }

    void validateTimer() {
        // A rate of 0 leaves the old period alone, because onFrame then takes the fixed 16 ms
        // path.
        if (updateRate != 0) period = 1000.0 / updateRate;
        nextUpdate = SystemClock.uptimeMillis();
    }

    void onFrame() {
        // Nothing is reposted here, so the loop stays stopped until something posts frame again.
        if (!canRender) return;
        start();
        long now = SystemClock.uptimeMillis();
        if (updateRate == 0) {
            // No update rate set: update and render once per display frame.
            step();
            render();
            handler.postAtTime(frame, now + 16);
            return;
        }
        if (now >= nextUpdate) {
            int i = 0;
            // At most 4 updates a frame. At 60 Hz the period is 16.67 ms, so 4 steps cover 66.7
            // ms. If the loop is 100 ms behind, nextUpdate is then reset to now and the rest is
            // dropped.
            for (; i < 4; ++i) {
                step();
                nextUpdate += period;
                if (SystemClock.uptimeMillis() < nextUpdate) break;
            }
            if (i == 4) nextUpdate = SystemClock.uptimeMillis();
            render();
        }
        // Rounded up so the frame does not run just before nextUpdate and repost without updating.
        handler.postAtTime(frame, (long) Math.ceil(nextUpdate));
    }

    void render() {
        drawFrame();
        view.invalidate();
    }

    @Override
    public void setUpdateRate(int hz) {
        super.setUpdateRate(hz);
        validateTimer();
    }

    @Override
    int getWidth() {
        return view.getWidth();
    }

    @Override
    int getHeight() {
        return view.getHeight();
    }

    @Override
    public InputStream openStream(String path) {
        // Other schemes go to Input's openStream. A data asset that fails to open gives null,
        // which loadBitmap checks.
        if (!path.startsWith("cerberus://data/")) return super.openStream(path);
        try {
            return activity.getAssets().open(assetPath(path));
        } catch (IOException ex) {
        }
        return null;
    }

    static String assetPath(String path) {
        return path.replace("cerberus://data/", "cerberus/");
    }

    android.graphics.Bitmap loadBitmap(String path) {
        InputStream in = openStream(path);
        if (in == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = android.graphics.Bitmap.Config.ARGB_8888;
        android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        try {
            in.close();
        } catch (IOException ex) {
        }
        return bitmap;
    }

    int loadSoundId(String path, SoundPool pool) {
        try {
            // Unlike openStream, there is no prefix check here, so a path without the prefix is
            // looked up in the assets as it stands. A missing asset gives 0.
            return pool.load(activity.getAssets().openFd(assetPath(path)), 1);
        } catch (IOException ex) {
        }
        return 0;
    }

    MediaPlayer openMusic(String path) {
        try {
            AssetFileDescriptor fd = activity.getAssets().openFd(assetPath(path));
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // prepare() is synchronous, so the player is ready to start when it is returned.
            player.prepare();
            fd.close();
            return player;
        } catch (IOException ex) {
        }
        return null;
    }

    /**
     * One string in the activity's preferences.
     */
    @Override
    public int saveState(String state) {
        // commit() writes synchronously, and the method reports 1 whatever commit returns.
        activity.getPreferences(0).edit().putString(".cerberusstate", state).commit();
        return 1;
    }

    @Override
    public String loadState() {
        // An empty string when nothing has been saved yet.
        return activity.getPreferences(0).getString(".cerberusstate", "");
    }

    /**
     * The game's view: touches and the digit and enter keys go to the engine; onDraw shows the
     * bitmap the graphics device draws on. onPause and onResume stop and restart the frame loop.
     */
    static class View extends android.view.View {
        public View(Context context) {
            super(context);
        }

        public View(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void onPause() {
            instance.handler.removeCallbacks(instance.frame);
        }

        public void onResume() {
            // Removing first keeps at most one frame callback queued, so the loop never runs twice
            // per tick.
            instance.handler.removeCallbacks(instance.frame);
            instance.handler.post(instance.frame);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (Graphics.renderer != null && Graphics.renderer.getBitmap() != null) {
                canvas.drawBitmap(Graphics.renderer.getBitmap(), 0, 0, null);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // The engine's touch events are 7 for down, 8 for up and 9 for move.
            int action = e.getActionMasked(), event = 9;
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                event = 7;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
                event = 8;
            } else if (action != MotionEvent.ACTION_MOVE) {
                return false;
            }
            // A move or a cancel concerns every pointer; a down or an up only the action's one.
            boolean all = action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL;
            for (int i = 0; i < e.getPointerCount(); ++i) {
                int id = e.getPointerId(i);
                // Pointer ids of 32 and above are not passed on.
                if ((all || i == e.getActionIndex()) && id < 32) instance.onTouch(event, id, e.getX(i), e.getY(i));
            }
            return true;
        }

        static int key(int keyCode) {
            // Digits map to their character codes 48..57 and enter to 13. 0 means the key is not
            // the engine's, and the key handlers pass it on to the default.
            if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) return 48 + keyCode - KeyEvent.KEYCODE_0;
            return keyCode == KeyEvent.KEYCODE_ENTER ? 13 : 0;
        }

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent e) {
            if (key(keyCode) == 0) return super.onKeyDown(keyCode, e);
            // Key event 1 is down and 2 is up.
            instance.dispatchKey(1, key(keyCode));
            return true;
        }

        @Override
        public boolean onKeyUp(int keyCode, KeyEvent e) {
            if (key(keyCode) == 0) return super.onKeyUp(keyCode, e);
            instance.dispatchKey(2, key(keyCode));
            return true;
        }
    }
}

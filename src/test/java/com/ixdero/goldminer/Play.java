package com.ixdero.goldminer;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Runs the game under Robolectric as its host: builds the launcher activity, steps the main looper
 * frame by frame, passes taps and back presses, and writes screenshots under target/play/.
 * -Dframes=N (default 200), -Dshots=f1,f2,.. (default the last frame), -Dtaps=frame:x:y,..,
 * -Dback=frame,.. (frames count at the game's 40 per second).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Play {
    static List<String> list(String name, String fallback) {
        String v = System.getProperty(name, fallback);
        // An empty property gives an empty list, not a list holding one empty string.
        return v.isEmpty() ? List.of() : Arrays.asList(v.split(","));
    }

    @Test
    public void play() throws Exception {
        int frames = Integer.parseInt(System.getProperty("frames", "200"));
        // By default one screenshot is taken, at the last frame.
        List<String> shots = list("shots", String.valueOf(frames)), taps = list("taps", ""), back = list("back", "");
        // the host plays any music file as an hour of sound (a short looping file floods its event queue)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        File dir = new File("target/play");
        dir.mkdirs();
        for (int f = 1; f <= frames; f++) {
            for (String t : taps) {
                String[] p = t.split(":");
                int at = Integer.parseInt(p[0]);
                // A tap "frame:x:y" sends DOWN at its frame and UP two frames later.
                if (at == f || at + 2 == f) {
                    long now = SystemClock.uptimeMillis();
                    MotionEvent e = MotionEvent.obtain(now, now, at == f ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP,
                            Float.parseFloat(p[1]), Float.parseFloat(p[2]), 0);
                    activity.view.dispatchTouchEvent(e);
                    e.recycle();
                }
            }
            if (back.contains(String.valueOf(f))) activity.onBackPressed();
            // 25 ms is one frame at 40 frames per second.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            // Later frames would drive a finished activity, so the run stops here.
            if (activity.isFinishing()) {
                System.out.println("frame " + f + ": the activity finished");
                break;
            }
            if (shots.contains(String.valueOf(f))) {
                // Draws the whole view into a bitmap of the same size.
                Bitmap shot = Bitmap.createBitmap(activity.view.getWidth(), activity.view.getHeight(), Bitmap.Config.ARGB_8888);
                activity.view.draw(new Canvas(shot));
                File out = new File(dir, "frame-" + f + ".png");
                try (FileOutputStream s = new FileOutputStream(out)) {
                    shot.compress(Bitmap.CompressFormat.PNG, 100, s);
                }
                System.out.println("screenshot frame " + f + ": " + out.getPath());
            }
        }
    }
}

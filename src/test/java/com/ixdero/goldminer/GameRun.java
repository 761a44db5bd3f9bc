package com.ixdero.goldminer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The tests' start: MainActivity through its own onCreate, behind the package-name check (the test
 * sets the assembled key from the running package name after initGame), with the notice server
 * answering from 127.0.0.1; then frames of 25 ms (40 per second), taps in the game's 480x800 frame and back.
 */
public abstract class GameRun {
    /**
     * Static, so one server is started once and reused by every test.
     */
    static HttpServer server;
    // the notice server's reply; with a body no "No connection" notice covers the menu
    static volatile String reply;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GameScene3 scene;

    @Before
    public void begin() throws Exception {
        reply = "<html><body></body></html>";
        if (server == null) {
            // Port 0 takes any free port; serverUrl reads the bound one back.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", x -> {
                byte[] body = reply.getBytes();
                x.sendResponseHeaders(200, body.length);
                x.getResponseBody().write(body);
                // Closing ends the exchange, so the poll thread gets the whole reply.
                x.close();
            });
            server.start();
        }
        launch();
    }

    void launch() {
        // the host's media player plays any music file as an hour of sound (a short looping file floods its event queue)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.gameCore.start();
        // The key and the server address are set after start and before resume.
        GameState.logKey = activity.getPackageName();
        GameState.serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        controller.start().resume().visible();
        activity.onWindowFocusChanged(true);
        // The cast holds only while Engine.game is a GameScene.
        scene = ((GameScene) Engine.game).scene;
        frames(5);
        // the notice poll asks the local server on a thread of its own: frames pass until it is answered
        for (int i = 0; i < 400 && TaskQueue.objectList.size() > 0; i++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            frames(1);
        }
    }

    /** The activity ends and a new one starts, as after the player left the app. */
    void restart() {
        // Focus is lost before pause, the order the platform uses.
        activity.onWindowFocusChanged(false);
        controller.pause().stop().destroy();
        launch();
    }

    static void frames(int n) {
        // Idling the main looper 25 ms per frame runs n game frames.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25L * n));
    }

    void touch(int action, float vx, float vy) {
        long t = SystemClock.uptimeMillis();
        // Game coordinates are scaled to view pixels so the touch lands at that game point.
        activity.view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, vx * Game.scaleX, vy * Game.scaleY, 0));
        frames(1);
    }

    void tap(float vx, float vy) {
        touch(MotionEvent.ACTION_DOWN, vx, vy);
        touch(MotionEvent.ACTION_UP, vx, vy);
        // One more frame lets the game act on the release.
        frames(1);
    }

    void back() {
        activity.onBackPressed();
        // Two frames let the back handling finish.
        frames(2);
    }
}

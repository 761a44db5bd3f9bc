/*
 * Android activity that hands each lifecycle callback to every listener in gameCore.listeners, in
 * list order, after the superclass call where one is made. Window focus pauses or resumes both the
 * game and the view, and the back key is turned into game key events. gameCore and view are used
 * without checks, so both must be set before these callbacks arrive. GameView only adds the two
 * platform constructors; the one taking attributes is the one layout inflation uses.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

class GameActivity extends Activity {
    AppContext gameCore;
    GameView view;

    public static class GameView extends AppContext.View {
        public GameView(Context context) {
            super(context);
        }

        public GameView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // There is no super call here, and every listener gets every result whatever its request
        // code.
        for (LifecycleListener listener : gameCore.listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the platform does not finish the activity; instead
        // codes 27 and 416 are each dispatched with 1 and then 2.
        gameCore.dispatchKey(1, 27);
        gameCore.dispatchKey(2, 27);
        gameCore.dispatchKey(1, 416);
        gameCore.dispatchKey(2, 416);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onDestroy();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onNewIntent(intent);
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onPause();
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onRestart();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onResume();
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onStart();
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        for (LifecycleListener listener : gameCore.listeners) {
            listener.onStop();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The calls are nested: the view resumes before the game and pauses after it, so the game
        // is resumed only once the view is and paused before it.
        if (hasFocus) {
            view.onResume();
            gameCore.resumeGame();
        } else {
            gameCore.pauseGame();
            view.onPause();
        }

    }
}

package com.ixdero.goldminer;

import android.os.Bundle;

/**
 * The launcher: makes the game's view and its engine context, sets the engine globals, creates the
 * game (GameScene) and starts the frame loop.
 */
public class MainActivity extends GameActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = new GameView(this);
        setContentView(view);
        gameCore = new StubView(this, view);
        Clock.engine = Input.getInstance();
        // Cleared so SessionData.init, which is fatal while an app is already set, accepts this
        // activity's game.
        Engine.game = null;
        // a new activity in a running process starts unpaused (the last one's suspend set paused)
        GameState.paused = false;
        // A fixed seed makes every launch replay the same LcgRandom sequence.
        LcgRandom.seed = 1234;
        try {
            new GameScene().create();
        } catch (RuntimeException e) {
            gameCore.handleError(e);
            finish();
            return;
        }
        gameCore.run();
    }
}

package com.ixdero.goldminer;

/**
 * The app object (mojo App). init registers it as Engine.game and makes the
 * GameView that the engine sends events and frames to. The hooks return 0 unless overridden.
 */
class SessionData {
    public SessionData init() {
        // One app per process: a second init while Engine.game is set is fatal, so MainActivity
        // clears it first.
        if (Engine.game != null) TextUtil.fatalError("App has already been created");
        Engine.game = this;
        // The view exists before the engine gets it as its listener.
        Clock.delegate = new GameView();
        Clock.engine.setListener(Clock.delegate);
        return this;
    }

    public int initGame() { return 0; }
    public int updateFrame() { return 0; }
    public int onRender() { return 0; }
    public int onLoading() { return 0; }
    public int onSuspend() { return 0; }
    public int onResume() { return 0; }
    public int onResize() { return 0; }

    public int onExit() {
        Clock.endApp();
        return 0;
    }

    /**
     * Back ends the app unless a subclass overrides it.
     */
    public int onBack() {
        onExit();
        return 0;
    }
}

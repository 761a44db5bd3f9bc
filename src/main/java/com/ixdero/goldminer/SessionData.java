package com.ixdero.goldminer;

/**
 * The app object (mojo App). init registers it as Clock.sessionState and Engine.game and makes the
 * GameView that the engine sends events and frames to. The hooks return 0 unless overridden.
 */
class SessionData {
    public SessionData init() {
        if (Clock.sessionState != null) TextUtil.fatalError("App has already been created");
        Clock.sessionState = this;
        Engine.game = this;
        Clock.playerState = new GameView();
        Clock.engine.setListener(Clock.playerState);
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
        Clock.resetStatus();
        return 0;
    }

    public int onBack() {
        onExit();
        return 0;
    }
}

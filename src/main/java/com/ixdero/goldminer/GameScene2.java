package com.ixdero.goldminer;

/**
 * Scene base of GameScene3: the virtual screen, start-up, the loading screen, the per-frame
 * touch mapping and the shared state panels (GameState.moneyBonusPanel, dailyBonusPanel,
 * tutorialPanel, helpPanel).
 */
class GameScene2 {
    int screenWidth = 0;
    int screenHeight = 0;
    boolean ready = false;
    boolean needsInit = false;

    public GameScene2 self() {
        return this;
    }

    public void setScreenSize(int w, int h) {
        this.screenWidth = w;
        this.screenHeight = h;
    }

    // Creates the state panels, lets the scene load and lay out its panels, then marks it ready.
    public void startUp() {
        // The panels exist before layoutPanels runs. ready is set last, so renderStep does nothing
        // until startUp has finished.
        GameState.moneyBonusPanel = new MoneyBonusScreen().initialize();
        GameState.dailyBonusPanel = new LoginBonusScreen().initialize();
        GameState.tutorialPanel = new TutorialScene().init();
        GameState.helpPanel = new HelpScreen().init();
        this.layoutPanels();
        this.ready = true;
    }

    public void layoutPanels() {
    }

    public void renderLoading() {
        Graphics.setColor(0.0F, 0.0F, 0.0F);
        Graphics.fillRect(0.0F, 0.0F, (float)Clock.getScreenWidth(), (float)Clock.getScreenHeight());
    }

    public int update() {
        return 0;
    }

    // Sets the virtual-resolution matrix (the device clears the frame to black); non-zero while not ready.
    public int renderStep() {
        // 1 tells the caller the frame was not set up.
        if (!this.ready) {
            return 1;
        }
        this.setViewport();
        return 0;
    }

    public int beginScene() {
        return 0;
    }

    // The panels map the pointer through the current matrix, so it holds the virtual-resolution
    // transform while they update.
    public void readTouch() {
        // setScreenSize must have run first, or this divides by zero. For example, a
        // 1280-pixel-wide device with a virtual width of 640 gives scaleX 2.
        Game.scaleX = (float)Clock.getScreenWidth() / (float)this.screenWidth;
        Game.scaleY = (float)Clock.getScreenHeight() / (float)this.screenHeight;
        Game.offsetX = 0.0F;
        Game.offsetY = 0.0F;
        Game.scrollX = 0.0F;
        Game.scrollY = 0.0F;
        Graphics.setMatrix(Game.scaleX, 0.0F, 0.0F, Game.scaleY, Game.offsetX, Game.offsetY);
    }

    // A back press that no panel took this frame is dropped.
    public void endFrame() {
        Game.backEnabled = false;
    }

    public void endTouchFrame() {
        this.endFrame();
    }

    // Resets matrix, clip, colour and alpha between draw layers.
    public void setViewport() {
        this.readTouch();
        Graphics.clipRect(0.0F, 0.0F, (float)Clock.getScreenWidth(), (float)Clock.getScreenHeight());
        Graphics.setColor(255.0F, 255.0F, 255.0F);
        Graphics.setAlpha(1.0F);
    }

    // Touch feedback: a faint circle under the finger while it is down (device pixels).
    public void drawTouchRipple() {
        if (InputState.held(0) == 0) {
            return;
        }
        // Identity matrix, because pointerX and pointerY are device pixels; the matrix stays
        // identity afterwards.
        Graphics.setMatrix(1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
        Graphics.setColor(255.0F, 255.0F, 255.0F);
        Graphics.setAlpha(0.3F);
        Graphics.fillCircle(InputState.pointerX(0), InputState.pointerY(0), 24.0F);
        Graphics.setAlpha(1.0F);
    }

    public void onPause() {
    }

    public void onResume() {
    }
}

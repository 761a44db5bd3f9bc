/*
 * Runs one level of a grid puzzle frame by frame. update() refreshes the panels, eases the board
 * zoom, turns panel button results into return codes, scores a finished level into stars, ages
 * three particle pools, and turns touches into drags, swaps and hand-flag toggles. draw() paints
 * the shaken board and also changes game state: it advances per-cell timers for fades, popups,
 * line bursts, upgrades and swap slides, then draws the panels on top. Both methods share static
 * state in Assets and GameState. chooseBoardType() sets a target zoom that updateIntro() eases
 * toward over 30 frames, and loadResources() must run before the first update because
 * completeSound is null until then.
 */
package com.ixdero.goldminer;

/**
 * Screen that runs one level: it lays out and draws the board, handles touch input on it, and
 * drives the header, timer, info, game-over and success panels stacked on top. The board has 9
 * columns and 11 rows stored flat as row * 9 + column, so indices run 0 to 98.
 */
class GameLevelScreen extends SwingingSprite {
    /**
     * Clock time at which the intro shake began. draw() shakes the board while Clock.now() minus
     * this is under 500, and resetTimers() moves it 15000 into the past so that window is already
     * closed.
     */
    static int lastShakeTime;
    /**
     * Vertical offset added to shakeY on every draw, so it moves the whole drawn board, the cell
     * centers and GameState.cursorY together.
     */
    static int baseOffsetY;
    /**
     * Horizontal shake offset for the current draw: a random integer during the shake window,
     * otherwise 0.
     */
    static int shakeX;
    /**
     * Vertical shake offset for the current draw, with baseOffsetY added on top after the random
     * part is chosen.
     */
    static int shakeY;
    /**
     * Stays null until loadResources() runs, and is played when a level's completion check passes,
     * so update() needs loadResources() to have run first.
     */
    SoundEffect completeSound;
    /**
     * Panel whose result 3 either moves on to the next level or, at level 999, makes update()
     * return 55.
     */
    LevelIntroScreen successPanel;
    /**
     * Timer whose triggered and elapsed flags gate the end-of-level check; draw() calls tickDown()
     * on it every frame.
     */
    BoardTimer boardTimer;
    /**
     * Panel whose results 100, 3 and 10 make update() return 44, 33 and 10.
     */
    GameOverScreen gameOverPanel;
    /**
     * Card whose non-zero update result starts the level clock.
     */
    LevelInfoScreen infoPanel;
    TimedDoneScreen header;
    /**
     * Frame counter for the zoom easing, running from 0 to 30; chooseBoardType() sets it back to 0
     * to restart the ease.
     */
    int introFrame;
    /**
     * Change in scale from fadeStart to the target zoom, not the target itself; for example, a
     * start of 0.98 and a target of 0.47 give -0.51.
     */
    float fadeOffset;
    /**
     * Zoom at the moment chooseBoardType() last ran, used as the start point of the ease.
     */
    float fadeStart;
    /**
     * True from a touch start on a draggable cell until the touch is released.
     */
    boolean selecting;

    /**
     * Creates the four panels and the board timer; sounds and sprites are only loaded later by
     * loadResources().
     */
    GameLevelScreen() {
        this.completeSound = null;
        this.header = new TimedDoneScreen().init();
        this.gameOverPanel = new GameOverScreen().activate();
        this.successPanel = new LevelIntroScreen().init();
        this.infoPanel = new LevelInfoScreen().init();
        this.boardTimer = new BoardTimer().init();
        this.introFrame = 0;
        this.fadeStart = 0.0f;
        this.fadeOffset = 0.0f;
        this.selecting = false;
    }

    /**
     * Calls super.self() and returns this, so construction can be chained the same way the
     * constructor chains init() on the panels.
     */
    public final GameLevelScreen init() {
        super.self();
        return this;
    }

    // Picks the board zoom from how close the used cells come to the edges
    public final void chooseBoardType() {
        boolean big = false;
        boolean medium = false;
        boolean small = false;
        for (int y = 0; y <= 8; y++) {
            for (int x = 0; x <= 10; x++) {
                // Two in from the edge means columns 2 and 6 or rows 2 and 8. Both pairs are
                // symmetric because the columns run 0 to 8 and the rows run 0 to 10.
                if (Assets.cells[(x * 9) + y] && (y == 2 || y == 6 || x == 2 || x == 8)) {
                    small = true;
                }
                if (Assets.cells[(x * 9) + y] && (y == 1 || y == 7 || x == 1 || x == 9)) {
                    medium = true;
                }
                if (Assets.cells[(x * 9) + y] && (y == 0 || y == 8 || x == 0 || x == 10)) {
                    big = true;
                }
            }
        }
        // Every branch resets introFrame and takes the current scaleX as the start, so the ease
        // always continues from the zoom on screen, even if a previous ease had not finished.
        float targetScale;
        if (big) {
            Assets.boardType = 4;
            introFrame = 0;
            fadeStart = scaleX;
            targetScale = 0.47f;
        } else if (medium) {
            Assets.boardType = 3;
            introFrame = 0;
            fadeStart = scaleX;
            targetScale = 0.57f;
        } else if (small) {
            Assets.boardType = 2;
            introFrame = 0;
            fadeStart = scaleX;
            targetScale = 0.72f;
        } else {
            Assets.boardType = 1;
            introFrame = 0;
            fadeStart = scaleX;
            targetScale = 0.98f;
        }
        // Worked case: scaleX 0.72 with a used cell in column 1 gives target 0.57 and offset
        // -0.15, so updateIntro() zooms out from 0.72 to 0.57 over 30 frames.
        fadeOffset = targetScale - scaleX;
    }

    @Override
    public final int update() {
        super.prepareHitTest();
        // While the screen is inactive, all game-state work is skipped, but super.update() below
        // still runs.
        if (!inactive) {
            // screensDone is true only while neither the game-over panel nor the success panel is
            // showing.
            if (!gameOverPanel.inactive || !successPanel.inactive) {
                Assets.screensDone = false;
            } else {
                Assets.screensDone = true;
            }
            GameState.rewardAnim.update();
            // The flag is cleared before the zoom is recomputed, so each request triggers exactly
            // one chooseBoardType() call.
            if (Assets.needsLayout) {
                Assets.needsLayout = false;
                chooseBoardType();
            }
            // The ease runs before Assets.update() so that Assets sees this frame's zoom rather
            // than the previous one.
            updateIntro();
            Assets.update(scaleX);
            // The panels get the inverse of the board zoom, so panel scale times board scale stays
            // 1; for example, a zoom of 0.5 gives the panels a scale of 2.0.
            header.scale = 1.0f / scaleX;
            header.update();
            infoPanel.zoom = 1.0f / scaleX;
            // Any non-zero result from the info card (PLAY) starts the level clock. Only level 0
            // and level 1 then open their tutorial page.
            if (infoPanel.update() != 0) {
                Assets.levelStartTime = Clock.now();
                int levelIdx = Assets.levelIndex;
                if (levelIdx == 0) {
                    GameState.tutorialPanel.setPage(0);
                } else if (levelIdx == 1) {
                    GameState.tutorialPanel.setPage(1);
                }
                // Returning here skips the rest of the frame, including super.update() and all
                // board input, for the frame in which PLAY was pressed.
                super.endDrawRestore();
                return 0;
            }
            boardTimer.scale = 1.0f / scaleX;
            boardTimer.update();
            gameOverPanel.scale = 1.0f / scaleX;
            // This is read before the success panel is handled, so a game-over button wins if both
            // panels report in the same frame.
            int buttonResult = gameOverPanel.update();
            if (buttonResult == 100) {
                super.endDrawRestore();
                return 44;
            }
            // Clears the focused cell, with a timeout large enough to effectively switch focus
            // off, and starts a bounce on the panel before returning 33.
            if (buttonResult == 3) {
                Assets.focusCell = -1;
                Assets.focusTimeout = 100000000;
                gameOverPanel.bounceOnce(0, 0, 15);
                super.endDrawRestore();
                return 33;
            }
            if (buttonResult == 10) {
                super.endDrawRestore();
                return 10;
            }
            // onAdvance() is held back until the success panel has gone inactive, so it runs on a
            // later frame than the level switch that set advancePending.
            if (GameState.advancePending && successPanel.inactive) {
                GameState.advancePending = false;
                GameState.onAdvance();
            }
            successPanel.scale = 1.0f / scaleX;
            int successResult = successPanel.update();
            // Result 3 logs the event. Below level 999 it moves to the next level: it bumps
            // levelIndex, zeroes that level's score, loads and prepares it, and returns 0 with the
            // panel still in charge of its own exit. levelScores must therefore have a slot at the
            // incremented index. At level 999 the scoreboard is only reset and 55 is returned.
            if (successResult == 3) {
                GameState.remote.logItem("LevelSucess");
                if (Assets.levelIndex != 999) {
                    GameState.advancePending = true;
                    Assets.levelIndex++;
                    Assets.levelScores[Assets.levelIndex] = 0;
                    Assets.loadLevel(Assets.levelIndex);
                    GameState.prepareLevel();
                    GameState.scoreBoard.reset();
                    super.endDrawRestore();
                    return 0;
                }
                GameState.scoreBoard.reset();
                super.endDrawRestore();
                return 55;
            }
            // Once a hint has been pending for more than 300 clock units, the info panel slides in
            // one time and the flag is cleared.
            if (!(!Assets.hintPending || Clock.now() - Assets.hintStart <= 300)) {
                Assets.hintPending = false;
                infoPanel.showResult = false;
                infoPanel.startLeft(26, 0, 15);
            }
            // The timer only fires while the board is idle, meaning neither busy nor dirty, so it
            // never interrupts a running cascade. Goal type 7 also drops the focused cell at that
            // moment.
            if (boardTimer.triggered && !Assets.busy && !Assets.boardDirty) {
                boardTimer.fire();
                Assets.pendingCheck = true;
                if (Assets.goalType == 7) {
                    Assets.focusCell = -1;
                    Assets.focusTimeout = 100000000;
                }
            }
            // The completion check waits until the timer has elapsed and the board is idle again,
            // so scoring happens after all effects have settled.
            if (Assets.pendingCheck && !Assets.busy && !Assets.boardDirty && boardTimer.elapsed) {
                Assets.pendingCheck = false;
                completeSound.playFrom(5, 0);
                GameState.bonusStep = 0;
                GameState.bonusArmed = false;
                GameState.hasStar = true;
                // The 1.5 multiplier means a score of two-thirds of scoreMax already gives a ratio
                // of 1, and the small term keeps the result finite when scoreMax is 0. For
                // example, score 60 of 100 gives 0.9, which is clamped to at most 1.
                float ratio = (Assets.score * 1.50001f) / (Assets.scoreMax + 0.00001f);
                if (ratio > 1.0f) {
                    ratio = 1.0f;
                }
                TextUtil.print("STAR=" + String.valueOf(ratio));
                // Three stars need a ratio over 0.75, that is, a score over half of scoreMax. For
                // example, 60 of 100 gives 0.9 and 3 stars.
                if (ratio > 0.75f) {
                    Assets.starIndexes[Assets.levelIndex] = 3;
                }
                // Two stars cover ratios above 0.3 up to 0.75, that is, a score over a fifth of
                // scoreMax. For example, 40 of 100 gives 0.6 and 2 stars.
                if (ratio <= 0.75f && ratio > 0.3f) {
                    Assets.starIndexes[Assets.levelIndex] = 2;
                }
                // Together the three tests cover every ratio without overlap, so exactly one star
                // count is stored. For example, 15 of 100 gives 0.225 and 1 star.
                if (ratio <= 0.3f) {
                    Assets.starIndexes[Assets.levelIndex] = 1;
                }
                // The panel receives the star count just stored and the score multiplied by 100,
                // truncated to an int.
                successPanel.start(Assets.starIndexes[Assets.levelIndex], (int) (Assets.score * 100.0f));
                successPanel.finished = false;
                successPanel.startLeft(26, 0, 15);
            }
            // showResult is cleared at once, so this block runs one time per game-over signal even
            // though gameOver stays set.
            if (Assets.gameOver && Assets.showResult) {
                Assets.showResult = false;
                GameState.scoreBoard.score += 5;
                GameState.bonusStep++;
                // The threshold is a random float in the 3 to 6 range, truncated; for example, a
                // draw of 4.7 gives 4, so the bonus arms once bonusStep reaches 5.
                if (GameState.bonusStep > ((int) LcgRandom.nextFloatInRange(3.0f, 6.0f))) {
                    GameState.bonusArmed = true;
                }
                // shownAt is only stamped when the panel was hidden, so showing an already visible
                // panel again keeps its original time.
                if (gameOverPanel.inactive) {
                    gameOverPanel.shownAt = Clock.now();
                }
                gameOverPanel.rewardPending = false;
                gameOverPanel.startLeft(26, 0, 15);
            }
            // Only introReady is cleared, so the intro runs one time per introReady signal while
            // introPending stays set. It marks the board busy, forces the board timer to trigger,
            // slides the header in and starts the shake window read by draw().
            if (Assets.introPending && Assets.introReady) {
                Assets.introReady = false;
                GameState.scoreBoard.score = 0;
                Assets.busy = true;
                Assets.busyStart = Clock.now();
                boardTimer.triggered = true;
                header.done = false;
                header.shownAt = Clock.now();
                header.startLeft(26, 0, 15);
                lastShakeTime = Clock.now();
            }
            // Age the particles, drop the dead ones and move the rest under gravity
            PainterFactory painter = new PainterFactory().init();
            // Each pool is rebuilt every frame. Living particles are moved and handed to a fresh
            // PainterFactory, which then replaces the pool, so dead particles are dropped simply
            // by not being passed on.
            for (ParticleIterator pit2 = Assets.particlesA.createHandler(); pit2.hasNext(); ) {
                Particle particle = pit2.next();
                // Life falls by 0.01 per update and is floored at 0, so a particle starting at 1.0
                // lasts about 100 updates.
                particle.life = MathUtil.max(particle.life - 0.01f, 0.0f);
                if (particle.life <= 0.0f) {
                    continue;
                }
                // Velocity changes before position, so gravity affects this frame's movement; for
                // example, vy 0 becomes 0.25 and y moves down 0.25 at once.
                particle.vy += 0.25f;
                particle.x += particle.vx;
                particle.y += particle.vy;
                painter.createPainter(particle);
            }
            Assets.particlesA = painter;
            PainterFactory painter2 = new PainterFactory().init();
            for (ParticleIterator pit3 = Assets.particlesB.createHandler(); pit3.hasNext(); ) {
                Particle particle2 = pit3.next();
                particle2.life = MathUtil.max(particle2.life - 0.01f, 0.0f);
                if (particle2.life <= 0.0f) {
                    continue;
                }
                particle2.vy += 0.25f;
                particle2.x += particle2.vx;
                particle2.y += particle2.vy;
                painter2.createPainter(particle2);
            }
            Assets.particlesB = painter2;
            PainterFactory painter3 = new PainterFactory().init();
            for (ParticleIterator pit4 = Assets.particlesC.createHandler(); pit4.hasNext(); ) {
                Particle particle3 = pit4.next();
                particle3.life = MathUtil.max(particle3.life - 0.01f, 0.0f);
                if (particle3.life <= 0.0f) {
                    continue;
                }
                // This pool falls faster, gaining 0.4 per frame instead of 0.25.
                particle3.vy += 0.4f;
                particle3.x += particle3.vx;
                particle3.y += particle3.vy;
                painter3.createPainter(particle3);
            }
            Assets.particlesC = painter3;
        }
        // The base class result is returned at the end; a value of 1 is what starts the tap
        // handling below.
        int result = super.update();
        if (!inactive) {
            // Board input is only read in state 0. draw() sets states 5 and 6 while bursts and
            // swaps run, which locks input until Assets moves the state back.
            if (Assets.state == 0) {
                // Cells are hit-tested as 100-pixel squares with strict bounds at
                // cropLeft+30+column*100 and cropTop+230+row*100. For example, deltaX at
                // cropLeft+175 falls in column 1 (130 to 230), and a point exactly on a border
                // hits no cell. A drag can only start on a used cell that has no kindA, kindB or
                // kindC and a level below 11.
                if (InputState.touchStarted(0) != 0) {
                    for (int x2 = 0; x2 <= 8; x2++) {
                        for (int y2 = 0; y2 <= 10; y2++) {
                            if (this.deltaX > cropLeft + 30 + (x2 * 100) && deltaY > cropTop + 230 + (y2 * 100) && this.deltaX < cropLeft + 30 + (x2 * 100) + 100.0f && deltaY < cropTop + 230 + (y2 * 100) + 100.0f && Assets.cells[(y2 * 9) + x2] && Assets.kindC[(y2 * 9) + x2] == 0 && Assets.kindB[(y2 * 9) + x2] == 0 && Assets.kindA[(y2 * 9) + x2] == 0 && Assets.cellLevel[(y2 * 9) + x2] < 11) {
                                this.selecting = true;
                                Assets.dragCell = (y2 * 9) + x2;
                            }
                        }
                    }
                } else if (InputState.touchHeld(0) != 0) {
                    boolean wasSelecting = this.selecting;
                } else {
                    // On release, the drop target must be used, have no kindB or kindC, have no
                    // hand flag and differ from the source; kindA is allowed here, unlike at drag
                    // start.
                    if (this.selecting) {
                        for (int x3 = 0; x3 <= 8; x3++) {
                            for (int y3 = 0; y3 <= 10; y3++) {
                                if (this.deltaX > cropLeft + 30 + (x3 * 100) && deltaY > cropTop + 230 + (y3 * 100) && this.deltaX < cropLeft + 30 + (x3 * 100) + 100.0f && deltaY < cropTop + 230 + (y3 * 100) + 100.0f) {
                                    if (Assets.cells[(y3 * 9) + x3] && Assets.kindC[(y3 * 9) + x3] == 0 && Assets.kindB[(y3 * 9) + x3] == 0 && !Assets.handSlots[(y3 * 9) + x3] && Assets.dragCell != (y3 * 9) + x3) {
                                        Assets.swapTarget = (y3 * 9) + x3;
                                        Assets.swapSource = Assets.dragCell;
                                        // The slide starts at the target's center. After the swap
                                        // below, the source cell holds the target's old level, so
                                        // draw() shows that content moving from the target to the
                                        // source.
                                        Assets.swapX = Assets.cellX[Assets.swapTarget];
                                        Assets.swapY = Assets.cellY[Assets.swapTarget];
                                        // The levels are exchanged immediately; only the motion is
                                        // animated, and draw() may swap them back when the slide
                                        // ends.
                                        int temp = Assets.cellLevel[Assets.swapTarget];
                                        Assets.cellLevel[Assets.swapTarget] = Assets.cellLevel[Assets.dragCell];
                                        Assets.cellLevel[Assets.dragCell] = temp;
                                        // Drag start does not check hand flags, so the source may
                                        // carry one. It is cleared here together with flagCount so
                                        // the count keeps matching the number of set slots.
                                        if (Assets.handSlots[Assets.dragCell]) {
                                            Assets.handSlots[Assets.dragCell] = false;
                                            Assets.flagCount--;
                                        }
                                        Assets.swapActive = true;
                                        Assets.swapBlocked = false;
                                        Assets.swapReady = true;
                                    }
                                    Assets.dragCell = -1;
                                }
                            }
                        }
                    }
                    // The drag always ends on release, whether or not the pointer was over a valid
                    // target.
                    Assets.dragCell = -1;
                    this.selecting = false;
                }
            }
            // A tap is ignored while any of the eleven listed key codes is held. Within the loop,
            // x4 is the column and y4 the row.
            if (result == 1) {
                for (int x4 = 0; x4 <= 8; x4++) {
                    for (int y4 = 0; y4 <= 10; y4++) {
                        if (Assets.state == 0 && this.deltaX > cropLeft + 30 + (x4 * 100) && deltaY > cropTop + 230 + (y4 * 100) && this.deltaX < cropLeft + 30 + (x4 * 100) + 100.0f && deltaY < cropTop + 230 + (y4 * 100) + 100.0f) {
                            if (!(InputState.keyState(49) != 0 || InputState.keyState(50) != 0 || InputState.keyState(51) != 0 || InputState.keyState(52) != 0 || InputState.keyState(53) != 0 || InputState.keyState(54) != 0 || InputState.keyState(13) != 0 || InputState.keyState(48) != 0 || InputState.keyState(57) != 0 || InputState.keyState(56) != 0 || InputState.keyState(55) != 0)) {
                                // Tapping a bonus cell triggers it with bonusType equal to level
                                // minus 10; for example, level 13 gives type 3. Levels above 15 do
                                // nothing, and the inner bounds check repeats the outer one.
                                if (Assets.cells[(y4 * 9) + x4] && Assets.cellLevel[(y4 * 9) + x4] > 10) {
                                    if (this.deltaX > cropLeft + 30 + (x4 * 100) && deltaY > cropTop + 230 + (y4 * 100) && this.deltaX < cropLeft + 30 + (x4 * 100) + 100.0f && deltaY < cropTop + 230 + (y4 * 100) + 100.0f) {
                                        if (Assets.cellLevel[(y4 * 9) + x4] == 11) {
                                            Assets.bonusType[(y4 * 9) + x4] = 1;
                                            Assets.boardDirty = true;
                                        }
                                        if (Assets.cellLevel[(y4 * 9) + x4] == 12) {
                                            Assets.bonusType[(y4 * 9) + x4] = 2;
                                            Assets.boardDirty = true;
                                        }
                                        if (Assets.cellLevel[(y4 * 9) + x4] == 13) {
                                            Assets.bonusType[(y4 * 9) + x4] = 3;
                                            Assets.boardDirty = true;
                                        }
                                        if (Assets.cellLevel[(y4 * 9) + x4] == 14) {
                                            Assets.bonusType[(y4 * 9) + x4] = 4;
                                            Assets.boardDirty = true;
                                        }
                                        if (Assets.cellLevel[(y4 * 9) + x4] == 15) {
                                            Assets.bonusType[(y4 * 9) + x4] = 5;
                                            Assets.boardDirty = true;
                                        }
                                    }
                                } else if (Assets.cells[(y4 * 9) + x4] && Assets.kindC[(y4 * 9) + x4] == 0 && Assets.kindB[(y4 * 9) + x4] == 0) {
                                    if (Assets.handSlots[(y4 * 9) + x4]) {
                                        Assets.handSlots[(y4 * 9) + x4] = false;
                                        Assets.flagCount--;
                                        Assets.flagSound.playAt(0, 0);
                                        Assets.selectedCell = -1;
                                    } else if (Assets.extraHands - Assets.flagCount <= 0) {
                                        if (Assets.selectedCell == (y4 * 9) + x4) {
                                            Assets.selectedHandSlot = (y4 * 9) + x4;
                                            Assets.selectedCell = -1;
                                            Assets.buyHandRequested = true;
                                        } else {
                                            Assets.selectSound.playAt(0, 0);
                                            Assets.handFlashStart = Clock.now();
                                            Assets.selectedCell = (y4 * 9) + x4;
                                        }
                                    } else {
                                        Assets.handSlots[(y4 * 9) + x4] = true;
                                        Assets.flagCount++;
                                        Assets.flagSound.playAt(0, 0);
                                        Assets.selectedCell = -1;
                                    }
                                }
                            }
                            // This runs for any state-0 tap over a cell, even when a key blocked
                            // the action, and restarts the zoom ease. If the target zoom equals
                            // the current one, the offset is 0 and nothing moves.
                            chooseBoardType();
                        }
                    }
                }
            }
        }
        super.finishDraw();
        return result;
    }

    @Override
    public final int draw() {
        if (!inactive && super.draw() != 0) {
            // Shake the board for a short while after the intro starts
            if (Clock.now() - lastShakeTime < 500) {
                // Each axis gets a float from the range truncated to an int, giving a different
                // offset every frame during the window.
                shakeX = (int) LcgRandom.nextFloatInRange(-10.0f, 10.0f);
                shakeY = (int) LcgRandom.nextFloatInRange(-10.0f, 10.0f);
            } else {
                shakeX = 0;
                shakeY = 0;
            }
            shakeY += baseOffsetY;
            // Steps the flag animation frame through 0, 1, 2 at most once per 100 clock units, for
            // example at 0, 101 and 202.
            if (Clock.now() - Assets.animTime > 100) {
                Assets.animTime = Clock.now();
                Assets.animFrame++;
                if (Assets.animFrame > 2) {
                    Assets.animFrame = 0;
                }
            }
            // The board origin is (30, 230) plus shake; cell corners are 100 apart and centers sit
            // a further 50 in.
            int baseX = shakeX + 30;
            int baseY = shakeY + 230;
            GameState.cursorX = (int) (cropLeft + baseX);
            GameState.cursorY = (int) (cropTop + baseY);
            Graphics.setRgb(Assets.bgRed, Assets.bgGreen, Assets.bgBlue);
            for (int x = 0; x <= 8; x++) {
                for (int y = 0; y <= 10; y++) {
                    // Cell centers are recomputed every frame, shake included. Swap starts in
                    // update() and every effect below read these arrays, so they always hold the
                    // last drawn position. For example, with no shake, column 2 row 3 is at
                    // cropLeft+280, cropTop+580.
                    Assets.cellX[(y * 9) + x] = (int) (cropLeft + 50.0f + baseX + (x * 100));
                    Assets.cellY[(y * 9) + x] = (int) (cropTop + 50.0f + baseY + (y * 100));
                    // Used cells get the fill sprite. An empty cell gets a corner piece for each
                    // pair of used orthogonal neighbours that meet at a corner, and the edge tests
                    // stop reads from outside the row or column.
                    if (Assets.cells[(y * 9) + x]) {
                        Assets.filledSprite.draw(cropLeft + 50.0f + baseX + (x * 100), cropTop + 50.0f + baseY + (y * 100));
                    } else {
                        boolean top = y != 0 && Assets.cells[((y - 1) * 9) + x];
                        boolean bottom = y != 10 && Assets.cells[((y + 1) * 9) + x];
                        boolean left = x != 0 && Assets.cells[(y * 9) + x + -1];
                        boolean right = x != 8 && Assets.cells[(y * 9) + x + 1];
                        // The top-right corner uses the sprite as is; the other three rotate it by
                        // -90, -180 and -270 degrees.
                        if (top && right) {
                            Assets.cornerSprite.draw(cropLeft + 50.0f + baseX + (x * 100), cropTop + 50.0f + baseY + (y * 100));
                        }
                        if (right && bottom) {
                            Assets.cornerSprite.drawTransformed(cropLeft + 50.0f + baseX + (x * 100), cropTop + 50.0f + baseY + (y * 100), -90.0f, 1.0f, 1.0f);
                        }
                        if (bottom && left) {
                            Assets.cornerSprite.drawTransformed(cropLeft + 50.0f + baseX + (x * 100), cropTop + 50.0f + baseY + (y * 100), -180.0f, 1.0f, 1.0f);
                        }
                        if (left && top) {
                            Assets.cornerSprite.drawTransformed(cropLeft + 50.0f + baseX + (x * 100), cropTop + 50.0f + baseY + (y * 100), -270.0f, 1.0f, 1.0f);
                        }
                    }
                    Graphics.setAlpha(1.0f);
                }
            }
            // The darker shade takes 20 from each channel and floors at 0; for example, (15, 100,
            // 200) becomes (0, 80, 180).
            int dr = Assets.bgRed - 20;
            int dg = Assets.bgGreen - 20;
            int db = Assets.bgBlue - 20;
            if (dr < 0) {
                dr = 0;
            }
            if (dg < 0) {
                dg = 0;
            }
            if (db < 0) {
                db = 0;
            }
            Graphics.setRgb(dr, dg, db);
            Assets.layout(scaleX, scaleY);

            for (int x2 = 0; x2 <= 8; x2++) {
                for (int y2 = 0; y2 <= 10; y2++) {
                    // Layers for each used cell, bottom to top: background square, faint size
                    // sprite for kindA, normal content, kindA icon, kindB icon, edge pieces, kindC
                    // icon, bonus content (level over 10), hand flag and selection. Squares and
                    // icons are placed at the cell's top-left corner, content at its center.
                    if (Assets.cells[(y2 * 9) + x2]) {
                        Graphics.setRgb(Assets.bgRed, Assets.bgGreen, Assets.bgBlue);
                        Graphics.fillRect(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100), 100.0f, 100.0f);
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        // The size sprite is drawn at 20 percent opacity and opacity is reset
                        // right after, so only this layer is faint.
                        Graphics.setAlpha(0.2f);
                        if (Assets.kindA[(y2 * 9) + x2] != 0) {
                            if (Assets.sizeKind[(y2 * 9) + x2] == 1) {
                                Assets.sizeSprites[1].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                            } else if (Assets.sizeKind[(y2 * 9) + x2] == 2) {
                                Assets.sizeSprites[2].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                            } else if (Assets.sizeKind[(y2 * 9) + x2] == 3) {
                                Assets.sizeSprites[3].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                            }
                        }
                        Graphics.setAlpha(1.0f);
                        if (Assets.cellLevel[(y2 * 9) + x2] < 11) {
                            Graphics.setColor(255.0f, 255.0f, 255.0f);
                            // Cells being dragged, swapped or sliding back are skipped here and
                            // drawn at their moving positions in the later pass, which avoids a
                            // second copy at the resting spot.
                            if (Assets.dragCell != (y2 * 9) + x2 && Assets.swapSource != (y2 * 9) + x2 && Assets.returnCellA != (y2 * 9) + x2 && Assets.returnCellB != (y2 * 9) + x2) {
                                Assets.drawCell((y2 * 9) + x2, cropLeft + 50.0f + baseX + (x2 * 100), cropTop + 50.0f + baseY + (y2 * 100));
                            }
                        }
                        if (Assets.kindA[(y2 * 9) + x2] == 1) {
                            Assets.kindAIcons[1].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindA[(y2 * 9) + x2] == 2) {
                            Assets.kindAIcons[2].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindA[(y2 * 9) + x2] == 3) {
                            Assets.kindAIcons[3].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if (Assets.kindB[(y2 * 9) + x2] == 3) {
                            Assets.kindBIcons[3].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindB[(y2 * 9) + x2] == 2) {
                            Assets.kindBIcons[2].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindB[(y2 * 9) + x2] == 1) {
                            Assets.kindBIcons[1].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        // Each of the five mask bits 1, 2, 4, 8 and 16 adds its own edge sprite,
                        // so several can show on one cell.
                        if ((Assets.edgeMask[(y2 * 9) + x2] & 1) != 0) {
                            Assets.edgeSprites[0].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if ((Assets.edgeMask[(y2 * 9) + x2] & 2) != 0) {
                            Assets.edgeSprites[1].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if ((Assets.edgeMask[(y2 * 9) + x2] & 4) != 0) {
                            Assets.edgeSprites[2].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if ((Assets.edgeMask[(y2 * 9) + x2] & 8) != 0) {
                            Assets.edgeSprites[3].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if ((Assets.edgeMask[(y2 * 9) + x2] & 16) != 0) {
                            Assets.edgeSprites[4].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        if (Assets.kindC[(y2 * 9) + x2] == 3) {
                            Assets.kindCIcons[3].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindC[(y2 * 9) + x2] == 2) {
                            Assets.kindCIcons[2].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        } else if (Assets.kindC[(y2 * 9) + x2] == 1) {
                            Assets.kindCIcons[1].draw(cropLeft + baseX + (x2 * 100), cropTop + baseY + (y2 * 100));
                        }
                        // Bonus cells are drawn after every overlay so they sit on top of icons
                        // and edges.
                        if (Assets.cellLevel[(y2 * 9) + x2] > 10) {
                            Graphics.setColor(255.0f, 255.0f, 255.0f);
                            Assets.drawCell((y2 * 9) + x2, cropLeft + 50.0f + baseX + (x2 * 100), cropTop + 50.0f + baseY + (y2 * 100));
                        }
                        if (Assets.handSlots[(y2 * 9) + x2]) {
                            Assets.animFrames[Assets.animFrame].draw(cropLeft + 50.0f + baseX + (x2 * 100), cropTop + 50.0f + baseY + (y2 * 100));
                        }
                        if (Assets.selectedCell == (y2 * 9) + x2) {
                            // selectColor is used as the opacity of the selection sprite.
                            Graphics.setAlpha(Assets.selectColor);
                            Assets.selectSprite.draw(cropLeft + 50.0f + baseX + (x2 * 100), cropTop + 50.0f + baseY + (y2 * 100));
                            Graphics.setAlpha(1.0f);
                        }
                    }
                }
            }
            // Effects run in a second pass after every cell is painted, so they appear above the
            // whole board.
            for (int x3 = 0; x3 <= 8; x3++) {
                for (int y3 = 0; y3 <= 10; y3++) {
                    // The fade timer drops 5 per frame and the sprite rises by 100 minus the
                    // timer; for example, 100 becomes 95 with a 5-pixel rise. The fade scale drops
                    // 0.04 per frame and is used as opacity, so 1.0 reaches 0 after 25 frames.
                    if (Assets.fadeTimer[(y3 * 9) + x3] > 0) {
                        Assets.fadeTimer[(y3 * 9) + x3] = Assets.fadeTimer[(y3 * 9) + x3] - 5;
                        Assets.fadeScale[(y3 * 9) + x3] = Assets.fadeScale[(y3 * 9) + x3] - 0.04f;
                        Graphics.setAlpha(Assets.fadeScale[(y3 * 9) + x3]);
                        Assets.sizeSprites[4].draw(cropLeft + baseX + (x3 * 100), -(100 - Assets.fadeTimer[(y3 * 9) + x3]) + cropTop + baseY + (y3 * 100));
                        Graphics.setAlpha(1.0f);
                    }
                    if (Assets.popupTicks[(y3 * 9) + x3] > 0) {
                        SpriteImage sprite;
                        float sx;
                        int sy;
                        // Popups of the kind tied to goalType minus 3 move by their velocity and
                        // fade 0.05 per frame in their last 40 ticks. All others rise 5 pixels per
                        // frame and fade 0.1 in their last 10. Opacity is floored at 0 in both
                        // cases.
                        if ((Assets.goalType - 3) == Assets.popupKind[(y3 * 9) + x3]) {
                            Assets.popupTicks[(y3 * 9) + x3] = Assets.popupTicks[(y3 * 9) + x3] - 1;
                            // Positions are cast to int every frame, so fractional velocity is
                            // lost at each step.
                            Assets.popupY[(y3 * 9) + x3] = (int) (Assets.popupY[(y3 * 9) + x3] + Assets.popupVy[(y3 * 9) + x3]);
                            Assets.popupX[(y3 * 9) + x3] = (int) (Assets.popupX[(y3 * 9) + x3] + Assets.popupVx[(y3 * 9) + x3]);
                            if (Assets.popupTicks[(y3 * 9) + x3] < 40) {
                                Assets.popupAlpha[(y3 * 9) + x3] = Assets.popupAlpha[(y3 * 9) + x3] - 0.05f;
                                if (Assets.popupAlpha[(y3 * 9) + x3] < 0.0f) {
                                    Assets.popupAlpha[(y3 * 9) + x3] = 0.0f;
                                }
                            }
                            Graphics.setAlpha(Assets.popupAlpha[(y3 * 9) + x3]);
                            sprite = Assets.sizeSprites[Assets.popupKind[(y3 * 9) + x3]];
                            sx = Assets.popupX[(y3 * 9) + x3];
                            sy = Assets.popupY[(y3 * 9) + x3];
                        } else {
                            Assets.popupTicks[(y3 * 9) + x3] = Assets.popupTicks[(y3 * 9) + x3] - 1;
                            Assets.popupY[(y3 * 9) + x3] = Assets.popupY[(y3 * 9) + x3] - 5;
                            if (Assets.popupTicks[(y3 * 9) + x3] < 10) {
                                Assets.popupAlpha[(y3 * 9) + x3] = Assets.popupAlpha[(y3 * 9) + x3] - 0.1f;
                                if (Assets.popupAlpha[(y3 * 9) + x3] < 0.0f) {
                                    Assets.popupAlpha[(y3 * 9) + x3] = 0.0f;
                                }
                            }
                            Graphics.setAlpha(Assets.popupAlpha[(y3 * 9) + x3]);
                            sprite = Assets.sizeSprites[Assets.popupKind[(y3 * 9) + x3]];
                            sx = Assets.popupX[(y3 * 9) + x3];
                            sy = Assets.popupY[(y3 * 9) + x3];
                        }
                        sprite.draw(sx, sy);
                        Graphics.setAlpha(1.0f);
                    }
                    // The burst draws a white 100-by-100 square centered on the cell, rotated by
                    // the burst angle and stretched by factors built from burstBase and the
                    // remaining ticks. It then counts down one tick per frame.
                    if (Assets.burstTicks[(y3 * 9) + x3] > 0) {
                        Graphics.save();
                        Graphics.translate(Assets.cellX[(y3 * 9) + x3], Assets.cellY[(y3 * 9) + x3]);
                        Graphics.rotate(Assets.burstAngle[(y3 * 9) + x3]);
                        Graphics.scale((Assets.burstBase + (1 / Assets.burstTicks[(y3 * 9) + x3])) * 5.0f, (Assets.burstTicks[(y3 * 9) + x3] / Assets.burstBase) * 0.5f);
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        Graphics.fillRect(-50.0f, -50.0f, 100.0f, 100.0f);
                        Graphics.restore();
                        Assets.burstTicks[(y3 * 9) + x3] = Assets.burstTicks[(y3 * 9) + x3] - 1;
                        // When the count reaches 0, the cell flashes, its bonus is cleared, state
                        // 5 is set, and the burst cell plus its four neighbours are marked. Only
                        // the topmost layer present is marked: kindC before kindB before kindA.
                        if (Assets.burstTicks[(y3 * 9) + x3] == 0) {
                            Assets.flashTimer[(y3 * 9) + x3] = 7.0f;
                            Assets.bonusType[(y3 * 9) + x3] = 0;
                            Assets.animating = true;
                            Assets.state = 5;
                            if (Assets.kindC[(y3 * 9) + x3] > 0) {
                                Assets.pendingC[(y3 * 9) + x3] = true;
                            }
                            if (!Assets.pendingC[(y3 * 9) + x3] && Assets.kindB[(y3 * 9) + x3] > 0) {
                                Assets.pendingB[(y3 * 9) + x3] = true;
                            }
                            if (!Assets.pendingC[(y3 * 9) + x3] && !Assets.pendingB[(y3 * 9) + x3] && Assets.kindA[(y3 * 9) + x3] > 0) {
                                Assets.pendingA[(y3 * 9) + x3] = true;
                            }
                            // The column tests are needed because index plus 1 at column 8 would
                            // reach column 0 of the next row.
                            if (x3 < 8 && Assets.kindC[(y3 * 9) + x3 + 1] > 0) {
                                Assets.pendingC[(y3 * 9) + x3 + 1] = true;
                            }
                            if (x3 < 8 && !Assets.pendingC[(y3 * 9) + x3 + 1] && Assets.kindB[(y3 * 9) + x3 + 1] > 0) {
                                Assets.pendingB[(y3 * 9) + x3 + 1] = true;
                            }
                            if (x3 < 8 && !Assets.pendingC[(y3 * 9) + x3 + 1] && !Assets.pendingB[(y3 * 9) + x3 + 1] && Assets.kindA[(y3 * 9) + x3 + 1] > 0) {
                                Assets.pendingA[(y3 * 9) + x3 + 1] = true;
                            }
                            if (x3 > 0 && Assets.kindC[(y3 * 9) + x3 + -1] > 0) {
                                Assets.pendingC[(y3 * 9) + x3 + -1] = true;
                            }
                            if (x3 > 0 && !Assets.pendingC[(y3 * 9) + x3 + -1] && Assets.kindB[(y3 * 9) + x3 + -1] > 0) {
                                Assets.pendingB[(y3 * 9) + x3 + -1] = true;
                            }
                            if (x3 > 0 && !Assets.pendingC[(y3 * 9) + x3 + -1] && !Assets.pendingB[(y3 * 9) + x3 + -1] && Assets.kindA[(y3 * 9) + x3 + -1] > 0) {
                                Assets.pendingA[(y3 * 9) + x3 + -1] = true;
                            }
                            if (y3 > 0 && Assets.kindC[((y3 - 1) * 9) + x3] > 0) {
                                Assets.pendingC[((y3 - 1) * 9) + x3] = true;
                            }
                            if (y3 > 0 && !Assets.pendingC[((y3 - 1) * 9) + x3] && Assets.kindB[((y3 - 1) * 9) + x3] > 0) {
                                Assets.pendingB[((y3 - 1) * 9) + x3] = true;
                            }
                            if (y3 > 0 && !Assets.pendingC[((y3 - 1) * 9) + x3] && !Assets.pendingB[((y3 - 1) * 9) + x3] && Assets.kindA[((y3 - 1) * 9) + x3] > 0) {
                                Assets.pendingA[((y3 - 1) * 9) + x3] = true;
                            }
                            if (y3 < 10 && Assets.kindC[((y3 + 1) * 9) + x3] > 0) {
                                Assets.pendingC[((y3 + 1) * 9) + x3] = true;
                            }
                            if (y3 < 10 && !Assets.pendingC[((y3 + 1) * 9) + x3] && Assets.kindB[((y3 + 1) * 9) + x3] > 0) {
                                Assets.pendingB[((y3 + 1) * 9) + x3] = true;
                            }
                            if (y3 < 10 && !Assets.pendingC[((y3 + 1) * 9) + x3] && !Assets.pendingB[((y3 + 1) * 9) + x3] && Assets.kindA[((y3 + 1) * 9) + x3] > 0) {
                                Assets.pendingA[((y3 + 1) * 9) + x3] = true;
                            }
                            // Burst angle picks the line: 0 the row, 90 the column, 45 and -45 the diagonals
                            if (Assets.burstAngle[(y3 * 9) + x3] == 0) {
                                // In the row sweep, each used cell except the burst cell is hit.
                                // Normal cells flash and mark their topmost layer. Bonus cells are
                                // set off with their own type, except that level 11 is first
                                // turned into 12 with type 2; the following check for 12 then
                                // repeats the same values.
                                for (int k = 0; k <= 8; k++) {
                                    if (Assets.cells[(y3 * 9) + k] && (k != x3)) {
                                        if (Assets.cellLevel[(y3 * 9) + k] < 11) {
                                            Assets.flashTimer[(y3 * 9) + k] = 7.0f;
                                            Assets.animating = true;
                                            Assets.state = 5;
                                            if (Assets.kindC[(y3 * 9) + k] > 0) {
                                                Assets.pendingC[(y3 * 9) + k] = true;
                                            }
                                            if (!Assets.pendingC[(y3 * 9) + k] && Assets.kindB[(y3 * 9) + k] > 0) {
                                                Assets.pendingB[(y3 * 9) + k] = true;
                                            }
                                            if (!Assets.pendingC[(y3 * 9) + k] && !Assets.pendingB[(y3 * 9) + k] && Assets.kindA[(y3 * 9) + k] > 0) {
                                                Assets.pendingA[(y3 * 9) + k] = true;
                                            }
                                        } else {
                                            if (Assets.cellLevel[(y3 * 9) + k] == 11) {
                                                Assets.cellLevel[(y3 * 9) + k] = 12;
                                                Assets.bonusType[(y3 * 9) + k] = 2;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(y3 * 9) + k] == 12) {
                                                Assets.bonusType[(y3 * 9) + k] = 2;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(y3 * 9) + k] == 13) {
                                                Assets.bonusType[(y3 * 9) + k] = 3;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(y3 * 9) + k] == 14) {
                                                Assets.bonusType[(y3 * 9) + k] = 4;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(y3 * 9) + k] == 15) {
                                                Assets.bonusType[(y3 * 9) + k] = 5;
                                                Assets.boardDirty = true;
                                            }
                                        }
                                    }
                                }
                            } else if (Assets.burstAngle[(y3 * 9) + x3] == 90) {
                                // In the column sweep, level 12 is turned into 11 with type 1,
                                // while the other bonus levels keep their own type.
                                for (int k2 = 0; k2 <= 10; k2++) {
                                    if (Assets.cells[(k2 * 9) + x3] && (k2 != y3)) {
                                        if (Assets.cellLevel[(k2 * 9) + x3] < 11) {
                                            Assets.flashTimer[(k2 * 9) + x3] = 7.0f;
                                            Assets.animating = true;
                                            Assets.state = 5;
                                            if (Assets.kindC[(k2 * 9) + x3] > 0) {
                                                Assets.pendingC[(k2 * 9) + x3] = true;
                                            }
                                            if (!Assets.pendingC[(k2 * 9) + x3] && Assets.kindB[(k2 * 9) + x3] > 0) {
                                                Assets.pendingB[(k2 * 9) + x3] = true;
                                            }
                                            if (!Assets.pendingC[(k2 * 9) + x3] && !Assets.pendingB[(k2 * 9) + x3] && Assets.kindA[(k2 * 9) + x3] > 0) {
                                                Assets.pendingA[(k2 * 9) + x3] = true;
                                            }
                                        } else {
                                            if (Assets.cellLevel[(k2 * 9) + x3] == 11) {
                                                Assets.bonusType[(k2 * 9) + x3] = 1;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(k2 * 9) + x3] == 12) {
                                                Assets.cellLevel[(k2 * 9) + x3] = 11;
                                                Assets.bonusType[(k2 * 9) + x3] = 1;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(k2 * 9) + x3] == 13) {
                                                Assets.bonusType[(k2 * 9) + x3] = 3;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(k2 * 9) + x3] == 14) {
                                                Assets.bonusType[(k2 * 9) + x3] = 4;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[(k2 * 9) + x3] == 15) {
                                                Assets.bonusType[(k2 * 9) + x3] = 5;
                                                Assets.boardDirty = true;
                                            }
                                        }
                                    }
                                }
                            } else if (Assets.burstAngle[(y3 * 9) + x3] == 45) {
                                // This diagonal visits row y3-l, column x3+l, from lower-left to
                                // upper-right; the index range test is already implied by the row
                                // and column tests. For example, from row 5, column 2, l=-2
                                // reaches row 7, column 0 and l=3 reaches row 2, column 5. Level
                                // 13 is turned into 14 with type 4.
                                for (int l = -8; l <= 8; l++) {
                                    if (y3 - l >= 0 && y3 - l <= 10 && x3 + l >= 0 && x3 + l <= 8 && ((y3 - l) * 9) + x3 + l >= 0 && ((y3 - l) * 9) + x3 + l <= 98 && Assets.cells[((y3 - l) * 9) + x3 + l] && (((y3 - l) * 9) + x3) + l != (y3 * 9) + x3) {
                                        if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] < 11) {
                                            Assets.flashTimer[((y3 - l) * 9) + x3 + l] = 7.0f;
                                            Assets.animating = true;
                                            Assets.state = 5;
                                            if (Assets.kindC[((y3 - l) * 9) + x3 + l] > 0) {
                                                Assets.pendingC[((y3 - l) * 9) + x3 + l] = true;
                                            }
                                            if (!Assets.pendingC[((y3 - l) * 9) + x3 + l] && Assets.kindB[((y3 - l) * 9) + x3 + l] > 0) {
                                                Assets.pendingB[((y3 - l) * 9) + x3 + l] = true;
                                            }
                                            if (!Assets.pendingC[((y3 - l) * 9) + x3 + l] && !Assets.pendingB[((y3 - l) * 9) + x3 + l] && Assets.kindA[((y3 - l) * 9) + x3 + l] > 0) {
                                                Assets.pendingA[((y3 - l) * 9) + x3 + l] = true;
                                            }
                                        } else {
                                            if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] == 11) {
                                                Assets.bonusType[((y3 - l) * 9) + x3 + l] = 1;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] == 12) {
                                                Assets.bonusType[((y3 - l) * 9) + x3 + l] = 2;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] == 13) {
                                                Assets.cellLevel[((y3 - l) * 9) + x3 + l] = 14;
                                                Assets.bonusType[((y3 - l) * 9) + x3 + l] = 4;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] == 14) {
                                                Assets.bonusType[((y3 - l) * 9) + x3 + l] = 4;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 - l) * 9) + x3 + l] == 15) {
                                                Assets.bonusType[((y3 - l) * 9) + x3 + l] = 5;
                                                Assets.boardDirty = true;
                                            }
                                        }
                                    }
                                }
                            } else if (Assets.burstAngle[(y3 * 9) + x3] == -45) {
                                // This diagonal visits row y3+l2, column x3+l2, from upper-left to
                                // lower-right. For example, from row 5, column 2, l2=5 reaches row
                                // 10, column 7, and l2=6 is skipped as off the board. Level 14 is
                                // turned into 13 with type 3.
                                for (int l2 = -8; l2 <= 8; l2++) {
                                    if (y3 + l2 >= 0 && y3 + l2 <= 10 && x3 + l2 >= 0 && x3 + l2 <= 8 && ((y3 + l2) * 9) + x3 + l2 >= 0 && ((y3 + l2) * 9) + x3 + l2 <= 98 && Assets.cells[((y3 + l2) * 9) + x3 + l2] && (((y3 + l2) * 9) + x3) + l2 != (y3 * 9) + x3) {
                                        if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] < 11) {
                                            Assets.flashTimer[((y3 + l2) * 9) + x3 + l2] = 7.0f;
                                            Assets.animating = true;
                                            Assets.state = 5;
                                            if (Assets.kindC[((y3 + l2) * 9) + x3 + l2] > 0) {
                                                Assets.pendingC[((y3 + l2) * 9) + x3 + l2] = true;
                                            }
                                            if (!Assets.pendingC[((y3 + l2) * 9) + x3 + l2] && Assets.kindB[((y3 + l2) * 9) + x3 + l2] > 0) {
                                                Assets.pendingB[((y3 + l2) * 9) + x3 + l2] = true;
                                            }
                                            if (!Assets.pendingC[((y3 + l2) * 9) + x3 + l2] && !Assets.pendingB[((y3 + l2) * 9) + x3 + l2] && Assets.kindA[((y3 + l2) * 9) + x3 + l2] > 0) {
                                                Assets.pendingA[((y3 + l2) * 9) + x3 + l2] = true;
                                            }
                                        } else {
                                            if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] == 11) {
                                                Assets.bonusType[((y3 + l2) * 9) + x3 + l2] = 1;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] == 12) {
                                                Assets.bonusType[((y3 + l2) * 9) + x3 + l2] = 2;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] == 13) {
                                                Assets.bonusType[((y3 + l2) * 9) + x3 + l2] = 3;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] == 14) {
                                                Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] = 13;
                                                Assets.bonusType[((y3 + l2) * 9) + x3 + l2] = 3;
                                                Assets.boardDirty = true;
                                            }
                                            if (Assets.cellLevel[((y3 + l2) * 9) + x3 + l2] == 15) {
                                                Assets.bonusType[((y3 + l2) * 9) + x3 + l2] = 5;
                                                Assets.boardDirty = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Active bonus cells at levels 11 to 14 with a type of 1 to 4 show the effect
                    // with a frame chosen at random each draw.
                    if (Assets.bonusType[(y3 * 9) + x3] > 0 && Assets.bonusType[(y3 * 9) + x3] < 5 && Assets.cellLevel[(y3 * 9) + x3] > 10 && Assets.cellLevel[(y3 * 9) + x3] < 15) {
                        Graphics.setAlpha(1.0f);
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        Assets.bonusEffect.drawFrame(Assets.cellX[(y3 * 9) + x3], Assets.cellY[(y3 * 9) + x3], (int) LcgRandom.nextFloat(2.0f));
                    }
                    // flashTimer is only read here, never lowered; it decides whether a bonus cell
                    // at levels 11 to 14 shows the effect.
                    if (Assets.flashTimer[(y3 * 9) + x3] > 0.0f && Assets.cellLevel[(y3 * 9) + x3] > 10 && Assets.cellLevel[(y3 * 9) + x3] < 15) {
                        Graphics.setAlpha(1.0f);
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        Assets.bonusEffect.drawFrame(Assets.cellX[(y3 * 9) + x3], Assets.cellY[(y3 * 9) + x3], (int) LcgRandom.nextFloat(2.0f));
                    }
                    // Counts down one per frame. At 0 the cell becomes a random bonus level from
                    // 11 to 14 with bonusType equal to level minus 10, and the board is marked
                    // dirty. The glow is still drawn on that last frame. The five offsets in four
                    // diagonal directions thicken the line from the spark point to the cell
                    // center.
                    if (Assets.upgradeTimer[(y3 * 9) + x3] > 0) {
                        Assets.upgradeTimer[(y3 * 9) + x3] = Assets.upgradeTimer[(y3 * 9) + x3] - 1;
                        if (Assets.upgradeTimer[(y3 * 9) + x3] == 0) {
                            Assets.cellLevel[(y3 * 9) + x3] = ((int) LcgRandom.nextFloat(4.0f)) + 11;
                            Assets.bonusType[(y3 * 9) + x3] = Assets.cellLevel[(y3 * 9) + x3] - 10;
                            Assets.boardDirty = true;
                        }
                        Graphics.setColor(255.0f, 255.0f, 255.0f);
                        Graphics.fillCircle(Assets.cellX[(y3 * 9) + x3], Assets.cellY[(y3 * 9) + x3], 50.0f);
                        for (int n = 0; n <= 4; n++) {
                            Graphics.drawLine(Assets.sparkX[(y3 * 9) + x3] + n, Assets.sparkY[(y3 * 9) + x3] + n, Assets.cellX[(y3 * 9) + x3] + n, Assets.cellY[(y3 * 9) + x3] + n);
                            Graphics.drawLine(Assets.sparkX[(y3 * 9) + x3] - n, Assets.sparkY[(y3 * 9) + x3] - n, Assets.cellX[(y3 * 9) + x3] - n, Assets.cellY[(y3 * 9) + x3] - n);
                            Graphics.drawLine(Assets.sparkX[(y3 * 9) + x3] + n, Assets.sparkY[(y3 * 9) + x3] - n, Assets.cellX[(y3 * 9) + x3] + n, Assets.cellY[(y3 * 9) + x3] - n);
                            Graphics.drawLine(Assets.sparkX[(y3 * 9) + x3] - n, Assets.sparkY[(y3 * 9) + x3] + n, Assets.cellX[(y3 * 9) + x3] - n, Assets.cellY[(y3 * 9) + x3] + n);
                        }
                    }
                    Graphics.setColor(255.0f, 255.0f, 255.0f);
                    // The dragged cell follows the pointer rather than its grid position.
                    if (Assets.dragCell == (y3 * 9) + x3) {
                        Assets.drawCell((y3 * 9) + x3, deltaX, deltaY);
                    }
                    // The sliding cell moves about halfway to its center each frame, so a
                    // 100-pixel gap closes to under 2 pixels in about six frames. On arrival, the
                    // swap is finished and state 6 is set. If lockedSwap is false, the two levels
                    // are exchanged back and both cells slide home from each other's centers.
                    // swapTarget is read before it is reset to -1.
                    if (Assets.swapSource == (y3 * 9) + x3) {
                        Assets.drawCell((y3 * 9) + x3, Assets.swapX, Assets.swapY);
                        Assets.swapX = (Assets.swapX + Assets.cellX[(y3 * 9) + x3]) / 2;
                        Assets.swapY = (Assets.swapY + Assets.cellY[(y3 * 9) + x3]) / 2;
                        if (MathUtil.abs(Assets.swapX - Assets.cellX[(y3 * 9) + x3]) < 2 && MathUtil.abs(Assets.swapY - Assets.cellY[(y3 * 9) + x3]) < 2) {
                            Assets.finishSwap();
                            Assets.clearSwap();
                            Assets.pauseTicks = 0;
                            Assets.state = 6;
                            if (!Assets.lockedSwap) {
                                int temp = Assets.cellLevel[Assets.swapTarget];
                                Assets.cellLevel[Assets.swapTarget] = Assets.cellLevel[(y3 * 9) + x3];
                                Assets.cellLevel[(y3 * 9) + x3] = temp;
                                Assets.returnCellA = Assets.swapTarget;
                                Assets.returnXA = Assets.cellX[(y3 * 9) + x3];
                                Assets.returnYA = Assets.cellY[(y3 * 9) + x3];
                                Assets.returnCellB = (y3 * 9) + x3;
                                Assets.returnXB = Assets.cellX[Assets.swapTarget];
                                Assets.returnYB = Assets.cellY[Assets.swapTarget];
                            }
                            Assets.swapSource = -1;
                            Assets.swapX = 0;
                            Assets.swapY = 0;
                            Assets.swapTarget = -1;
                        }
                    }
                    // Same halving slide as the swap; setting the cell back to -1 on arrival lets
                    // the main pass draw it normally again.
                    if (Assets.returnCellA == (y3 * 9) + x3) {
                        Assets.drawCell((y3 * 9) + x3, Assets.returnXA, Assets.returnYA);
                        Assets.returnXA = (Assets.returnXA + Assets.cellX[(y3 * 9) + x3]) / 2;
                        Assets.returnYA = (Assets.returnYA + Assets.cellY[(y3 * 9) + x3]) / 2;
                        if (MathUtil.abs(Assets.returnXA - Assets.cellX[(y3 * 9) + x3]) < 2 && MathUtil.abs(Assets.returnYA - Assets.cellY[(y3 * 9) + x3]) < 2) {
                            Assets.returnCellA = -1;
                            Assets.returnXA = 0;
                            Assets.returnYA = 0;
                        }
                    }
                    if (Assets.returnCellB == (y3 * 9) + x3) {
                        Assets.drawCell((y3 * 9) + x3, Assets.returnXB, Assets.returnYB);
                        Assets.returnXB = (Assets.returnXB + Assets.cellX[(y3 * 9) + x3]) / 2;
                        Assets.returnYB = (Assets.returnYB + Assets.cellY[(y3 * 9) + x3]) / 2;
                        if (MathUtil.abs(Assets.returnXB - Assets.cellX[(y3 * 9) + x3]) < 2 && MathUtil.abs(Assets.returnYB - Assets.cellY[(y3 * 9) + x3]) < 2) {
                            Assets.returnCellB = -1;
                            Assets.returnXB = 0;
                            Assets.returnYB = 0;
                        }
                    }
                }
            }
            // Each pool is drawn with its own sprite, using the positions update() computed this
            // frame.
            for (ParticleIterator drawAndUpdate = Assets.particlesA.createHandler(); drawAndUpdate.hasNext(); ) {
                Particle particle3 = drawAndUpdate.next();
                Assets.sparkA.drawTransformed(particle3.x, particle3.y, particle3.angle, particle3.scale, particle3.scale);
            }
            for (ParticleIterator particleit = Assets.particlesB.createHandler(); particleit.hasNext(); ) {
                Particle particle4 = particleit.next();
                Assets.sparkB.drawTransformed(particle4.x, particle4.y, particle4.angle, particle4.scale, particle4.scale);
            }
            for (ParticleIterator particleit2 = Assets.particlesC.createHandler(); particleit2.hasNext(); ) {
                Particle particle5 = particleit2.next();
                Assets.sparkC.drawTransformed(particle5.x, particle5.y, particle5.angle, particle5.scale, particle5.scale);
            }
            // Board effects are closed with endFrame() before the reward animation and the panels
            // are painted over them.
            Assets.endFrame();
            GameState.rewardAnim.draw();
            boardTimer.tickDown();
            header.draw();
            infoPanel.draw();
            gameOverPanel.draw();
            successPanel.draw();
            super.restoreGraphics();
        }
        return 0;
    }

    /**
     * Must run before the first update(), since it creates completeSound and the reward animation
     * and sizes the panels: 400 by 100 for the header, 366 by 360 for the other three.
     * chooseBoardType() runs after loadAssets() and starts a zoom ease from the current scaleX.
     */
    public final void loadResources() {
        GameState.rewardAnim = new AnimatedSprite2().configure("reward_4.png", 0, 0, -38, -600, -38, -155, 60, 1, 50, 1.5f, true);
        completeSound = new SoundEffect().setPath("complited.mp3");
        header.initSprite(0, 0, 400, 100, 1.0f, 1.0f, -1, -1);
        header.setup();
        header.hasShadow = false;
        gameOverPanel.initSprite(0, 0, 366, 360, 1.0f, 1.0f, -1, -1);
        gameOverPanel.layoutButtons();
        gameOverPanel.hasShadow = false;
        successPanel.initSprite(0, 0, 366, 360, 1.0f, 1.0f, -1, -1);
        successPanel.load();
        successPanel.hasShadow = false;
        infoPanel.initSprite(0, 0, 366, 360, 1.0f, 1.0f, -1, -1);
        infoPanel.load();
        infoPanel.hasShadow = false;
        Assets.loadAssets();
        boardTimer.start();
        chooseBoardType();
    }

    /**
     * Bounces all four panels and closes the shake window by dating its start 15000 clock units
     * back, far beyond the 500 that draw() checks.
     */
    public final void resetTimers() {
        header.bounceOnce(0, 0, 15);
        infoPanel.bounceOnce(0, 0, 15);
        gameOverPanel.bounceOnce(0, 0, 15);
        successPanel.bounceOnce(0, 0, 15);
        lastShakeTime = Clock.now() - 15000;
    }

    /**
     * Advances the ease one step per call until frame 30, then holds the zoom. scaleY copies
     * scaleX so the board zooms evenly; with fadeStart 0.98 and fadeOffset -0.51, frame 30 lands
     * on 0.47.
     */
    public final void updateIntro() {
        if (introFrame < 30) {
            introFrame++;
            scaleX = Easing.ease(26, introFrame, fadeStart, fadeOffset, 30.0f);
            scaleY = scaleX;
        }
    }

    /**
     * Empty: pausing leaves all board, panel and timer state as it is.
     */
    public final void onPause() {
    }

    /**
     * Empty: resuming continues from the state left at pause.
     */
    public final void onResume() {
    }
}

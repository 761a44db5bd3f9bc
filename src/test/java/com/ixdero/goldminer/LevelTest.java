package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Level play: the board rules of Assets driven through GameLevelScreen inside GameScene3, by touches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTest extends GameRun {
    // the centre of board cell (col, row) on the virtual screen
    float sx(int col) {
        // Cells are 100 units apart and column 0's centre sits 80 in. For example, column 3 is at
        // 380, before the crop, the world offset, the scale and the panel position are applied.
        GameLevelScreen g = scene.gamePanel;
        return g.posX + g.scaleX * (g.cropLeft + 80 + 100 * col + g.worldX);
    }

    /**
     * Rows are also 100 apart, with row 0's centre at 280.
     */
    float sy(int row) {
        GameLevelScreen g = scene.gamePanel;
        return g.posY + g.scaleY * (g.cropTop + 280 + 100 * row + g.worldY);
    }

    /** Opens level index as GameScene3 does for a tap on the level grid, and presses PLAY on its card. */
    void open(int index) {
        // close the notice and the menu, as their buttons do
        scene.noticePanel.hide(0, 0, 15);
        scene.menuPanel.hide(0, 0, 15);
        Assets.loadLevel(index);
        scene.gamePanel.resetTimers();
        scene.gamePanel.show(0, 0, 15);
        scene.hudPanel.show(0, 0, 15);
        // PLAY sits 150 below the card's centre, in the board's zoomed frame; it starts the level clock
        for (int k = 0; k < 40 && scene.gamePanel.infoPanel.inactive; k++) {
            frames(1);
        }
        frames(20);
        // levelStartTime stays -1 until PLAY takes, so the tap is retried up to 5 times.
        for (int k = 0; k < 5 && Assets.levelStartTime == -1; k++) {
            tap(scene.gamePanel.posX, scene.gamePanel.posY + scene.gamePanel.scaleY * 150);
            frames(10);
        }
        frames(30);
        // levels 0 and 1 open their tutorial page after PLAY: tap it away
        for (int k = 0; k < 5 && !GameState.tutorialPanel.inactive; k++) {
            tap(240, 100);
            frames(20);
        }
        // a board without runs: even rows alternate 1,2 and odd rows 3,4, so no column repeats either
        for (int i = 0; i <= 98; i++) {
            // For example, cell 0 gets 1 and cell 1 gets 2. Cell 9 (row 1) gets 1+1+2 = 4 and cell
            // 10 gets 3. The board is 9 columns by 11 rows, and cells that are not on the board
            // get 0.
            Assets.cellLevel[i] = Assets.cells[i] ? 1 + (i % 9 + i / 9) % 2 + 2 * (i / 9 % 2) : 0;
            // The other layers are cleared, so only the piece colours take part in matching.
            Assets.kindA[i] = Assets.kindB[i] = Assets.kindC[i] = Assets.sizeKind[i] = 0;
        }
    }

    // drags the piece at (c1, r1) onto (c2, r2) and waits until the board takes input again
    void swap(int c1, int r1, int c2, int r2) {
        touch(MotionEvent.ACTION_DOWN, sx(c1), sy(r1));
        touch(MotionEvent.ACTION_MOVE, sx(c2), sy(r2));
        touch(MotionEvent.ACTION_UP, sx(c2), sy(r2));
        idle();
    }

    static void idle() {
        frames(3);
        // The states listed here are treated as busy. The 400-frame cap ends the wait even if the
        // board never settles.
        for (int k = 0; k < 400 && (Assets.state == 4 || Assets.state == 5 || Assets.state == 6 || Assets.state == 9); k++) {
            frames(1);
        }
    }

    static int at(int col, int row) {
        // Row-major index with 9 columns.
        return Assets.cellLevel[row * 9 + col];
    }

    @Test
    public void aSwapLiningUpThreeClearsThemScoresAndRefills() {
        open(6);
        int steps = Assets.score;
        // row 4 reads 1,2,1,2,1: a 1 dragged from row 6 onto column 3 lines up columns 2..4
        swap(2, 6, 3, 4);
        // The three cleared pieces add at least 3 to the value read before the swap.
        assertTrue(Assets.score >= 3 + steps);
        for (int col = 2; col <= 4; col++) {
            assertTrue(at(col, 4) >= 1 && at(col, 4) <= Assets.kinds);
        }
        // Row 4, column 3 held a 2 in the pattern, and the swap moves it to (2,6).
        assertEquals(2, at(2, 6));
        assertEquals(0, Assets.state);
    }

    @Test
    public void aSwapMatchingNothingGoesBackAndCostsNoStep() {
        open(0);
        int steps = Assets.score;
        swap(2, 2, 5, 3);
        // Both cells keep the values the pattern gave them: 1 at (2,2) and 3 at (5,3).
        assertEquals(1, at(2, 2));
        assertEquals(3, at(5, 3));
        assertEquals(steps, Assets.score);
        assertFalse(Assets.lockedSwap);
        // a piece let go off the board goes back to its cell
        touch(MotionEvent.ACTION_DOWN, sx(2), sy(2));
        touch(MotionEvent.ACTION_MOVE, 240, 790);
        touch(MotionEvent.ACTION_UP, 240, 790);
        assertEquals(-1, Assets.dragCell);
    }

    @Test
    public void fourInARowMakesARowBonusThatClearsItsRow() {
        open(6);
        // Row 4 becomes 1,2,1,2,1,1,3,2,1. Moving a 1 onto column 3 makes a run of four over
        // columns 2-5, and the 3 in column 6 stops it at four.
        Assets.cellLevel[4 * 9 + 5] = 1;
        Assets.cellLevel[4 * 9 + 6] = 3;
        swap(2, 6, 3, 4);
        // The test expects code 11 at the swapped cell.
        assertEquals(11, at(3, 4));
        int points = Assets.score;
        // the row burst clears the 4 other pieces of row 4, a point each (more if the refill lines up again)
        tap(sx(3), sy(4));
        idle();
        assertTrue(Assets.score >= points + 4);
    }

    @Test
    public void fiveInARowMakesTheBonusThatTurnsPiecesIntoLineBonuses() {
        open(6);
        // Row 4 becomes 1,2,1,1,2,1,1,2,1. A 1 moved onto column 4 makes five in a row over
        // columns 2-6.
        Assets.cellLevel[4 * 9 + 3] = 1;
        Assets.cellLevel[4 * 9 + 4] = 2;
        Assets.cellLevel[4 * 9 + 5] = 1;
        swap(2, 6, 4, 4);
        assertEquals(15, at(4, 4));
        int points = Assets.score;
        // up to 4 pieces become line bonuses and fire, so far more than a row's worth is cleared
        tap(sx(4), sy(4));
        idle();
        assertTrue(Assets.score > points + 8);
    }

    @Test
    public void aStoneBesideAMatchBreaksCountsAndReachingTheGoalGivesStarsAndTheNextLevel() {
        open(0);
        // The stone sits at row 5, column 3, right under the middle of the row-4 match.
        Assets.kindA[5 * 9 + 3] = 1;
        // The goal is one short, so breaking this stone completes it.
        Assets.goalProgress = Assets.goalTarget - 1;
        // levelStatus[1] is set to 1 so the test can see it cleared when the goal is reached.
        Assets.levelStatus[1] = 1;
        int steps = Assets.score;
        swap(2, 6, 3, 4);
        assertEquals(0, Assets.kindA[5 * 9 + 3]);
        assertEquals(Assets.goalTarget, Assets.goalProgress);
        assertEquals(0, Assets.levelStatus[1]);
        assertEquals(1, GameState.save.levelNumber);
        frames(200);
        // one step used of steps: more than half left gives 3 stars
        assertEquals((steps - 1) * 1.5f / steps > 0.75f ? 3 : 2, Assets.starIndexes[0]);
        assertFalse(scene.gamePanel.successPanel.inactive);
    }

    @Test
    public void runningOutOfStepsAsksForStepsAndDecliningShowsGameOver() {
        open(0);
        // One step left, so this swap uses the last one.
        Assets.score = 1;
        swap(2, 6, 3, 4);
        assertEquals(0, Assets.score);
        frames(20);
        assertFalse(scene.extraStepPanel.inactive);
        // This tap is the dialog's decline button.
        tap(290, 480);
        frames(20);
        assertTrue(Assets.gameOver);
        assertFalse(scene.gamePanel.gameOverPanel.inactive);
    }

    @Test
    public void runningOutOfTimeAsksForTimeAndAGemBuysAWholeMinute() {
        open(6);
        // Puts the level start one second past the time limit.
        Assets.levelStartTime = Clock.now() - Assets.timeLimitMs - 1000;
        frames(20);
        assertFalse(scene.extraTimePanel.inactive);
        assertTrue(Assets.awaitingContinue);
        // the clock stands while the dialog is open; YES takes a gem and gives back 60 s
        int elapsed = Clock.now() - Assets.levelStartTime;
        // Starts with 10 gems, so YES leaves 9.
        GameState.save.money = 10;
        frames(200);
        tap(230, 470);
        assertEquals(9.0F, GameState.save.money, 0.0F);
        // The 200 ms tolerance covers the frames that run between the two readings.
        assertEquals(elapsed - 60000, Clock.now() - Assets.levelStartTime, 200);
    }

    @Test
    public void aHeldCellKeepsItsPieceWhileThePickaxeSpinsAndStops() {
        open(0);
        // after 5 s the hidden game-over panel's buttons would take a tap under them; a tap on the
        // cell there (column 3, row 7) holds it instead
        frames(200);
        tap(sx(3), sy(7));
        // Row 7, column 3 is index 66.
        assertTrue(Assets.handSlots[7 * 9 + 3]);
        assertEquals(1, Assets.flagCount);
        int steps = Assets.score;
        tap(395, 760);
        assertEquals(2, Assets.spinState);
        float turned = Assets.spinPosition;
        frames(5);
        assertTrue(Assets.spinPosition > turned);
        tap(395, 760);
        idle();
        assertEquals(0, Assets.spinState);
        // The spin costs one step.
        assertEquals(steps - 1, Assets.score);
        // The held cell keeps its pattern value of 3.
        assertEquals(3, at(3, 7));
        assertTrue(Assets.handSlots[7 * 9 + 3]);
    }
}

package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import com.android.vending.billing.IInAppBillingService;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Each job through the start (MainActivity, GameRun). The rate prompt is PanelsTest's
 * ratePromptOpensOnTheThirdLaunch..., on this same start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends GameRun {
    @After
    public void unpaidAgain() {
        // This resets the billing service's static paid mode, so the next test's buys come back
        // cancelled.
        IInAppBillingService.Stub.answerPaid(null);
    }

    /** Play on the menu of a first game opens level 1 (index 0); PLAY on its card starts it. */
    void playLevelOne() {
        tap(240, 400);
        // PLAY on the level card is tapped up to 8 times, 20 frames apart, until levelStartTime
        // leaves -1.
        for (int k = 0; k < 8 && Assets.levelStartTime == -1; k++) {
            frames(20);
            tap(scene.gamePanel.posX, scene.gamePanel.posY + scene.gamePanel.scaleY * 150);
        }
        // PLAY on level 1 opens the tutorial page; a tap closes it
        frames(20);
        tap(240, 400);
        frames(20);
    }

    // the centre of board cell i on the virtual screen
    float sx(int i) {
        GameLevelScreen g = scene.gamePanel;
        // The board has 9 columns of 100-unit cells, with the first centre at 80. Cell 10 is
        // column 1, so x = 180 before crop, world offset and scale.
        return g.posX + g.scaleX * (g.cropLeft + 80 + 100 * (i % 9) + g.worldX);
    }

    float sy(int i) {
        GameLevelScreen g = scene.gamePanel;
        // The row is i / 9, with the first centre at 280. Cell 10 is row 1, so y = 380 before
        // offsets and scale.
        return g.posY + g.scaleY * (g.cropTop + 280 + 100 * (i / 9) + g.worldY);
    }

    static void flip(int i, int j) {
        int t = Assets.cellLevel[i];
        Assets.cellLevel[i] = Assets.cellLevel[j];
        Assets.cellLevel[j] = t;
    }

    static boolean stone(int i) {
        // Cells 0 to 98 form 11 rows of 9. An index outside counts as no stone, so neighbours
        // above the top or below the bottom need no check.
        return i >= 0 && i <= 98 && Assets.kindA[i] > 0;
    }

    // stones under or beside the lines through cell c
    static int stones(int c) {
        int n = 0;
        // Step 1 walks a row and step 9 walks a column. The loop runs only these two.
        for (int step = 1; step <= 9; step += 8) {
            int len = Assets.runLength(c, step), s = c;
            // This walks back to the line's first piece. In a row it stops where the cell before
            // would leave c's row.
            while (len >= 3 && s - step >= 0 && (step == 9 || (s - 1) / 9 == c / 9) && Assets.piece(s - step) == Assets.piece(c)) {
                s -= step;
            }
            for (int k = 0, d = s; len >= 3 && k < len; k++, d = s + k * step) {
                // A stone beside several line cells counts once for each of them, so this is a
                // weight, not a count of distinct stones.
                n += (stone(d) ? 1 : 0) + (stone(d - 9) ? 1 : 0) + (stone(d + 9) ? 1 : 0) + (d % 9 > 0 && stone(d - 1) ? 1 : 0) + (d % 9 < 8 && stone(d + 1) ? 1 : 0);
            }
        }
        return n;
    }

    /** A player's move: the swap of two neighbours that lines up three beside the most stones. */
    static int[] move() {
        int[] best = null;
        for (int i = 0, most = -1; i <= 98; i++) {
            // Each cell is paired only with its right and lower neighbour, so every pair is tried
            // once.
            for (int j = i + 1; j <= i + 9 && j <= 98; j += 8) {
                if ((j == i + 1 && i % 9 == 8) || Assets.piece(i) == 0 || Assets.piece(j) == 0 || (stone(i) && stone(j))) {
                    continue;
                }
                flip(i, j);
                boolean line = Math.max(Math.max(Assets.runLength(i, 1), Assets.runLength(i, 9)), Math.max(Assets.runLength(j, 1), Assets.runLength(j, 9))) >= 3;
                int n = line ? stones(i) + stones(j) : -1;
                // The swap is undone before the next pair, so the board is left as found.
                flip(i, j);
                // A swap that makes no line scores -1 and never beats the starting -1. So null
                // comes back when no swap lines up three, and ties keep the first pair.
                if (n > most) {
                    most = n;
                    // the dragged piece may not lie on a stone
                    best = stone(i) ? new int[] {j, i} : new int[] {i, j};
                }
            }
        }
        return best;
    }

    /** Drags one piece onto the other and waits until the board takes input again. */
    void swap(int[] m) {
        touch(MotionEvent.ACTION_DOWN, sx(m[0]), sy(m[0]));
        touch(MotionEvent.ACTION_MOVE, sx(m[1]), sy(m[1]));
        touch(MotionEvent.ACTION_UP, sx(m[1]), sy(m[1]));
        frames(3);
        // State 0 means the board takes input again. After 400 frames the test goes on regardless.
        for (int k = 0; k < 400 && Assets.state != 0; k++) {
            frames(1);
        }
    }

    @Test
    public void theStartShowsTheMainMenuAndCountsTheLaunch() {
        frames(40);
        assertFalse(activity.isFinishing());
        assertFalse(scene.menuPanel.inactive);
        assertTrue(scene.gamePanel.inactive && scene.selectPanel.inactive && scene.noticePanel.inactive);
        assertEquals(1, GameState.save.launchCount);
        // the view shows the menu's brown
        Bitmap shot = Bitmap.createBitmap(activity.view.getWidth(), activity.view.getHeight(), Bitmap.Config.ARGB_8888);
        activity.view.draw(new Canvas(shot));
        assertEquals(Color.rgb(40, 30, 20), shot.getPixel(5, shot.getHeight() / 4));
    }

    @Test
    public void levelOnePlayedFromTheMenuToItsResultCard() {
        playLevelOne();
        assertTrue(Assets.levelStartTime != -1 && GameState.tutorialPanel.inactive);
        for (int k = 0; k < 40 && Assets.goalProgress < Assets.goalTarget && Assets.score > 0; k++) {
            swap(move());
        }
        assertEquals(Assets.goalTarget, Assets.goalProgress);
        frames(200);
        assertFalse(scene.gamePanel.successPanel.inactive);
        assertTrue(Assets.starIndexes[0] >= 1);
        assertEquals(1, GameState.save.levelNumber);
    }

    @Test
    public void outOfStepsTheExtraStepsAreBoughtWithGemsAndPlayGoesOn() {
        playLevelOne();
        // With one step left and 10 gems, the next move uses up the last step.
        GameState.save.money = 10;
        Assets.score = 1;
        swap(move());
        assertEquals(0, Assets.score);
        frames(20);
        assertFalse(scene.extraStepPanel.inactive);
        tap(160, 480);
        frames(20);
        // 5 extra steps cost 3 gems: 10 - 3 = 7.
        assertEquals(7.0F, GameState.save.money, 0.0F);
        assertEquals(5, Assets.score);
        assertTrue(scene.extraStepPanel.inactive);
        assertFalse(Assets.gameOver || Assets.awaitingContinue);
        swap(move());
        assertEquals(4, Assets.score);
    }

    @Test
    public void theHoldCounterBuysAHoldForAGem() {
        playLevelOne();
        GameState.save.money = 2;
        int holds = Assets.extraHands;
        tap(420, 30);
        frames(20);
        assertFalse(scene.addHandPanel.inactive);
        tap(240, 390);
        // One hold costs one gem: 2 - 1 = 1.
        assertEquals(1.0F, GameState.save.money, 0.0F);
        assertEquals(holds + 1, Assets.extraHands);
    }

    @Test
    public void howOpensTheHelpPagesWhichTurnBothWaysAndXClosesThemIntoPlay() {
        playLevelOne();
        tap(262, 760);
        frames(20);
        HelpScreen help = GameState.helpPanel;
        assertFalse(help.inactive);
        tap(430, 755);
        assertEquals(2, help.page);
        tap(50, 755);
        tap(50, 755);
        // < on the first page wraps to the last
        assertEquals(3, help.page);
        tap(450, 30);
        frames(20);
        assertTrue(help.inactive);
        int steps = Assets.score;
        swap(move());
        assertEquals(steps - 1, Assets.score);
    }

    /** In a level the gem counter opens the shop. */
    void openShop() {
        playLevelOne();
        tap(80, 30);
        frames(20);
        assertFalse(scene.purchasePanel.inactive);
    }

    @Test
    public void theShopsRewardVideoGivesFiveGems() {
        openShop();
        tap(170, 332);
        frames(5);
        assertEquals(5.0F, GameState.save.money, 0.0F);
        assertEquals(0, GameState.rewardVideoRequested);
    }

    @Test
    public void aBoughtGemPackIsCreditedOnlyAfterItsRecordReadsOk() throws Exception {
        openShop();
        IInAppBillingService.Stub.answerPaid(activity);
        tap(240, 443);
        // Play's purchase screen hands its answer back to the activity
        ShadowActivity host = shadowOf(activity);
        ShadowActivity.IntentSenderRequest request = host.getLastIntentSenderRequest();
        host.callOnActivityResult(request.requestCode, Activity.RESULT_OK, shadowOf(activity.getApplication()).getNextStartedActivity());
        frames(5);
        assertEquals(1, GameState.pendingIds.length);
        String record = "purchases/" + GameState.save.userId + "/" + GameState.pendingIds[0] + "/is_validated";
        // two polls, 10 s apart: the record reads IDLE, nothing is credited
        frames(850);
        assertEquals(0.0F, GameState.save.money, 0.0F);
        FirebaseDatabase.getInstance().getReference(record).setValue("OK");
        frames(850);
        assertEquals(200.0F, GameState.save.money, 0.0F);
        // Crediting clears the pending id and the saved rewards and marks the record TAKEN.
        assertEquals("", GameState.pendingIds[0]);
        assertEquals("", GameState.savedRewards);
        assertEquals("TAKEN", ServicesTest.stored(record));
    }

    @Test
    public void aNoticeReplyWithoutBodyShowsTheServerNoticeOverTheMenuUntilOk() {
        reply = "Service closed";
        restart();
        assertFalse(scene.noticePanel.inactive);
        tap(240, 400);
        assertTrue(scene.gamePanel.inactive);
        tap(240, 490);
        frames(20);
        assertTrue(scene.noticePanel.inactive);
        tap(240, 400);
        assertFalse(scene.gamePanel.inactive);
    }

    void relaunch() {
        activity.onWindowFocusChanged(false);
        frames(2);
        activity.onWindowFocusChanged(true);
        frames(5);
    }

    @Test
    public void theGiveChannelSetsAddsAndAnswersTheGems() throws Exception {
        String give = "Give/" + GameState.save.userId;
        // The three commands run in order: set 50, add 5, then ask. The answer is written back in
        // place of the commands.
        FirebaseDatabase.getInstance().getReference(give).setValue("Money=50,Money+5,Money?");
        relaunch();
        // 50 + 5 = 55, and the answer carries the float as 55.0.
        assertEquals(55.0F, GameState.save.money, 0.0F);
        assertEquals("Money?55.0", ServicesTest.stored(give));
    }

    @Test
    public void suspendSavesAndSchedulesTheRemindersAndResumeRestores() {
        GameState.save.money = 12;
        activity.onWindowFocusChanged(false);
        frames(2);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        assertEquals(4, alarms.getScheduledAlarms().size());
        GameState.save.money = 0;
        activity.onWindowFocusChanged(true);
        frames(5);
        // Money was zeroed after the save, so getting 12 back shows that resume reloads the saved
        // state.
        assertEquals(12.0F, GameState.save.money, 0.0F);
        // Each resume counts a launch, and the start counted the first.
        assertEquals(2, GameState.save.launchCount);
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void progressIsKeptAcrossARestartOfTheActivity() {
        GameState.save.money = 42;
        GameState.save.levelNumber = 7;
        restart();
        assertEquals(42.0F, GameState.save.money, 0.0F);
        assertEquals(7, GameState.save.levelNumber);
        assertEquals(0, Assets.levelStatus[7]);
        assertEquals(1, Assets.levelStatus[8]);
        // Play now opens the level groups, not level 1
        tap(240, 400);
        assertFalse(scene.selectPanel.inactive);
        assertTrue(scene.gamePanel.inactive);
    }
}

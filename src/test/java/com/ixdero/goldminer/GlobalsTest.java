package com.ixdero.goldminer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlobalsTest {
    /**
     * GameState fields are static and outlive a test, so each test starts from a fresh engine
     * context and an empty reward queue.
     */
    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Clock.engine = new AppContext(activity, null);
        GameState.pendingIds = new String[0];
        GameState.pendingValues = new String[0];
        GameState.savedRewards = "";
    }

    @Test
    public void saveRecordKeepsEverySlotAndLoadingTwiceAddsNothing() {
        // Every slot gets a value other than its default, so a slot that is not saved or not read
        // back fails its assert.
        LevelState written = new LevelState().init();
        written.money = 203.0F;
        written.levelNumber = 17;
        written.points = 4500;
        written.userId = "user-1";
        written.locale = "es";
        written.soundEnabled = 0;
        written.musicEnabled = 0;
        written.masterVolume = 0.5F;
        written.pendingFlags = "1";
        written.ratedProgress = 12;
        written.launchCount = 3;
        written.rated = 1;
        written.dropRate = 2.5F;
        written.levelName = "Cave";
        written.reserveCount = 9;
        written.notes = "asset2";
        GameState.pendingIds = new String[] {"GPA.11", "GPA.22"};
        GameState.pendingValues = new String[] {"diamond200", "diamond1000"};
        written.save();

        // The queue is emptied before the load, so the pending purchases asserted below can only
        // come from the saved record.
        GameState.pendingIds = new String[0];
        GameState.pendingValues = new String[0];
        LevelState read = new LevelState().init();
        read.load();
        assertEquals(203.0F, read.money, 0.0F);
        assertEquals(17, read.levelNumber);
        assertEquals(4500, read.points);
        assertEquals("user-1", read.userId);
        assertEquals("es", read.locale);
        assertEquals(0, read.soundEnabled);
        assertEquals(0, read.musicEnabled);
        assertEquals(0.5F, read.masterVolume, 0.0F);
        assertEquals("1", read.pendingFlags);
        assertEquals(12, read.ratedProgress);
        assertEquals(3, read.launchCount);
        assertEquals(1, read.rated);
        assertEquals(2.5F, read.dropRate, 0.0F);
        assertEquals("Cave", read.levelName);
        assertEquals(9, read.reserveCount);
        assertEquals("asset2", read.notes);
        // Queue entries are saved as id^value and joined by |, in queue order.
        assertEquals("GPA.11^diamond200|GPA.22^diamond1000", GameState.savedRewards);
        assertArrayEquals(new String[] {"GPA.11", "GPA.22"}, GameState.pendingIds);

        // a resume loads the record again: the pending purchases stay single
        read.load();
        assertArrayEquals(new String[] {"GPA.11", "GPA.22"}, GameState.pendingIds);
        assertArrayEquals(new String[] {"diamond200", "diamond1000"}, GameState.pendingValues);
    }

    @Test
    public void firstLoadGivesDefaultsAndAUserId() {
        LevelState read = new LevelState().init();
        read.load();
        // With no saved record, load fills in the defaults asserted here.
        assertEquals(1, read.levelIndex2);
        assertEquals("en", read.locale);
        assertEquals(1, read.soundEnabled);
        assertEquals(1.0F, read.masterVolume, 0.0F);
        assertEquals(0, GameState.pendingIds.length);
        // A first load creates a user id of 16 characters.
        assertEquals(16, read.userId.length());
    }

    @Test
    public void purchaseStillPendingAtResumeIsGrantedOnce() {
        GameScene scene = new GameScene();
        GameState.save = new LevelState().init();
        GameState.save.userId = "u1";
        GameState.remote = new PurchaseTracker();
        GameState.bellSound = new SoundEffect();
        Game.soundOn = false;
        GameState.pendingIds = new String[] {"GPA.7"};
        GameState.pendingValues = new String[] {"diamond500"};
        GameState.save.save();
        GameState.save.load();
        // The validation is written to the database first, so the tracker reads this purchase as
        // OK.
        FirebaseDatabase.getInstance().getReference("purchases").child("u1").child("GPA.7").child("is_validated").setValue("OK");
        GameState.remote.loadPurchaseValidation("u1", "GPA.7");
        // Runs the queued database callbacks before the frame that checks for validated purchases.
        shadowOf(Looper.getMainLooper()).idle();
        // Skips the scene's first-frame init, so this frame goes straight to the paused-state
        // work.
        scene.scene.needsInit = false;
        GameState.paused = true;
        // Puts the last reward poll 20 s back, so this frame polls.
        GameState.lastRewardPoll = Clock.now() - 20000;
        scene.updateFrame();
        // diamond500 is granted as 500 money, and only once.
        assertEquals(500.0F, GameState.save.money, 0.0F);
        // The granted purchase leaves the queue, so the saved queue is empty.
        assertEquals("", GameState.savedRewards);
    }

    @Test
    public void rewardQueueRoundTripsWithoutClearedSlots() {
        // Empty strings mark cleared slots; two of the four slots are cleared.
        GameState.pendingIds = new String[] {"a", "", "c", ""};
        GameState.pendingValues = new String[] {"diamond200", "", "diamond500", ""};
        GameScene.saveRewardQueue();
        // The saved string keeps a trailing separator, and the cleared slots leave no entry.
        assertEquals("a^diamond200|c^diamond500|", GameState.savedRewards);
        GameScene.loadRewardQueue();
        // Loading drops the cleared slots and keeps the order of the rest.
        assertArrayEquals(new String[] {"a", "c"}, GameState.pendingIds);
        assertArrayEquals(new String[] {"diamond200", "diamond500"}, GameState.pendingValues);
    }

    @Test
    public void switchingToSpanishAndBackReloadsTheStrings() {
        // The English strings are loaded first, so the switch back has values to be compared
        // against.
        LocalStrings.loadLocalizedStrings();
        String english = LocalStrings.playLabel;
        String firstGroup = LocalStrings.levelNames[0];
        LocalStrings.languageCode = "es";
        LocalStrings.loadLocalizedStrings();
        assertEquals("JUGAR", LocalStrings.playLabel);
        assertEquals("ALTAMIRA", LocalStrings.levelNames[0]);
        assertEquals("Puntos gratuitos completados", LocalStrings.loginDiamondFullMessage);
        LocalStrings.languageCode = "en";
        // Loading again after switching back must replace the Spanish strings, not keep them.
        LocalStrings.loadLocalizedStrings();
        assertEquals(english, LocalStrings.playLabel);
        assertEquals(firstGroup, LocalStrings.levelNames[0]);
        assertEquals("Login diamond is full charged", LocalStrings.loginDiamondFullMessage);
    }
}

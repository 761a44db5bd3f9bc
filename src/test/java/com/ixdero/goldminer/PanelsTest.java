package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The menu, level select, settings and dialogs, driven through the start (GameRun) by touches and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PanelsTest extends GameRun {
    /**
     * (240,400) is PLAY. The reached level is set first, because the screen PLAY opens depends on
     * it.
     */
    void play(int reachedLevel) {
        GameState.save.levelNumber = reachedLevel;
        tap(240, 400);
    }

    @Test
    public void playOpensLevelZeroOnAFirstGame() {
        play(0);
        assertFalse(scene.gamePanel.inactive);
        assertFalse(scene.hudPanel.inactive);
        assertTrue(scene.menuPanel.inactive);
        assertTrue(scene.selectPanel.inactive);
    }

    /**
     * Losing and regaining window focus counts as one launch for the rate prompt.
     */
    void relaunch() {
        activity.onWindowFocusChanged(false);
        frames(2);
        activity.onWindowFocusChanged(true);
        frames(3);
    }

    @Test
    public void playOpensTheGroupsAGroupItsGridAndBackReturnsToGroupsThenMenu() {
        // Set before the relaunch so the start-up reads 550 from the save.
        GameState.save.levelNumber = 550;
        relaunch();
        play(550);
        LevelSelectScreen groups = scene.selectPanel;
        assertTrue(scene.menuPanel.inactive);
        assertFalse(groups.inactive);
        // Lets the group buttons settle before their position is tapped.
        frames(40);
        // group 6 is the first of the second row
        tap(240 + groups.worldX + groups.levelButtons[5].posX, 400 + groups.levelButtons[5].posY);
        assertTrue(groups.inactive);
        assertFalse(scene.gridPanel.inactive);
        // Group index 5 gives a page offset of 5 * 100 = 500.
        assertEquals(500, scene.gridPanel.pageOffset);
        assertEquals(5, Assets.levelPage);
        // The grid's back button returns to the groups; the system back then returns to the menu.
        tap(42, 758);
        assertFalse(groups.inactive);
        assertTrue(scene.gridPanel.inactive);
        back();
        assertTrue(groups.inactive);
        assertFalse(scene.menuPanel.inactive);
    }

    @Test
    public void settingsBarTogglesSoundAndMusicAndTheSliderSetsMusicVolume() {
        // The sound toggle is at x 400 and the music toggle at x 340, both on the bar at y 760.
        tap(400, 760);
        assertFalse(Game.soundOn);
        assertEquals(0, GameState.save.soundEnabled);
        tap(400, 760);
        assertTrue(Game.soundOn);
        tap(340, 760);
        assertFalse(Game.musicOn);
        assertEquals(0, GameState.save.musicEnabled);
        tap(340, 760);
        assertTrue(Game.musicOn);
        // the track runs 100 units from x 195: 245 is the middle
        tap(245, 760);
        // (245 - 195) / 100 = 0.5.
        assertEquals(0.5f, Game.volume, 0.001f);
        assertEquals(0.5f, GameState.save.masterVolume, 0.001f);
    }

    @Test
    public void infoOpensTheCreditsCardLeavingTheVolumeAndItsPrivacyButtonOpensThePrivacyPage() {
        // The volume is set to half first, so the test can check that the info button leaves it
        // unchanged.
        tap(245, 760);
        tap(150, 760);
        assertFalse(scene.menuPanel.creditsPanel.inactive);
        assertEquals(0.5f, Game.volume, 0.001f);
        assertEquals(0.5f, GameState.save.masterVolume, 0.001f);
        frames(30);
        // the card's centre is 50 above the screen's, its Privacy Policy button 160 below that
        tap(240, 510);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(GameState.privacyPolicyUrl, page.getDataString());
    }

    @Test
    public void languagePanelSwitchesTheStringsToSpanish() {
        // Opens the language panel; (240,320) is the Spanish entry.
        tap(240, 520);
        assertFalse(scene.menuPanel.languagePanel.inactive);
        tap(240, 320);
        assertEquals("es", LocalStrings.languageCode);
        assertEquals("es", GameState.save.locale);
        assertEquals("JUGAR", LocalStrings.playLabel);
        assertTrue(scene.menuPanel.languagePanel.inactive);
    }

    void abandon(int action) {
        // The action chosen before the dialog opens decides what confirming does: 2 restarts, 0
        // goes to the menu, 1 goes to the grid.
        GameState.pendingAction = action;
        GameState.showAbandonDialog = true;
        frames(2);
        assertFalse(scene.abandonPanel.inactive);
        // This tap is the dialog's confirm button.
        tap(230, 480);
        assertTrue(scene.abandonPanel.inactive);
    }

    @Test
    public void abandonDialogChoicesRestartGoToMenuAndGoToGrid() {
        play(0);
        abandon(2);
        assertFalse(scene.gamePanel.inactive);
        assertTrue(Clock.now() - Assets.levelIntroTime >= 2000);
        abandon(0);
        assertFalse(scene.menuPanel.inactive);
        assertTrue(scene.gamePanel.inactive);
        play(0);
        abandon(1);
        assertTrue(scene.gamePanel.inactive);
        assertFalse(scene.gridPanel.inactive);
    }

    @Test
    public void ratePromptOpensOnTheThirdLaunchAndRateSetsRatedAndOpensTheStore() {
        // The first start plus two relaunches make the third launch.
        relaunch();
        relaunch();
        play(5);
        frames(2);
        assertFalse(scene.ratePanel.inactive);
        tap(230, 440);
        assertEquals(1, GameState.save.rated);
        assertTrue(scene.ratePanel.inactive);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(GameState.storeUrl, store.getDataString());
    }

    @Test
    public void theVolumeKnobShowsTheSavedVolumeAfterARelaunch() {
        tap(245, 760);
        // a new process starts at full volume; the save gives the half volume after the layout
        Game.volume = 1.0f;
        restart();
        assertEquals(0.5f, Game.volume, 0.001f);
        // The slider's rating of 50 is half of 100.
        assertEquals(50, scene.menuPanel.settingsBar.volumeSlider.rating);
    }

    @Test
    public void theResultCardsNextButtonCastsNoBoxOverTheBoard() {
        play(0);
        LevelIntroScreen card = scene.gamePanel.successPanel;
        card.start(3, 500);
        card.finished = false;
        card.startLeft(26, 0, 15);
        frames(160);
        Bitmap b = Bitmap.createBitmap(activity.view.getWidth(), activity.view.getHeight(), Bitmap.Config.ARGB_8888);
        activity.view.draw(new Canvas(b));
        // below the card (its bottom is at y 580), where the 300x300 button's box would fall
        assertTrue((b.getPixel((int) (240 * Game.scaleX), (int) (650 * Game.scaleY)) & 0xFFFFFF) != 0);
    }
}

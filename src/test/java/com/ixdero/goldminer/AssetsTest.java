package com.ixdero.goldminer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.media.SoundPool;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AssetsTest {
	final TreeSet<String> loaded = new TreeSet<>();
	Activity a;

	// Starts the game in one language as the view does, opens the help pages as the how-to button
	// does and runs the first frame; every read of a data file on the way is recorded by name.
	void play(String language) {
		a = Robolectric.buildActivity(Activity.class).setup().get();
		AppContext.View view = new AppContext.View(a);
		view.layout(0, 0, 480, 800);
		Clock.engine = new AppContext(a, view) {
			@Override
			public InputStream openStream(String path) {
				// Only game data paths are recorded; other schemes pass through.
				if (path.startsWith("cerberus://data/")) loaded.add(path);
				return super.openStream(path);
			}

			@Override
			int loadSoundId(String path, SoundPool pool) {
				// Sounds load through the pool, not openStream, so they are recorded here.
				loaded.add(path);
				return super.loadSoundId(path, pool);
			}

			// the music's name is all this test needs: the game plays on without it
			@Override
			MediaPlayer openMusic(String path) {
				loaded.add(path);
				return null;
			}
		};
		// Cleared so SessionData.init does not fail on the app left by an earlier play.
		Engine.game = null;
		Graphics.transform = new VertexBatch().init();
		LocalStrings.languageCode = language;
		new GameScene().init();
		((GameView) Clock.delegate).setup();
		GameState.helpPanel.loadPages();
		// behind the package-name check: the test sets the assembled key itself after initGame
		GameState.logKey = GameStats.getPackageName2();
		Engine.game.updateFrame();
	}

	@Test
	public void everyFileTheGameLoadsIsAmongTheAssets() {
		play("en");
		play("es");
		List<String> missing = new ArrayList<>();
		for (String path : loaded) {
			// Opening is enough: an IOException means the asset is absent.
			try (InputStream in = a.getAssets().open(AppContext.assetPath(path))) {
			} catch (IOException e) {
				missing.add(path);
			}
		}
		assertEquals("[]", missing.toString());
		// images, fonts and sounds all came through the recorder
		TreeSet<String> kinds = new TreeSet<>();
		// The extension of each path; any other file type would appear as an extra kind.
		for (String path : loaded) kinds.add(path.substring(path.lastIndexOf('.')));
		assertEquals("[.fnt, .mp3, .png]", kinds.toString());
	}

	@Test
	public void theFontHasAGlyphOnItsPageForEveryLetterOfTheTexts() throws Exception {
		for (String language : new String[] {"es", "en"}) {
			play(language);
			LocalStrings.languageCode = language;
			LocalStrings.loadLocalizedStrings();
			// Each language is checked against its own font.
			BitmapFont font = (language.equals("en") ? Game.fontEn : Game.fontEs).font;
			for (Field f : LocalStrings.class.getDeclaredFields()) {
				// f.get(null) reads static fields; an instance field in LocalStrings would make
				// this throw.
				Object v = f.get(null);
				// A String[] field is checked item by item; non-string fields are skipped.
				for (Object text : v instanceof String[] ? (String[]) v : new Object[] {v}) {
					if (!(text instanceof String)) continue;
					for (char c : ((String) text).toCharArray()) {
						Glyph g = font.getChar(c);
						// Characters below 32 need no glyph; others need a positive advance and
						// must fit within their page's width.
						assertTrue(language + " " + f.getName() + " '" + c + "'", c < 32 || g != null && g.xadvance > 0 && g.x + g.width <= font.pages[g.page].getWidth());
					}
				}
			}
		}
	}
}

package com.ixdero.goldminer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphicsTest {
	/**
	 * Short colour names keep the pixel tables readable.
	 */
	static final int R = Color.RED, G = Color.GREEN, B = Color.BLUE, W = Color.WHITE, K = Color.BLACK;
	final HashMap<String, byte[]> files = new HashMap<>();

	@Before
	public void setUp() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		AppContext.View view = new AppContext.View(a);
		// The view is laid out at 64x64, and the pixel asserts below read this surface.
		view.layout(0, 0, 64, 64);
		// the engine reads the test's files where it would read assets
		Clock.engine = new AppContext(a, view) {
			@Override
			public InputStream openStream(String path) {
				return files.containsKey(path) ? new ByteArrayInputStream(files.get(path)) : super.openStream(path);
			}
		};
		Graphics.setRenderer(new FlagRenderer());
		// The renderer must report state 1 before any frame is begun.
		assertEquals(1, Graphics.renderer.getState());
		Graphics.beginFrame();
	}

	// a PNG under cerberus://data/name, its pixels given row by row
	void png(String name, int w, int[] pixels) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		android.graphics.Bitmap.createBitmap(pixels, w, pixels.length / w, android.graphics.Bitmap.Config.ARGB_8888)
			.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		files.put("cerberus://data/" + name, out.toByteArray());
	}

	int px(int x, int y) {
		return Graphics.renderer.getBitmap().getPixel(x, y);
	}

	/**
	 * xy holds one x,y pair for each expected colour, in the same order.
	 */
	void assertPixels(int[] expected, int... xy) {
		int[] got = new int[expected.length];
		for (int i = 0; i < got.length; i++) {
			got[i] = px(xy[2 * i], xy[2 * i + 1]);
		}
		assertArrayEquals(expected, got);
	}

	@Test
	public void imageDrawnAtPointWithColourAndAlpha() {
		png("w.png", 2, new int[] {W, W, W, W});
		SpriteImage img = new SpriteImage().load("w.png", 0, 0);
		Graphics.setColor(255, 0, 255);
		Graphics.setAlpha(0.5f);
		img.draw(10, 20);
		int c = px(11, 21);
		// Magenta at half alpha over black gives about 128 red and 128 blue; the delta of 1 allows
		// for rounding.
		assertEquals(128, Color.red(c), 1);
		assertEquals(0, Color.green(c));
		assertEquals(128, Color.blue(c), 1);
		// The 2x2 image at (10,20) covers x 10-11 and y 20-21, so the pixels just outside it stay
		// black.
		assertPixels(new int[] {K, K, K}, 9, 20, 12, 20, 10, 22);
		// a missing image set off its middle draws nothing and is tried again at the next use
		SpriteImage missing = new SpriteImage().load("none.png", 0.25f, 0);
		missing.draw(10, 20);
		assertEquals(0, missing.getWidth());
		assertEquals(3, missing.failCount);
	}

	@Test
	public void aSpritesShadowLeavesTheColourSetBeforeIt() {
		// The panel draws its shadow in a colour of its own, and the colour read after draw must
		// be the one set before it.
		SwingingSprite panel = new SwingingSprite().self();
		panel.setBounds(32, 32, 20, 20, 1, 1, -1, -1);
		panel.restartMove(0, 0, 15);
		Graphics.setColor(10, 20, 30);
		panel.draw();
		float[] after = Graphics.getColor();
		panel.restoreGraphics();
		assertArrayEquals(new float[] {10, 20, 30}, after, 0f);
	}

	@Test
	public void rotatedAndScaledDrawTurnsAboutTheMidHandle() {
		// left half red, right half green; 4x2 scaled 3x2 is 12x4, turned 90 degrees it is 4x12
		png("rg.png", 4, new int[] {R, R, G, G, R, R, G, G});
		new SpriteImage().load("rg.png", 0.5f, 0.5f).drawRotated(32, 32, 90, 3, 2);
		// The 4x12 result centred on (32,32) spans x 30-33 and y 26-37. The samples are green
		// above the centre, red below it, and black just outside each edge.
		assertPixels(new int[] {G, R, K, K, K, K}, 32, 28, 32, 35, 32, 25, 32, 38, 29, 32, 34, 32);
	}

	@Test
	public void oneFrameOfAStrip() {
		png("strip.png", 6, new int[] {R, R, G, G, B, B, R, R, G, G, B, B});
		// A 6-pixel strip in 3 frames gives frames 2 pixels wide; frame 1 is the green pair.
		AnimatedSprite strip = new AnimatedSprite().load("strip.png", 3, 0, 0);
		strip.drawFrame(5, 5, 1);
		// Frame 1 drawn at (5,5) covers x 5-6, so x 4 and x 7 stay black.
		assertPixels(new int[] {G, G, K, K}, 5, 5, 6, 6, 4, 5, 7, 5);
	}

	@Test
	public void scissorClipsInDevicePixels() {
		Graphics.scale(2, 2);
		// Under scale 2 the clip still covers device pixels 10-14, not 20-29.
		Graphics.clipRect(10, 10, 5, 5);
		Graphics.setColor(0, 0, 255);
		Graphics.fillRect(0, 0, 64, 64);
		assertPixels(new int[] {B, B, K, K, K}, 10, 10, 14, 14, 9, 12, 15, 12, 12, 15);
	}

	@Test
	public void transformPointUndoesTranslateAndScale() {
		Graphics.setMatrix(1, 0, 0, 1, 0, 0);
		Graphics.translate(10, 20);
		Graphics.scale(2, 4);
		// (30,60) minus the translation (10,20) gives (20,40), and divided by the scale (2,4) that
		// is (10,10). (0,0) maps to (-10/2, -20/4) = (-5,-5).
		assertArrayEquals(new float[] {10, 10, -5, -5}, Graphics.transformPoint(new float[] {30, 60, 0, 0}), 1e-5f);
	}

	@Test
	public void bmFontGlyphsPlacedByXadvance() {
		png("t/f.png", 8, new int[] {R, R, R, R, G, G, G, G, R, R, R, R, G, G, G, G});
		files.put("cerberus://data/t/f.fnt", ("info face=\"t\"\ncommon lineHeight=2 base=2 pages=1\npage id=0 file=\"f.png\"\nchars count=2\n"
			+ "char id=65 x=0 y=0 width=4 height=2 xoffset=1 yoffset=0 xadvance=6 page=0\n"
			+ "char id=66 x=4 y=0 width=4 height=2 xoffset=0 yoffset=1 xadvance=5 page=0\n").getBytes());
		TextRenderer text = new TextRenderer().init();
		text.loadFont("t/f.fnt");
		// The width is A's xadvance plus B's: 6 + 5 = 11.
		assertEquals(11, text.getTextWidth("AB"));
		text.drawText("AB", 10, 20, 0, 0);
		// A covers x 11-14, row 20-21; B starts at 10+6 and one row lower
		assertPixels(new int[] {K, R, R, K, K, G, G, K}, 10, 20, 11, 21, 14, 20, 15, 20, 16, 20, 16, 21, 19, 22, 20, 21);
		// right-aligned at 40: starts at 29
		text.drawText("AB", 40, 40, 1, 0);
		// The right edge is 40, so the text starts at 40 - 11 = 29. A starts at 29 + xoffset 1 =
		// 30. B starts at 29 + 6 = 35 and one row lower, covering x 35-38, so x 39 is black.
		assertPixels(new int[] {K, R, G, K}, 29, 40, 30, 40, 35, 41, 39, 41);
	}
}

package com.ixdero.goldminer;

/**
 * The GUI and runtime globals (Cerberus module globals): the font, sound flags, the virtual
 * screen transform, tap tuning and button defaults.
 */
class Game
{
	static TextRenderer font = null;
	static TextRenderer fontEn = null;
	static TextRenderer fontEs = null;
	static SoundEffect clickSound = null;
	static DebugLog log = new DebugLog().init();
	static int lastLoadTime = 0;
	// sound
	static boolean soundEnabled = true;
	static boolean soundOn = true;
	static boolean musicOn = true;
	static float volume = 1.0f;
	// virtual screen transform and scroll hand-over
	static float scaleX = 1.0f;
	static float scaleY = 1.0f;
	static float offsetX = 0.0f;
	static float offsetY = 0.0f;
	static float scrollX = 0.0f;
	static float scrollY = 0.0f;
	// touch
	static int tapStartTime = 0;
	static int tapMaxDelay = 0;
	static int tapWindow = 0;
	static int tapDistance = 20;
	static boolean doubleTapEnabled = false;
	static boolean backEnabled = false;
	static boolean debugFlag = false;
	// button defaults
	static int buttonRed = 0, buttonGreen = 0, buttonBlue = 0;
	static int buttonBaseRed = 0, buttonBaseGreen = 0, buttonBaseBlue = 0;
	static int buttonTextRed = 0, buttonTextGreen = 0, buttonTextBlue = 0;
	static int buttonShadowRed = 0, buttonShadowGreen = 0, buttonShadowBlue = 0;
	static boolean buttonUseShadow = false;
	static boolean buttonTextShadow = false;
	static boolean ratePending = false;
	static boolean creditRequested = false;
	// layout settings given at start (GameScene.initGame)
	static boolean flipHorizontal = false;
	static boolean flipVertical = false;
	static float flipPadding = 0.0f;
	static float flipSpacing = 0.0f;
	static float flipOffset = 0.0f;
	static int cardWidth = 0;
	static int cardHeight = 0;
	static int padding2 = 0;
	static boolean useOrientation = false;
	static boolean mutedAudio = false;
	static boolean useDirectKeys = false;
	static float progressScale = 0.0f;
	static int startIndex = 0;
	static String startMessage = "";
	static int fadeDuration = 0;
	static int fadeSteps = 0;
	static int fadeDelay = 0;
	static float fadeAlpha = 0.0f;
	static float flipBackPadding = 0.0f;
	static String bannerFeatureColor = "";

	// Loads what the GUI draws and sounds with: one font for both languages, the click sound.
	static void init()
	{
		fontEn = new TextRenderer();
		fontEn.loadFont("fonts/main.fnt");
		// Both language fonts are one object, so a change to one shows in the other.
		fontEs = fontEn;
		clickSound = new SoundEffect().setPath("click.mp3");
	}

	// Cerberus Int(string): leading sign and digits, 0 when there are none
	static int parseInt(String s)
	{
		return com.cerberus.LangUtil.parseInt(s);
	}

	// Cerberus Float(string): 0 when the text is no number
	static float parseFloat(String s)
	{
		// trim lets a value with spaces around it parse. Only format errors give 0; a null string
		// still throws.
		try { return Float.parseFloat(s.trim()); } catch (NumberFormatException e) { return 0.0f; }
	}
}

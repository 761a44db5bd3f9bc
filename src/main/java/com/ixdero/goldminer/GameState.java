package com.ixdero.goldminer;

/**
 * The main module's globals (Cerberus module globals): the save record, the ad and analytics
 * services, the purchase queue, the flags that GameScene and GameScene3 hand each other, and the
 * colours of the panels.
 */
class GameState
{
	// the one save record (LevelState over GameSettings)
	static LevelState save = new LevelState().init();
	static PurchaseTracker remote = null;
	static PlayServices analytics = null;
	static SignInManager profile = null;
	static BannerView bannerAds = null;
	static InterstitialManager interstitialAds = null;
	static RewardAdManager rewardAds = null;
	static SoundEffect bellSound = null;
	static SoundPlayer bgMusic = null;
	// the pending purchases, kept as "id^value|id^value" in the save
	static String savedRewards = "";
	static String[] pendingIds = new String[0];
	static String[] pendingValues = new String[0];
	static String[] resourceList = new String[] {"diamond200", "diamond500", "diamond1000"};
	static int lastRewardPoll = 0;
	// notice server: reply text, 1 when the reply had no <body>, URL to fetch next
	static String pendingMessage = "";
	static int noticePending = 0;
	static String requestUrl = "";
	/**
	 * Read from the system property, or the local address when it is not set.
	 */
	static String serverUrl = System.getProperty("goldminer.serverUrl", "http://127.0.0.1:8080/");
	static int lastServerPoll = 0;
	static String storeUrl = "";
	/**
	 * Built once from serverUrl when the class loads, so a later serverUrl change does not reach
	 * it.
	 */
	static String privacyPolicyUrl = serverUrl + "privacy.html";
	static int purchaseRequest = 0;
	static int rewardVideoRequested = 0;
	// remote config poll (GameScene) and interstitial timer (GameScene3)
	static int lastConfigPoll = 0;
	static int configPollIntervalMillis = 60000;
	static int interstitialIntervalMillis = 60000;
	static boolean adTimerStarted = false;
	static int lastAdTime = 0;
	static int minLevelCount = 0;
	static int videoAdsEnabled = 1;
	static int interstitialAdsEnabled = 1;
	static int bannerEnabled = 0;
	// flow flags
	static boolean rateTrigger = false;
	static boolean showRatePrompt = false;
	static boolean showReward = false;
	static boolean showDaily = false;
	static boolean showAbandonDialog = false;
	static boolean showExtraStepDialog = false;
	static boolean showExtraTimeDialog = false;
	static boolean returnedToMenu = false;
	static int pendingAction = 0;
	static int lifeBonus = 0;
	static boolean paused = false;
	static boolean advancePending = false;
	static int bonusStep = 0;
	static boolean bonusArmed = false;
	static boolean hasStar = false;
	static int cursorX = 0;
	static int cursorY = 0;
	// licence key: the parts are not in these sources
	static String logKey = "";
	static String keyPart1 = "";
	static String keyPart2 = "";
	static String keyPart3 = "";
	static String keyPart4 = "";
	static String keyPart5 = "";
	static String keyPart6 = "";
	static String keyPart7 = "";
	static String keyPart8 = "";
	static String keyPart9 = "";
	static String keyPart10 = "";
	// shared animations and panels
	static AnimatedSprite2 rewardAnim = null;
	static AnimatedSprite2 diamondMoneyAnim = null;
	static AnimatedSprite2 coinParticles = null;
	static MoneyBonusScreen moneyBonusPanel = null;
	static LoginBonusScreen dailyBonusPanel = null;
	static TutorialScene tutorialPanel = null;
	static ScoreBoard scoreBoard = new ScoreBoard();
	static HelpScreen helpPanel = null;
	// panel colours (0..255)
	static int baseRed = 204, baseGreen = 49, baseBlue = 2;
	static int buttonRed = 204, buttonGreen = 49, buttonBlue = 2;
	static int closeRed = 204, closeGreen = 49, closeBlue = 2;
	static int colorRed = 204, colorGreen = 49, colorBlue = 2;
	static int defaultRed = 204, defaultGreen = 49, defaultBlue = 2;
	static int themeRed = 204, themeGreen = 49, themeBlue = 2;
	static int panelRed = 255, panelGreen = 255, panelBlue = 255;
	static int headerRed = 204, headerGreen = 49, headerBlue = 2;
	static int titleRed = 255, titleGreen = 255, titleBlue = 255;
	static int highlightRed = 255, highlightGreen = 200, highlightBlue = 0;

	// Levels 0..levelNumber are open (0), the rest locked (1).
	static void unlockReachedLevels()
	{
		// Opens levelNumber + 1 entries; for example, levelNumber 2 opens 0, 1 and 2.
		for (int i = 0; i <= TextUtil.arrayLength(Assets.levelStatus) - 1; i++)
		{
			Assets.levelStatus[i] = i <= save.levelNumber ? 0 : 1;
		}
	}

	// No stars earned yet.
	static void clearStars()
	{
		for (int i = 0; i <= TextUtil.arrayLength(Assets.starIndexes) - 1; i++)
		{
			Assets.starIndexes[i] = 0;
		}
	}

	// Every level locked until unlockReachedLevels opens them.
	static void lockAllLevels()
	{
		for (int i = 0; i <= TextUtil.arrayLength(Assets.levelStatus) - 1; i++)
		{
			Assets.levelStatus[i] = 1;
		}
	}

	// The interstitial interval counts from the first frame.
	static void startAdTimer()
	{
		adTimerStarted = true;
		// Until this runs, lastAdTime is 0 and the interval counts from Clock's zero.
		lastAdTime = Clock.now();
	}

	// Shows the reward video asked for; the interstitial interval restarts with it.
	static void showRewardVideo()
	{
		lastAdTime = Clock.now();
		// When no slot has loaded nothing is shown, but the interstitial interval has already
		// restarted.
		if (rewardAds.selectLoadedSlot())
		{
			rewardAds.showAd();
		}
	}

	// On leaving a level: an interstitial when the remote switches allow it and the interval passed.
	static void showInterstitialIfDue()
	{
		// All three must hold. The comparison is strict, so with 60000 ms the next interstitial
		// comes more than a minute after the last ad.
		if (interstitialAdsEnabled == 1 && save.levelNumber >= minLevelCount && Clock.now() - lastAdTime > interstitialIntervalMillis)
		{
			// The timer restarts even when no ad is loaded, so a missing ad waits a full interval.
			lastAdTime = Clock.now();
			if (interstitialAds.selectLoadedSlot())
			{
				interstitialAds.show();
			}
		}
	}

	// After a won level's card closes: the level reached at the win is opened and saved.
	static void onAdvance()
	{
		unlockReachedLevels();
		save.save();
	}

	// The next level's intro starts now.
	static void prepareLevel()
	{
		Assets.levelIntroTime = Clock.now();
	}
}

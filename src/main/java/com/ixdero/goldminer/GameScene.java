/*
 * Hosts the game's lifecycle. It connects platform callbacks to GameScene3 and to shared
 * GameState. initGame sets fixed layout, services and a resource loader. onSuspend and onResume
 * only save state or raise flags. updateFrame runs the deferred loading once the scene is ready
 * and then does the per-frame work: the package check, polling to validate pending purchases,
 * purchase requests, remote give codes, remote ad config and reward-video credit. Pending
 * purchases live in two parallel GameState arrays, which are stored as one "id^value|..." string.
 */
package com.ixdero.goldminer;

import com.cerberus.LangUtil;

class GameScene extends BaseScene implements ResultListener, ArrayResultListener, TaskFinishedListener, ArrayReceiver
{
    /**
     * The ready flag of this scene gates both deferred loading blocks in updateFrame. Its
     * needsInit flag gates all per-frame work.
     */
    GameScene3 scene = (new GameScene3()).enter();
    /**
     * Started in initGame with this object as listener. Its items are looked up by kind when a
     * purchase request arrives.
     */
    ResourceLoader rewardQueue = null;
    /**
     * Raised in initGame and consumed once in updateFrame, where it runs the full first-start
     * loading.
     */
    boolean pendingRound = false;
    boolean resumePending = false;
    /**
     * Holds each handled event id followed by "#", for example "a#b#". queueReward uses it so an
     * id is processed once.
     */
    String handledIds = "";
    AsyncTaskHandle httpRequest = null;

    // Rebuilds the pending reward lists from the saved "id^value|id^value" string.
    public static void loadRewardQueue()
    {
        GameState.pendingIds = new String[0];
        GameState.pendingValues = new String[0];
        if (GameState.savedRewards.compareTo("") != 0)
        {
            // A trailing "|" left by saveRewardQueue gives an empty segment, which is skipped. For
            // example, "p1^diamond200|p2^diamond500|" yields ids [p1, p2] and values [diamond200,
            // diamond500].
            String[] pairs = TextUtil.split(GameState.savedRewards, "|");
            for (int i = 0; i <= TextUtil.arrayLength(pairs) - 1; i++)
            {
                if (pairs[i].compareTo("") != 0)
                {
                    String[] parts = TextUtil.split(pairs[i], "^");
                    // Both arrays grow by one in step, so pendingIds[i] and pendingValues[i]
                    // always stay paired. The lists are emptied first, so loading twice adds
                    // nothing twice.
                    GameState.pendingIds = TextUtil.resizeStringArray(GameState.pendingIds, TextUtil.arrayLength(GameState.pendingIds) + 1);
                    GameState.pendingIds[TextUtil.arrayLength(GameState.pendingIds) - 1] = parts[0];
                    GameState.pendingValues = TextUtil.resizeStringArray(GameState.pendingValues, TextUtil.arrayLength(GameState.pendingValues) + 1);
                    GameState.pendingValues[TextUtil.arrayLength(GameState.pendingValues) - 1] = parts[1];
                }
            }
        }
    }

    /**
     * Writes the pairs in array order and skips slots cleared to "". The separator goes after
     * every index except the last. For example, ids [a, "", b] give "a^v1|b^v3", while [a, ""]
     * gives "a^v1|", which loadRewardQueue accepts.
     */
    public static void saveRewardQueue()
    {
        String buffer = "";
        for (int i = 0; i <= TextUtil.arrayLength(GameState.pendingIds) - 1; i++)
        {
            if (i != TextUtil.arrayLength(GameState.pendingIds) - 1)
            {
                if (GameState.pendingIds[i].compareTo("") == 0)
                {
                    continue;
                }
                buffer = buffer + GameState.pendingIds[i] + "^" + GameState.pendingValues[i] + "|";
            }
            else
            {
                if (GameState.pendingIds[i].compareTo("") == 0)
                {
                    continue;
                }
                buffer = buffer + GameState.pendingIds[i] + "^" + GameState.pendingValues[i];
            }
        }
        GameState.savedRewards = buffer;
    }

    @Override
    public void onFinished(AsyncTaskHandle task)
    {
        // Only the request this scene started is handled. The text between the body tags is kept
        // for the per-frame code.
        if (task == this.httpRequest)
        {
            GameState.pendingMessage = task.getResult();
            this.httpRequest = null;
            // Sets noticePending to 1 when the response has no opening body tag and to 0 when it
            // has one.
            if (GameState.pendingMessage.indexOf("<body>", 0) == -1)
            {
                GameState.noticePending = 1;
            }
            else
            {
                GameState.noticePending = 0;
            }
            // The 6 added here is the length of "<body>", so start points just past the tag.
            int start = GameState.pendingMessage.indexOf("<body>", 0) + 6;
            int end = GameState.pendingMessage.indexOf("</body>", 0);
            GameState.pendingMessage = TextUtil.substring(GameState.pendingMessage, start, end);
        }
    }

    @Override
    public void onResult(int status, Event result)
    {
        // A non-zero status drops the single result without queueing it.
        if (status != 0)
        {
            return;
        }
        this.queueReward(result);
    }

    @Override
    public void onResults(int status, Event[] results)
    {
    }

    @Override
    public void onArray(int status, Event[] results)
    {
        // A non-zero status releases the loader reference, so later purchase requests skip it. Any
        // results are still queued.
        if (status != 0)
        {
            this.rewardQueue = null;
        }
        if (TextUtil.arrayLength(results) == 0)
        {
            return;
        }
        for (int i = 0; i <= TextUtil.arrayLength(results) - 1; i++)
        {
            this.queueReward(results[i]);
        }
    }

    public void queueReward(Event event)
    {
        // An id already listed in handledIds is ignored. Only events of type 1 add a pending
        // reward, but every new id is marked handled and the save is written.
        if (this.handledIds.indexOf(event.getId() + "#", 0) == -1)
        {
            if (event.getType() == 1)
            {
                this.addPendingReward(event.getSender(), event.getId(), event.getKind(), event.getPayload());
            }
            this.handledIds = this.handledIds + event.getId() + "#";
            GameState.save.save();
        }
    }

    /**
     * Only one request runs at a time. A call made while httpRequest is set does nothing, and the
     * 3000 passed to begin goes with the request.
     */
    public void requestUrl(String url)
    {
        if (this.httpRequest == null)
        {
            GameState.pendingMessage = "";
            this.httpRequest = (new AsyncTaskHandle()).begin("GET", url, this, 3000);
            this.httpRequest.send();
        }
    }

    /**
     * Appends to both arrays in step and reports the purchase remotely. It also sets
     * lastRewardPoll to now, so the first validation check comes about 10000 ms later. The string
     * form is saved at once.
     */
    public void addPendingReward(String id, String kind, String value, String extra)
    {
        GameState.pendingIds = TextUtil.resizeStringArray(GameState.pendingIds, TextUtil.arrayLength(GameState.pendingIds) + 1);
        GameState.pendingIds[TextUtil.arrayLength(GameState.pendingIds) - 1] = id;
        GameState.pendingValues = TextUtil.resizeStringArray(GameState.pendingValues, TextUtil.arrayLength(GameState.pendingValues) + 1);
        GameState.pendingValues[TextUtil.arrayLength(GameState.pendingValues) - 1] = value;
        GameState.remote.savePurchase(GameState.save.userId, id, kind, value, extra);
        GameState.lastRewardPoll = Clock.now();
        saveRewardQueue();
        GameState.save.save();
    }

    public int getMode()
    {
        return 0;
    }

    public void onResults2(int status, Event[] results)
    {
    }

    @Override
    public int initGame()
    {
        // Sets up fixed layout and feature flags before Game.init() runs, so init sees
        // these values.
        Clock.setUpdateRate(40);
        Game.flipHorizontal = false;
        Game.flipVertical = false;
        Game.flipPadding = 0.0F;
        Game.flipSpacing = 0.0F;
        Game.flipOffset = 0.0F;
        Game.cardWidth = 233;
        Game.cardHeight = 39;
        Game.padding2 = 0;
        Game.useOrientation = true;
        Game.mutedAudio = true;
        Game.useDirectKeys = true;
        Game.tapMaxDelay = 5000;
        Game.tapWindow = 700;
        Game.buttonBaseRed = 204;
        Game.buttonBaseGreen = 49;
        Game.buttonBaseBlue = 2;
        Game.buttonTextRed = 255;
        Game.buttonTextGreen = 255;
        Game.buttonTextBlue = 255;
        Game.buttonShadowRed = 0;
        Game.buttonShadowGreen = 0;
        Game.buttonShadowBlue = 0;
        Game.buttonUseShadow = true;
        Game.buttonTextShadow = true;
        Game.progressScale = 100.0F;
        Game.startIndex = 0;
        Game.startMessage = "";
        Game.fadeDuration = 1000;
        Game.fadeSteps = 10;
        Game.fadeDelay = 0;
        Game.fadeAlpha = 0.0F;
        Game.flipBackPadding = 1.0F;
        this.pendingRound = true;
        this.scene.needsInit = true;
        // A fresh LevelState is created here, but its stored values are only loaded in
        // updateFrame once scene is ready.
        GameState.save = (new LevelState()).init();
        AchievementReporter.eventIdBase = 4;
        Game.bannerFeatureColor = "moneyColected.png";
        Game.init();
        LocalStrings.loadLocalizedStrings();
        // Only "en" and "es" change the font. Other language codes keep the font that Game.init
        // set up.
        if (LocalStrings.languageCode.compareTo("en") == 0)
        {
            Game.font = Game.fontEn;
        }
        else if (LocalStrings.languageCode.compareTo("es") == 0)
        {
            Game.font = Game.fontEs;
        }
        // The scene works in a fixed 480 by 800 space.
        this.scene.setScreenSize(480, 800);
        this.scene.startUp();
        GameState.bellSound = (new SoundEffect()).setPath("bell.mp3");
        GameState.bannerAds = BannerView.getInstance(false, Engine.getActivity());
        GameState.interstitialAds = InterstitialManager.getInstance(false);
        GameState.rewardAds = RewardAdManager.getInstance(false);
        GameState.remote = new PurchaseTracker();
        GameState.remote.initAnalytics();
        GameState.remote.initRemoteConfig(840);
        GameState.profile = new SignInManager();
        GameState.analytics = new PlayServices();
        PlayServices.getInstance();
        this.rewardQueue = (new ResourceLoader()).init();
        this.rewardQueue.enqueue(GameState.resourceList, 1);
        this.rewardQueue.start(this);
        // Built from ten parts. updateFrame later compares this value with the package name.
        GameState.logKey = GameState.keyPart1 + GameState.keyPart2 + GameState.keyPart3 + GameState.keyPart4 + GameState.keyPart5 + GameState.keyPart6 + GameState.keyPart7 + GameState.keyPart8 + GameState.keyPart9 + GameState.keyPart10;
        TextUtil.print(GameState.logKey);
        TextUtil.print("com.ixdero.goldminer");
        GameState.storeUrl = "market://details?id=" + GameStats.getPackageName2();
        GameState.bgMusic = (new SoundPlayer()).setSource("bgmusic");
        return 0;
    }

    @Override
    public int onSuspend()
    {
        // The hour comes from the text before the first ":" in the current time. From 3 up to 18
        // the first reminder uses a delay of 18000, otherwise 36000.
        String timeString = GameStats.getCurrentTime();
        int hour = LangUtil.parseInt(TextUtil.split(timeString, ":")[0].trim());
        if (hour >= 3 && hour < 19)
        {
            AchievementReporter.scheduleReminder(LocalStrings.loginDiamondFullMessage,
                LocalStrings.collectNowLabel, 18000, 1);
        }
        else
        {
            AchievementReporter.scheduleReminder(LocalStrings.loginDiamondFullMessage,
                LocalStrings.collectNowLabel, 36000, 1);
        }
        // Reminders 2 to 4 use delays 82800, 169200 and 255600, each 86400 apart.
        AchievementReporter.scheduleReminder(LocalStrings.dontWasteMessage,
            LocalStrings.collectDiamondMessage, 82800, 2);
        AchievementReporter.scheduleReminder(LocalStrings.dontWasteMessage,
            LocalStrings.collectDiamondMessage, 169200, 3);
        AchievementReporter.scheduleReminder(LocalStrings.dontWasteMessage,
            LocalStrings.collectDiamondMessage, 255600, 4);
        this.scene.onPause();
        // The current asset id is stored in notes before saving, so the resume paths can restore
        // it.
        GameState.save.notes = Assets.currentAssetId();
        GameState.save.save();
        SoundPlayer.pauseAll();
        GameState.paused = true;
        return 0;
    }

    @Override
    public int onResume()
    {
        // Resume work is deferred to updateFrame, which runs it once scene is ready.
        this.resumePending = true;
        this.scene.onResume();
        GameState.paused = false;
        SoundPlayer.resumeAll();
        return 0;
    }

    @Override
    public int updateFrame()
    {
        TaskQueue.updateAll();
        // This deferred resume work runs only once the scene is ready. It reloads the save,
        // records the install only while pendingFlags is empty, and restores the saved asset id.
        if (this.scene.ready && this.resumePending)
        {
            this.resumePending = false;
            GameState.save.load();
            // pendingFlags becomes "1" and is saved, so recordInstall runs once per saved profile.
            if (GameState.save.pendingFlags.compareTo("") == 0)
            {
                GameState.remote.recordInstall();
                GameState.save.pendingFlags = "1";
                GameState.save.save();
            }
            Assets.setAssetId(GameState.save.notes);
            GameState.save.launchCount = GameState.save.launchCount + 1;
            // The rate prompt is asked for on the 3rd, 10th, 20th and 30th launch, but only while rated
            // is 0.
            if ((GameState.save.launchCount == 3 || GameState.save.launchCount == 10 || GameState.save.launchCount == 20 || GameState.save.launchCount == 30) && GameState.save.rated == 0)
            {
                GameState.rateTrigger = true;
            }
            if (GameState.save.userId.compareTo("") != 0)
            {
                GameState.remote.fetchGive(GameState.save.userId);
            }
            AchievementReporter.cancelReminders();
            // A playTime of 10860 gives 181, which passes. A playTime of 10800 gives 180, which
            // does not. A pass queues the three-coin bonus that is handled later in this method.
            if (GameState.save.playTime / 60 > 3 * 60)
            {
                GameState.lifeBonus = 3;
            }
            GameState.unlockReachedLevels();
        }
        // Runs once after initGame. It does the same loading as resume and also applies the saved
        // locale, sound and music settings and the level locks.
        if (this.scene.ready && this.pendingRound)
        {
            this.pendingRound = false;
            GameState.save.load();
            if (GameState.save.pendingFlags.compareTo("") == 0)
            {
                GameState.remote.recordInstall();
                GameState.save.pendingFlags = "1";
                GameState.save.save();
            }
            GameState.save.launchCount = GameState.save.launchCount + 1;
            if ((GameState.save.launchCount == 3 || GameState.save.launchCount == 10 || GameState.save.launchCount == 20 || GameState.save.launchCount == 30) && GameState.save.rated == 0)
            {
                GameState.rateTrigger = true;
            }
            LocalStrings.languageCode = GameState.save.locale;
            LocalStrings.loadLocalizedStrings();
            if (LocalStrings.languageCode.compareTo("en") == 0)
            {
                Game.font = Game.fontEn;
            }
            else if (LocalStrings.languageCode.compareTo("es") == 0)
            {
                Game.font = Game.fontEs;
            }
            // With no saved asset id, the assets are reset and the new current id is stored.
            if (GameState.save.notes.compareTo("") == 0)
            {
                Assets.reset();
                GameState.save.notes = Assets.currentAssetId();
            }
            else
            {
                Assets.setAssetId(GameState.save.notes);
            }
            if (GameState.save.soundEnabled == 0)
            {
                Game.soundOn = false;
            }
            else
            {
                Game.soundOn = true;
            }
            GameState.bgMusic.play();
            Game.volume = GameState.save.masterVolume;
            SoundPlayer.setVolume(Game.volume);
            AudioEngine.setChannelVolume(2, Game.volume);
            // With music off, the player volume is forced to 0 after the saved volume was applied.
            if (GameState.save.musicEnabled == 0)
            {
                Game.musicOn = false;
                SoundPlayer.setVolume(0.0F);
            }
            else
            {
                Game.musicOn = true;
            }
            // Stars are cleared and every level is locked first, so that unlockReachedLevels
            // rebuilds the unlocks only from the loaded save.
            GameState.clearStars();
            GameState.lockAllLevels();
            if (GameState.save.userId.compareTo("") != 0)
            {
                GameState.remote.fetchGive(GameState.save.userId);
            }
            AchievementReporter.cancelReminders();
            if (GameState.save.playTime / 60 > 3 * 60)
            {
                GameState.lifeBonus = 3;
            }
            GameState.unlockReachedLevels();
            // Clearing this flag turns on the per-frame block below.
            this.scene.needsInit = false;
        }
        if (this.scene.needsInit == false)
        {
            // Exits the app while it is not paused and the package name differs from logKey.
            if (GameState.paused == false && GameStats.getPackageName2().compareTo(GameState.logKey) != 0)
            {
                GameStats.exitApp();
            }
            // Pending purchases are polled at most every 10000 ms. "OK" credits the value and
            // marks it taken. "FALSE" or "ERROR" clears the slot without credit. Any other answer
            // asks for validation again and skips the save.
            if (Clock.now() - GameState.lastRewardPoll > 10000)
            {
                GameState.lastRewardPoll = Clock.now();
                for (int i = 0; i <= TextUtil.arrayLength(GameState.pendingIds) - 1; i++)
                {
                    if (GameState.pendingIds[i].compareTo("") == 0)
                    {
                        continue;
                    }
                    if (GameState.remote.getValidatedResult(GameState.pendingIds[i]).compareTo("OK") == 0)
                    {
                        // A validated value other than the three known names earns nothing but is
                        // still marked taken and cleared.
                        if (GameState.pendingValues[i].compareTo("diamond200") == 0)
                        {
                            GameState.save.money = GameState.save.money + 200.0F;
                            GameState.bellSound.playFrom(0, 0);
                        }
                        else if (GameState.pendingValues[i].compareTo("diamond500") == 0)
                        {
                            GameState.save.money = GameState.save.money + 500.0F;
                            GameState.bellSound.playFrom(0, 0);
                        }
                        else if (GameState.pendingValues[i].compareTo("diamond1000") == 0)
                        {
                            GameState.save.money = GameState.save.money + 1000.0F;
                            GameState.bellSound.playFrom(0, 0);
                        }
                        GameState.remote.markPurchaseTaken(GameState.save.userId, GameState.pendingIds[i]);
                        // Cleared slots stay in the arrays as "" until loadRewardQueue rebuilds
                        // them. Every loop in the shown code skips such slots.
                        GameState.pendingIds[i] = "";
                        GameState.pendingValues[i] = "";
                    }
                    else if (GameState.remote.getValidatedResult(GameState.pendingIds[i]).compareTo("FALSE") == 0 || GameState.remote.getValidatedResult(GameState.pendingIds[i]).compareTo("ERROR") == 0)
                    {
                        GameState.pendingIds[i] = "";
                        GameState.pendingValues[i] = "";
                    }
                    else
                    {
                        GameState.remote.loadPurchaseValidation(GameState.save.userId, GameState.pendingIds[i]);
                        continue;
                    }
                    saveRewardQueue();
                    GameState.save.save();
                }
            }
            // Requests 1, 2 and 3 map to diamond200, diamond500 and diamond1000, and the first
            // item of that kind is loaded. The request is reset to 0 even when the loader was not
            // in the busy, not-ready state.
            if (GameState.purchaseRequest != 0)
            {
                if (GameState.purchaseRequest == 1)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items = this.rewardQueue.getItems();
                        for (int i = 0; i <= TextUtil.arrayLength(items) - 1; i++)
                        {
                            if (items[i].getKind().compareTo("diamond200") == 0)
                            {
                                this.rewardQueue.loadItem(items[i], this);
                                break;
                            }
                        }
                    }
                }
                else if (GameState.purchaseRequest == 2)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items2 = this.rewardQueue.getItems();
                        for (int i = 0; i <= TextUtil.arrayLength(items2) - 1; i++)
                        {
                            if (items2[i].getKind().compareTo("diamond500") == 0)
                            {
                                this.rewardQueue.loadItem(items2[i], this);
                                break;
                            }
                        }
                    }
                }
                else if (GameState.purchaseRequest == 3)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items3 = this.rewardQueue.getItems();
                        for (int i = 0; i <= TextUtil.arrayLength(items3) - 1; i++)
                        {
                            if (items3[i].getKind().compareTo("diamond1000") == 0)
                            {
                                this.rewardQueue.loadItem(items3[i], this);
                                break;
                            }
                        }
                    }
                }
                GameState.purchaseRequest = 0;
            }
            if (GameState.paused == false)
            {
                // The give code is a comma list. "Key=n" sets a value, "Key+n" adds to it and
                // "Key?" reports it, for the keys Money, Level and Point. For example,
                // "Level+2,Level?" with level 4 makes it 6 and sends back "Level?6".
                String remoteValues = GameState.remote.getGiveCode();
                if (remoteValues.compareTo("") != 0)
                {
                    TextUtil.print("==================>" + remoteValues);
                    String[] assignments = TextUtil.split(remoteValues, ",");
                    String pendingCsv = "";
                    for (int i = 0; i <= TextUtil.arrayLength(assignments) - 1; i++)
                    {
                        if (assignments[i].compareTo("") != 0)
                        {
                            TextUtil.print(assignments[i]);
                            String temp = assignments[i];
                            String[] assign = TextUtil.split(temp, "=");
                            if (assign[0].compareTo("Money") == 0)
                            {
                                GameState.save.money = LangUtil.parseInt(assign[1].trim());
                            }
                            if (assign[0].compareTo("Level") == 0)
                            {
                                GameState.save.levelNumber = LangUtil.parseInt(assign[1].trim());
                                GameState.unlockReachedLevels();
                            }
                            if (assign[0].compareTo("Point") == 0)
                            {
                                GameState.save.points = LangUtil.parseInt(assign[1].trim());
                            }
                            String[] assignPlus = TextUtil.split(assignments[i], "+");
                            if (assignPlus[0].compareTo("Money") == 0)
                            {
                                GameState.save.money = GameState.save.money + LangUtil.parseInt(assignPlus[1].trim());
                            }
                            if (assignPlus[0].compareTo("Level") == 0)
                            {
                                GameState.save.levelNumber = GameState.save.levelNumber + LangUtil.parseInt(assignPlus[1].trim());
                                GameState.unlockReachedLevels();
                            }
                            if (assignPlus[0].compareTo("Point") == 0)
                            {
                                GameState.save.points = GameState.save.points + LangUtil.parseInt(assignPlus[1].trim());
                            }
                            String[] queryParts = TextUtil.split(assignments[i], "?");
                            if (queryParts[0].compareTo("Money") == 0)
                            {
                                pendingCsv = pendingCsv + "Money?" + GameState.save.money + ",";
                            }
                            if (queryParts[0].compareTo("Level") == 0)
                            {
                                pendingCsv = pendingCsv + "Level?" + GameState.save.levelNumber + ",";
                            }
                            if (queryParts[0].compareTo("Point") == 0)
                            {
                                pendingCsv = pendingCsv + "Point?" + GameState.save.points + ",";
                            }
                        }
                    }
                    if (pendingCsv.compareTo("") != 0)
                    {
                        // Drops the trailing comma. saveGive is called even when nothing was asked
                        // for, with an empty string.
                        pendingCsv = TextUtil.substring(pendingCsv, 0, pendingCsv.length() - 1);
                    }
                    GameState.remote.saveGive(GameState.save.userId, pendingCsv);
                }
            }
            // The URL is consumed at once. If a request is already running, requestUrl ignores it
            // and the URL is lost.
            if (GameState.requestUrl.compareTo("") != 0)
            {
                this.requestUrl(GameState.requestUrl);
                GameState.requestUrl = "";
            }
            // A response stored by onFinished is cleared on the next frame that reaches this line.
            if (GameState.pendingMessage.compareTo("") != 0)
            {
                GameState.pendingMessage = "";
            }
            // Handles the bonus set on load: it adds 3 to money once and slides in the login bonus
            // panel.
            if (GameState.lifeBonus > 0)
            {
                GameState.lifeBonus = 0;
                GameState.save.money = GameState.save.money + 3.0F;
                this.scene.loginBonusPanel.claimed = false;
                this.scene.loginBonusPanel.startTime = Clock.now();
                this.scene.loginBonusPanel.slideVertical(26, 0, 15);
                GameState.bellSound.playFrom(0, 0);
            }
            if (GameState.showReward)
            {
                GameState.showReward = false;
                GameState.moneyBonusPanel.leaving = false;
                GameState.moneyBonusPanel.shownAt = Clock.now();
                GameState.moneyBonusPanel.slideVertical(26, 0, 15);
            }
            if (GameState.showDaily)
            {
                GameState.showDaily = false;
                GameState.dailyBonusPanel.claimed = false;
                GameState.dailyBonusPanel.startTime = Clock.now();
                GameState.dailyBonusPanel.slideVertical(26, 0, 15);
            }
            // Remote ad settings are read at most once per configPollIntervalMillis. Only keys
            // that return non-empty text change their setting.
            if (GameState.paused == false && Clock.now() - GameState.lastConfigPoll > GameState.configPollIntervalMillis)
            {
                GameState.lastConfigPoll = Clock.now();
                String intervalStr = GameState.remote.getRemoteValue("COREINTERSIALINTERVAL");
                if (intervalStr.compareTo("") != 0)
                {
                    GameState.interstitialIntervalMillis = LangUtil.parseInt(intervalStr.trim());
                    // The interstitial interval never goes below 2 * 15 * 1000 = 30000 ms. A
                    // remote value of 20000 becomes 30000.
                    if (GameState.interstitialIntervalMillis < 2 * 15 * 1000)
                    {
                        GameState.interstitialIntervalMillis = 2 * 15 * 1000;
                    }
                    TextUtil.print("#################> COREINTERSIALINTERVAL:" + GameState.interstitialIntervalMillis);
                }
                String newUserStr = GameState.remote.getRemoteValue("CORENEWUSERCOUNTERNOADS");
                if (newUserStr.compareTo("") != 0)
                {
                    GameState.minLevelCount = LangUtil.parseInt(newUserStr.trim());
                    TextUtil.print("#################> CORENEWUSERCOUNTERNOADS:" + GameState.minLevelCount);
                }
                String videoAdsStr = GameState.remote.getRemoteValue("VIDEOADS");
                if (videoAdsStr.compareTo("") != 0)
                {
                    GameState.videoAdsEnabled = LangUtil.parseInt(videoAdsStr.trim());
                    TextUtil.print("#################> VIDEOADS:" + GameState.videoAdsEnabled);
                }
                String interstitialAdsStr = GameState.remote.getRemoteValue("INTERSTIALADS");
                if (interstitialAdsStr.compareTo("") != 0)
                {
                    GameState.interstitialAdsEnabled = LangUtil.parseInt(interstitialAdsStr.trim());
                    TextUtil.print("#################> INTERSTIALADS:" + GameState.interstitialAdsEnabled);
                }
                String bannerStr = GameState.remote.getRemoteValue("CANSHOWBANNER");
                if (bannerStr.compareTo("") != 0)
                {
                    GameState.bannerEnabled = LangUtil.parseInt(bannerStr.trim());
                    TextUtil.print("#################> CANSHOWBANNER:" + GameState.bannerEnabled);
                }
            }
            if (GameState.rewardVideoRequested == 1)
            {
                boolean rewarded = false;
                if (GameState.videoAdsEnabled == 1)
                {
                    rewarded = GameState.rewardAds.isRewardEarned();
                }
                else
                {
                    rewarded = GameState.rewardAds.isRewardEarned();
                }
                // Until a reward is earned the request stays at 1 and is checked again on the next
                // frame. Once earned, it adds 5 to money and clears the request.
                if (rewarded)
                {
                    GameState.rewardAds.takeRewardAmount();
                    GameState.rewardVideoRequested = 0;
                    GameState.save.money = GameState.save.money + 5.0F;
                    GameState.bellSound.playFrom(0, 0);
                }
            }
            // The scene's own update runs only while the app is not paused.
            if (GameState.paused == false)
            {
                this.scene.update();
            }
        }
        return 0;
    }

    @Override
    public int onLoading()
    {
        this.scene.renderLoading();
        return 0;
    }

    @Override
    public int onRender()
    {
        int skipGame = 0;
        if (GameState.paused == false)
        {
            this.scene.renderStep();
        }
        // Always returns 0. Rendering is skipped while paused.
        return skipGame;
    }

    @Override
    public int onExit()
    {
        int code = 0;
        return code;
    }

    @Override
    public int onBack()
    {
        // Back only sets Game.backEnabled and leaves the handling to the code that reads it.
        Game.backEnabled = true;
        return 0;
    }

    public GameScene create()
    {
        super.init();
        return this;
    }
}

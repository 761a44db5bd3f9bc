package com.ixdero.goldminer;

import com.cerberus.LangUtil;

class GameScene extends BaseScene implements ResultListener, ArrayResultListener, TaskFinishedListener, ArrayReceiver
{
    GameScene3 gameState = (new GameScene3()).create();
    ResourceLoader rewardQueue = null;
    boolean pendingRound = false;
    boolean resumePending = false;
    String handledIds = "";
    AsyncTaskHandle httpRequest = null;

    // Rebuilds the pending reward lists from the saved "id^value|id^value" string.
    public static void loadRewardQueue()
    {
        BaseActivity.pendingIds = new String[0];
        BaseActivity.pendingValues = new String[0];
        if (BaseActivity.savedRewards.compareTo("") != 0)
        {
            String[] pairs = Text.split(BaseActivity.savedRewards, "|");
            for (int i = 0; i <= Text.arrayLength(pairs) - 1; i++)
            {
                // Empty entries are skipped, so a trailing "|" or a doubled separator adds
                // nothing. A non-empty entry with no "^" has no parts[1] and fails here.
                if (pairs[i].compareTo("") != 0)
                {
                    String[] parts = Text.split(pairs[i], "^");
                    // Both arrays grow by one in step, so pendingIds[i] and pendingValues[i]
                    // always stay paired. The lists are emptied first, so loading twice adds
                    // nothing twice.
                    BaseActivity.pendingIds = Text.resizeStringArray(BaseActivity.pendingIds, Text.arrayLength(BaseActivity.pendingIds) + 1);
                    BaseActivity.pendingIds[Text.arrayLength(BaseActivity.pendingIds) - 1] = parts[0];
                    BaseActivity.pendingValues = Text.resizeStringArray(BaseActivity.pendingValues, Text.arrayLength(BaseActivity.pendingValues) + 1);
                    BaseActivity.pendingValues[Text.arrayLength(BaseActivity.pendingValues) - 1] = parts[1];
                }
            }
        }
    }

    /**
     * Writes the pending lists back as "id^value|id^value", the format loadRewardQueue reads.
     * Slots cleared to "" are dropped, so cleared rewards vanish from storage on the next save.
     */
    public static void saveRewardQueue()
    {
        String buffer = "";
        for (int i = 0; i <= Text.arrayLength(BaseActivity.pendingIds) - 1; i++)
        {
            // No "|" follows the last index. If the last id is cleared but earlier ones are not,
            // the string ends with "|", which loadRewardQueue skips as an empty entry.
            if (i != Text.arrayLength(BaseActivity.pendingIds) - 1)
            {
                if (BaseActivity.pendingIds[i].compareTo("") == 0)
                {
                    continue;
                }
                buffer = buffer + BaseActivity.pendingIds[i] + "^" + BaseActivity.pendingValues[i] + "|";
            }
            else
            {
                if (BaseActivity.pendingIds[i].compareTo("") == 0)
                {
                    continue;
                }
                buffer = buffer + BaseActivity.pendingIds[i] + "^" + BaseActivity.pendingValues[i];
            }
        }
        BaseActivity.savedRewards = buffer;
    }

    @Override
    public void onFinished(AsyncTaskHandle task)
    {
        // Only the request started by requestUrl is handled. Results from any other task are
        // ignored.
        if (task == this.httpRequest)
        {
            BaseActivity.pendingMessage = task.getResult();
            this.httpRequest = null;
            // bodyStatus is 1 when the reply has no "<body>" tag and 0 when it has one.
            if (BaseActivity.pendingMessage.indexOf("<body>", 0) == -1)
            {
                BaseActivity.noticePending = 1;
            }
            else
            {
                BaseActivity.noticePending = 0;
            }
            // The +6 skips past the six characters of "<body>". When the tag is missing, indexOf
            // gives -1, so start becomes 5. With no "</body>" either, end is -1.
            int start = BaseActivity.pendingMessage.indexOf("<body>", 0) + 6;
            int end = BaseActivity.pendingMessage.indexOf("</body>", 0);
            BaseActivity.pendingMessage = Text.substring(BaseActivity.pendingMessage, start, end);
        }
    }

    @Override
    public void onResult(int status, Event result)
    {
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
        // A failed status drops rewardQueue, so the reward-slot handling in updateFrame stops
        // using it. Any results passed with the failure are still queued below.
        if (status != 0)
        {
            this.rewardQueue = null;
        }
        if (Text.arrayLength(results) == 0)
        {
            return;
        }
        for (int i = 0; i <= Text.arrayLength(results) - 1; i++)
        {
            this.queueReward(results[i]);
        }
    }

    public void queueReward(Event event)
    {
        // handledIds is a "#"-terminated list of processed event ids, so each event is acted on
        // once. Events of other types are still marked as handled.
        if (this.handledIds.indexOf(event.getId() + "#", 0) == -1)
        {
            if (event.getType() == 1)
            {
                // The arguments go to addPendingReward's parameters in order: sender becomes id,
                // the event id becomes kind, kind becomes value, and payload becomes extra.
                this.addPendingReward(event.getSender(), event.getId(), event.getKind(), event.getPayload());
            }
            this.handledIds = this.handledIds + event.getId() + "#";
            BaseActivity.save.save();
        }
    }

    public void requestUrl(String url)
    {
        // Only one request runs at a time. While one is outstanding, new URLs are dropped.
        if (this.httpRequest == null)
        {
            BaseActivity.pendingMessage = "";
            this.httpRequest = (new AsyncTaskHandle()).begin("GET", url, this, 3000);
            this.httpRequest.cancel();
        }
    }

    /**
     * Appends one reward to the pending lists, records it remotely, and saves at once, so the
     * queue survives a restart. Resetting lastRewardPoll delays the next status poll by the full
     * 10 seconds.
     */
    public void addPendingReward(String id, String kind, String value, String extra)
    {
        BaseActivity.pendingIds = Text.resizeStringArray(BaseActivity.pendingIds, Text.arrayLength(BaseActivity.pendingIds) + 1);
        BaseActivity.pendingIds[Text.arrayLength(BaseActivity.pendingIds) - 1] = id;
        BaseActivity.pendingValues = Text.resizeStringArray(BaseActivity.pendingValues, Text.arrayLength(BaseActivity.pendingValues) + 1);
        BaseActivity.pendingValues[Text.arrayLength(BaseActivity.pendingValues) - 1] = value;
        BaseActivity.remote.savePurchase(BaseActivity.save.userId, id, kind, value, extra);
        BaseActivity.lastRewardPoll = Engine.millis();
        saveRewardQueue();
        BaseActivity.save.save();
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
        // Sets up fixed layout and feature flags before LevelConfig.init() runs, so init sees
        // these values.
        Engine.setFps(40);
        LevelConfig.flipHorizontal = false;
        LevelConfig.flipVertical = false;
        LevelConfig.flipPadding = 0.0F;
        LevelConfig.flipSpacing = 0.0F;
        LevelConfig.flipOffset = 0.0F;
        LevelConfig.cardWidth = 233;
        LevelConfig.cardHeight = 39;
        LevelConfig.padding2 = 0;
        LevelConfig.useOrientation = true;
        LevelConfig.mutedAudio = true;
        LevelConfig.useDirectKeys = true;
        LevelConfig.tapMaxDelay = 5000;
        LevelConfig.tapWindow = 700;
        LevelConfig.buttonBaseRed = 204;
        LevelConfig.buttonBaseGreen = 49;
        LevelConfig.buttonBaseBlue = 2;
        LevelConfig.buttonTextRed = 255;
        LevelConfig.buttonTextGreen = 255;
        LevelConfig.buttonTextBlue = 255;
        LevelConfig.buttonShadowRed = 0;
        LevelConfig.buttonShadowGreen = 0;
        LevelConfig.buttonShadowBlue = 0;
        LevelConfig.buttonUseShadow = true;
        LevelConfig.buttonTextShadow = true;
        LevelConfig.progressScale = 100.0F;
        LevelConfig.startIndex = 0;
        LevelConfig.startMessage = "";
        LevelConfig.fadeDuration = 1000;
        LevelConfig.fadeSteps = 10;
        LevelConfig.fadeDelay = 0;
        LevelConfig.fadeAlpha = 0.0F;
        LevelConfig.flipBackPadding = 1.0F;
        this.pendingRound = true;
        this.gameState.needsInit = true;
        // A fresh LevelState is created here, but its stored values are only loaded in
        // updateFrame once gameState is ready.
        BaseActivity.save = (new LevelState()).init();
        AchievementReporter.eventIdBase = 4;
        LevelConfig.bannerFeatureColor = "moneyColected.png";
        LevelConfig.init();
        Locale.loadLocalizedStrings();
        // Only "en" and "es" pick a font. Any other language code keeps whatever font was set
        // before.
        if (Locale.languageCode.compareTo("en") == 0)
        {
            LevelConfig.font = LevelConfig.fontEn;
        }
        else if (Locale.languageCode.compareTo("es") == 0)
        {
            LevelConfig.font = LevelConfig.fontEs;
        }
        this.gameState.setScreenSize(480, 800);
        this.gameState.startUp();
        BaseActivity.bellSound = (new SoundEffect()).setPath("bell.mp3");
        BaseActivity.bannerAds = BannerView.getInstance(false, Engine.getActivity());
        BaseActivity.interstitialAds = InterstitialManager.getInstance(false);
        BaseActivity.rewardAds = RewardAdManager.getInstance(false);
        BaseActivity.remote = new PurchaseTracker();
        BaseActivity.remote.initAnalytics();
        BaseActivity.remote.initRemoteConfig(840);
        BaseActivity.profile = new SignInManager();
        BaseActivity.analytics = new PlayServices();
        PlayServices.getInstance();
        // The reward loader starts with this scene as its listener, so its results arrive in
        // onArray and onResult.
        this.rewardQueue = (new ResourceLoader()).init();
        this.rewardQueue.enqueue(BaseActivity.resourceList, 1);
        this.rewardQueue.start(this);
        BaseActivity.logKey = BaseActivity.keyPart1 + BaseActivity.keyPart2 + BaseActivity.keyPart3 + BaseActivity.keyPart4 + BaseActivity.keyPart5 + BaseActivity.keyPart6 + BaseActivity.keyPart7 + BaseActivity.keyPart8 + BaseActivity.keyPart9 + BaseActivity.keyPart10;
        Log.log(BaseActivity.logKey);
        Log.log("com.ixdero.goldminer");
        BaseActivity.storeUrl = "market://details?id=" + GameStats.getPackageName2();
        BaseActivity.bgMusic = (new SoundPlayer()).setSource("bgmusic");
        return 0;
    }

    @Override
    public int onSuspend()
    {
        String timeString = GameStats.getCurrentTime();
        int hour = LangUtil.parseInt(Text.split(timeString, ":")[0].trim());
        // The first reported value depends on the device hour: 18000 from 03:00 up to 18:59, and
        // 36000 otherwise. The hour is read from the text before the first ":".
        if (hour >= 3 && hour < 19)
        {
            AchievementReporter.reportScore(Locale.loginDiamondFullMessage,
                Locale.collectNowLabel, 18000, 1);
        }
        else
        {
            AchievementReporter.reportScore(Locale.loginDiamondFullMessage,
                Locale.collectNowLabel, 36000, 1);
        }
        AchievementReporter.reportScore(Locale.dontWasteMessage,
            Locale.collectDiamondMessage, 82800, 2);
        AchievementReporter.reportScore(Locale.dontWasteMessage,
            Locale.collectDiamondMessage, 169200, 3);
        AchievementReporter.reportScore(Locale.dontWasteMessage,
            Locale.collectDiamondMessage, 255600, 4);
        this.gameState.onPause();
        // The current asset id is stored in notes and saved before the paused flag is set, so
        // updateFrame can restore it on resume.
        BaseActivity.save.notes = Assets.currentAssetId();
        BaseActivity.save.save();
        SoundPlayer.pauseAll();
        BaseActivity.paused = true;
        return 0;
    }

    @Override
    public int onResume()
    {
        // Resume work is deferred to updateFrame, which runs it once gameState is ready.
        this.resumePending = true;
        this.gameState.onResume();
        BaseActivity.paused = false;
        SoundPlayer.resumeAll();
        return 0;
    }

    @Override
    public int updateFrame()
    {
        TaskQueue.updateAll();
        // Runs once after each resume. It reloads saved data, counts the launch, and re-syncs.
        if (this.gameState.ready && this.resumePending)
        {
            this.resumePending = false;
            BaseActivity.save.load();
            if (BaseActivity.save.pendingFlags.compareTo("") == 0)
            {
                BaseActivity.remote.recordInstall();
                BaseActivity.save.pendingFlags = "1";
                BaseActivity.save.save();
            }
            Assets.setAssetId(BaseActivity.save.notes);
            BaseActivity.save.itemTier1 = BaseActivity.save.itemTier1 + 1;
            // The tutorial shows on the 3rd, 10th, 20th and 30th launch, but only while itemTier2
            // is 0.
            if ((BaseActivity.save.itemTier1 == 3 || BaseActivity.save.itemTier1 == 10 || BaseActivity.save.itemTier1 == 20 || BaseActivity.save.itemTier1 == 30) && BaseActivity.save.rated == 0)
            {
                BaseActivity.rateTrigger = true;
            }
            if (BaseActivity.save.userId.compareTo("") != 0)
            {
                BaseActivity.remote.fetchGive(BaseActivity.save.userId);
            }
            AchievementReporter.reportAchievements();
            // playTime / 60 > 180 means more than 180 units of playTime/60. If playTime is in
            // seconds, that is over three hours. Integer division means playTime 10860 gives 181
            // and qualifies.
            if (BaseActivity.save.playTime / 60 > 3 * 60)
            {
                BaseActivity.lifeBonus = 3;
            }
            BaseActivity.computeSlotTable();
        }
        // Runs once after initGame. It applies the saved locale, assets and audio settings, then
        // clears needsInit, which gates all per-frame logic below.
        if (this.gameState.ready && this.pendingRound)
        {
            this.pendingRound = false;
            BaseActivity.save.load();
            if (BaseActivity.save.pendingFlags.compareTo("") == 0)
            {
                BaseActivity.remote.recordInstall();
                BaseActivity.save.pendingFlags = "1";
                BaseActivity.save.save();
            }
            BaseActivity.save.itemTier1 = BaseActivity.save.itemTier1 + 1;
            if ((BaseActivity.save.itemTier1 == 3 || BaseActivity.save.itemTier1 == 10 || BaseActivity.save.itemTier1 == 20 || BaseActivity.save.itemTier1 == 30) && BaseActivity.save.rated == 0)
            {
                BaseActivity.rateTrigger = true;
            }
            Locale.languageCode = BaseActivity.save.locale;
            Locale.loadLocalizedStrings();
            if (Locale.languageCode.compareTo("en") == 0)
            {
                LevelConfig.font = LevelConfig.fontEn;
            }
            else if (Locale.languageCode.compareTo("es") == 0)
            {
                LevelConfig.font = LevelConfig.fontEs;
            }
            if (BaseActivity.save.notes.compareTo("") == 0)
            {
                Assets.reset();
                BaseActivity.save.notes = Assets.currentAssetId();
            }
            else
            {
                Assets.setAssetId(BaseActivity.save.notes);
            }
            if (BaseActivity.save.soundEnabled == 0)
            {
                LevelConfig.soundOn = false;
            }
            else
            {
                LevelConfig.soundOn = true;
            }
            BaseActivity.bgMusic.play();
            LevelConfig.volume = BaseActivity.save.masterVolume;
            SoundPlayer.setVolume(LevelConfig.volume);
            AudioEngine.setIndexedFloatParam(2, LevelConfig.volume);
            // When music is off, the volume is set to master level first and then forced to 0.
            if (BaseActivity.save.musicEnabled == 0)
            {
                LevelConfig.musicOn = false;
                SoundPlayer.setVolume(0.0F);
            }
            else
            {
                LevelConfig.musicOn = true;
            }
            BaseActivity.prepareSlotTable();
            BaseActivity.resetSlotTable();
            if (BaseActivity.save.userId.compareTo("") != 0)
            {
                BaseActivity.remote.fetchGive(BaseActivity.save.userId);
            }
            AchievementReporter.reportAchievements();
            if (BaseActivity.save.playTime / 60 > 3 * 60)
            {
                BaseActivity.lifeBonus = 3;
            }
            BaseActivity.computeSlotTable();
            this.gameState.needsInit = false;
        }
        if (this.gameState.needsInit == false)
        {
            if (BaseActivity.paused == false && GameStats.getPackageName2().compareTo(BaseActivity.logKey) != 0)
            {
                GameStats.exitApp();
            }
            // Pending rewards are polled at most every 10 seconds. "OK" grants the reward and
            // clears the slot. "FALSE" or "ERROR" clears the slot without a grant. Any other
            // status asks for a retry and leaves the slot as it is.
            if (Engine.millis() - BaseActivity.lastRewardPoll > 10000)
            {
                BaseActivity.lastRewardPoll = Engine.millis();
                for (int i = 0; i <= Text.arrayLength(BaseActivity.pendingIds) - 1; i++)
                {
                    if (BaseActivity.pendingIds[i].compareTo("") == 0)
                    {
                        continue;
                    }
                    if (BaseActivity.remote.getValidatedResult(BaseActivity.pendingIds[i]).compareTo("OK") == 0)
                    {
                        if (BaseActivity.pendingValues[i].compareTo("diamond200") == 0)
                        {
                            BaseActivity.save.money = BaseActivity.save.money + 200.0F;
                            BaseActivity.bellSound.playFrom(0, 0);
                        }
                        else if (BaseActivity.pendingValues[i].compareTo("diamond500") == 0)
                        {
                            BaseActivity.save.money = BaseActivity.save.money + 500.0F;
                            BaseActivity.bellSound.playFrom(0, 0);
                        }
                        else if (BaseActivity.pendingValues[i].compareTo("diamond1000") == 0)
                        {
                            BaseActivity.save.money = BaseActivity.save.money + 1000.0F;
                            BaseActivity.bellSound.playFrom(0, 0);
                        }
                        BaseActivity.remote.markPurchaseTaken(BaseActivity.save.userId, BaseActivity.pendingIds[i]);
                        BaseActivity.pendingIds[i] = "";
                        BaseActivity.pendingValues[i] = "";
                    }
                    else if (BaseActivity.remote.getValidatedResult(BaseActivity.pendingIds[i]).compareTo("FALSE") == 0 || BaseActivity.remote.getValidatedResult(BaseActivity.pendingIds[i]).compareTo("ERROR") == 0)
                    {
                        BaseActivity.pendingIds[i] = "";
                        BaseActivity.pendingValues[i] = "";
                    }
                    else
                    {
                        BaseActivity.remote.loadPurchaseValidation(BaseActivity.save.userId, BaseActivity.pendingIds[i]);
                        continue;
                    }
                    // The lists are saved after each cleared slot, so a crash mid-loop cannot
                    // grant the same reward twice on reload.
                    saveRewardQueue();
                    BaseActivity.save.save();
                }
            }
            // Slots 1, 2 and 3 ask for diamond200, diamond500 and diamond1000 from the loader. The
            // request is consumed even when the loader is not in a usable state.
            if (BaseActivity.purchaseRequest != 0)
            {
                if (BaseActivity.purchaseRequest == 1)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items = this.rewardQueue.getItems();
                        for (int i = 0; i <= Text.arrayLength(items) - 1; i++)
                        {
                            if (items[i].getKind().compareTo("diamond200") == 0)
                            {
                                this.rewardQueue.loadItem(items[i], this);
                                break;
                            }
                        }
                    }
                }
                else if (BaseActivity.purchaseRequest == 2)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items2 = this.rewardQueue.getItems();
                        for (int i = 0; i <= Text.arrayLength(items2) - 1; i++)
                        {
                            if (items2[i].getKind().compareTo("diamond500") == 0)
                            {
                                this.rewardQueue.loadItem(items2[i], this);
                                break;
                            }
                        }
                    }
                }
                else if (BaseActivity.purchaseRequest == 3)
                {
                    if (this.rewardQueue != null && this.rewardQueue.isBusy() && this.rewardQueue.isReady() == false)
                    {
                        Event[] items3 = this.rewardQueue.getItems();
                        for (int i = 0; i <= Text.arrayLength(items3) - 1; i++)
                        {
                            if (items3[i].getKind().compareTo("diamond1000") == 0)
                            {
                                this.rewardQueue.loadItem(items3[i], this);
                                break;
                            }
                        }
                    }
                }
                BaseActivity.purchaseRequest = 0;
            }
            if (BaseActivity.paused == false)
            {
                String remoteValues = BaseActivity.remote.getGiveCode();
                if (remoteValues.compareTo("") != 0)
                {
                    Log.log("==================>" + remoteValues);
                    String[] assignments = Text.split(remoteValues, ",");
                    String pendingCsv = "";
                    // Each entry is "Key=n" to set, "Key+n" to add, or "Key?" to query. Every
                    // entry is tested with all three splits. Queried values are sent back as
                    // "Key?value", separated by commas.
                    for (int i = 0; i <= Text.arrayLength(assignments) - 1; i++)
                    {
                        if (assignments[i].compareTo("") != 0)
                        {
                            Log.log(assignments[i]);
                            String temp = assignments[i];
                            String[] assign = Text.split(temp, "=");
                            if (assign[0].compareTo("Money") == 0)
                            {
                                BaseActivity.save.money = LangUtil.parseInt(assign[1].trim());
                            }
                            if (assign[0].compareTo("Level") == 0)
                            {
                                BaseActivity.save.levelNumber = LangUtil.parseInt(assign[1].trim());
                                BaseActivity.computeSlotTable();
                            }
                            if (assign[0].compareTo("Point") == 0)
                            {
                                BaseActivity.save.points = LangUtil.parseInt(assign[1].trim());
                            }
                            String[] assignPlus = Text.split(assignments[i], "+");
                            if (assignPlus[0].compareTo("Money") == 0)
                            {
                                BaseActivity.save.money = BaseActivity.save.money + LangUtil.parseInt(assignPlus[1].trim());
                            }
                            if (assignPlus[0].compareTo("Level") == 0)
                            {
                                BaseActivity.save.levelNumber = BaseActivity.save.levelNumber + LangUtil.parseInt(assignPlus[1].trim());
                                BaseActivity.computeSlotTable();
                            }
                            if (assignPlus[0].compareTo("Point") == 0)
                            {
                                BaseActivity.save.points = BaseActivity.save.points + LangUtil.parseInt(assignPlus[1].trim());
                            }
                            String[] queryParts = Text.split(assignments[i], "?");
                            if (queryParts[0].compareTo("Money") == 0)
                            {
                                pendingCsv = pendingCsv + "Money?" + BaseActivity.save.money + ",";
                            }
                            if (queryParts[0].compareTo("Level") == 0)
                            {
                                pendingCsv = pendingCsv + "Level?" + BaseActivity.save.levelNumber + ",";
                            }
                            if (queryParts[0].compareTo("Point") == 0)
                            {
                                pendingCsv = pendingCsv + "Point?" + BaseActivity.save.points + ",";
                            }
                        }
                    }
                    // Removes the trailing comma. An empty pendingCsv is still submitted.
                    if (pendingCsv.compareTo("") != 0)
                    {
                        pendingCsv = Text.substring(pendingCsv, 0, pendingCsv.length() - 1);
                    }
                    BaseActivity.remote.saveGive(BaseActivity.save.userId, pendingCsv);
                }
            }
            if (BaseActivity.requestUrl.compareTo("") != 0)
            {
                this.requestUrl(BaseActivity.requestUrl);
                BaseActivity.requestUrl = "";
            }
            if (BaseActivity.pendingMessage.compareTo("") != 0)
            {
                BaseActivity.pendingMessage = "";
            }
            if (BaseActivity.lifeBonus > 0)
            {
                BaseActivity.lifeBonus = 0;
                BaseActivity.save.money = BaseActivity.save.money + 3.0F;
                this.gameState.titlePanel.claimed = false;
                this.gameState.titlePanel.startTime = Engine.millis();
                this.gameState.titlePanel.slideVertical(26, 0, 15);
                BaseActivity.bellSound.playFrom(0, 0);
            }
            if (BaseActivity.showReward)
            {
                BaseActivity.showReward = false;
                BaseActivity.bannerPanel.bonusSpawned = false;
                BaseActivity.bannerPanel.startTime3 = Engine.millis();
                BaseActivity.bannerPanel.slideVertical(26, 0, 15);
            }
            if (BaseActivity.showDaily)
            {
                BaseActivity.showDaily = false;
                BaseActivity.messagePanel.claimed = false;
                BaseActivity.messagePanel.startTime = Engine.millis();
                BaseActivity.messagePanel.slideVertical(26, 0, 15);
            }
            if (BaseActivity.paused == false && Engine.millis() - BaseActivity.lastConfigPoll > BaseActivity.configPollIntervalMillis)
            {
                BaseActivity.lastConfigPoll = Engine.millis();
                String intervalStr = BaseActivity.remote.getRemoteValue("COREINTERSIALINTERVAL");
                if (intervalStr.compareTo("") != 0)
                {
                    BaseActivity.promptIntervalMillis = LangUtil.parseInt(intervalStr.trim());
                    // The interval is never below 30000 ms. For example, a configured 10000
                    // becomes 30000.
                    if (BaseActivity.promptIntervalMillis < 2 * 15 * 1000)
                    {
                        BaseActivity.promptIntervalMillis = 2 * 15 * 1000;
                    }
                    Log.log("#################> COREINTERSIALINTERVAL:" + BaseActivity.promptIntervalMillis);
                }
                String newUserStr = BaseActivity.remote.getRemoteValue("CORENEWUSERCOUNTERNOADS");
                if (newUserStr.compareTo("") != 0)
                {
                    BaseActivity.minLevelCount = LangUtil.parseInt(newUserStr.trim());
                    Log.log("#################> CORENEWUSERCOUNTERNOADS:" + BaseActivity.minLevelCount);
                }
                String videoAdsStr = BaseActivity.remote.getRemoteValue("VIDEOADS");
                if (videoAdsStr.compareTo("") != 0)
                {
                    BaseActivity.videoAdsEnabled = LangUtil.parseInt(videoAdsStr.trim());
                    Log.log("#################> VIDEOADS:" + BaseActivity.videoAdsEnabled);
                }
                String interstitialAdsStr = BaseActivity.remote.getRemoteValue("INTERSTIALADS");
                if (interstitialAdsStr.compareTo("") != 0)
                {
                    BaseActivity.interstitialAdsEnabled = LangUtil.parseInt(interstitialAdsStr.trim());
                    Log.log("#################> INTERSTIALADS:" + BaseActivity.interstitialAdsEnabled);
                }
                String bannerStr = BaseActivity.remote.getRemoteValue("CANSHOWBANNER");
                if (bannerStr.compareTo("") != 0)
                {
                    BaseActivity.bannerEnabled = LangUtil.parseInt(bannerStr.trim());
                    Log.log("#################> CANSHOWBANNER:" + BaseActivity.bannerEnabled);
                }
            }
            // The reward ad is checked only while rewardAdState is 1. Earning the reward adds 5
            // money once and resets the state to 0.
            if (BaseActivity.rewardVideoRequested == 1)
            {
                boolean rewarded = false;
                if (BaseActivity.videoAdsEnabled == 1)
                {
                    rewarded = BaseActivity.rewardAds.isRewardEarned();
                }
                else
                {
                    rewarded = BaseActivity.rewardAds.isRewardEarned();
                }
                if (rewarded)
                {
                    BaseActivity.rewardAds.takeRewardAmount();
                    BaseActivity.rewardVideoRequested = 0;
                    BaseActivity.save.money = BaseActivity.save.money + 5.0F;
                    BaseActivity.bellSound.playFrom(0, 0);
                }
            }
            if (BaseActivity.paused == false)
            {
                this.gameState.update();
            }
        }
        return 0;
    }

    @Override
    public int onLoading()
    {
        this.gameState.renderLoading();
        return 0;
    }

    @Override
    public int onRender()
    {
        int skipGame = 0;
        if (BaseActivity.paused == false)
        {
            this.gameState.renderStep();
        }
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
        LevelConfig.backEnabled = true;
        return 0;
    }

    public GameScene create()
    {
        super.init();
        return this;
    }
}

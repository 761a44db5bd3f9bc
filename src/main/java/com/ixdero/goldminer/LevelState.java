/*
 * Stores the player's progress, item counts, tuning factors and level texts as numbered settings
 * on top of GameSettings. load() runs the inherited load, then reads each field from its own slot
 * after USER_BASE_INDEX, parsing numbers with Game.parseInt or Game.parseFloat and falling back to
 * a default. The last slot holds the reward queue text, which GameScene loads afterwards. save()
 * first has GameScene save the reward queue, then joins every field with commas into extraData in
 * slot order and hands off to the inherited save.
 */
package com.ixdero.goldminer;

class LevelState extends GameSettings
{
	int levelIndex2 = 0;
	int launchCount = 0;
	int rated = 0;
	int itemTier3 = 0;
	int itemTier4 = 0;
	int itemTier5 = 0;
	int itemTier6 = 0;
	int itemTier7 = 0;
	int itemTier8 = 0;
	int itemTier9 = 0;
	float speedFactor2 = 0.0f;
	float dropRate = 0.0f;
	float weightFactor = 0.0f;
	float gravityFactor = 0.0f;
	float bonusFactor = 0.0f;
	float luckFactor = 0.0f;
	float clockFactor = 0.0f;
	float shakeFactor = 0.0f;
	float lootFactor = 0.0f;
	String levelName = "";
	String startText = "";
	String hint = "";
	String backgroundImage = "";
	String music = "";
	String scoreLabel = "";
	String endingText = "";
	String extraData2 = "";
	String tag = "";
	int goalScore = 0;
	int timeLimit = 0;
	int extraTime = 0;
	int bombCount = 0;
	int wrenchCount = 0;
	int potionCount = 0;
	int mysteryCount = 0;
	int bonusCount = 0;
	int pickupCount = 0;
	int reserveCount = 0;
	String notes = "";

	public final LevelState init()
	{
		super.self();
		return this;
	}

	@Override
	public final void load()
	{
		super.load();
		// Slot USER_BASE_INDEX + 1 defaults to 1 rather than 0; the other numeric slots default to
		// 0 and the text slots to empty.
		levelIndex2 = Game.parseInt(getSetting(USER_BASE_INDEX + 1, "1"));
		launchCount = Game.parseInt(getSetting(USER_BASE_INDEX + 2, "0"));
		rated = Game.parseInt(getSetting(USER_BASE_INDEX + 3, "0"));
		itemTier3 = Game.parseInt(getSetting(USER_BASE_INDEX + 4, "0"));
		itemTier4 = Game.parseInt(getSetting(USER_BASE_INDEX + 5, "0"));
		itemTier5 = Game.parseInt(getSetting(USER_BASE_INDEX + 6, "0"));
		itemTier6 = Game.parseInt(getSetting(USER_BASE_INDEX + 7, "0"));
		itemTier7 = Game.parseInt(getSetting(USER_BASE_INDEX + 8, "0"));
		itemTier8 = Game.parseInt(getSetting(USER_BASE_INDEX + 9, "0"));
		itemTier9 = Game.parseInt(getSetting(USER_BASE_INDEX + 10, "0"));
		// Slots 11 to 19 hold floats; save() writes them with String.valueOf, so a value of 0.0f
		// is stored as the text 0.0.
		speedFactor2 = Game.parseFloat(getSetting(USER_BASE_INDEX + 11, "0"));
		dropRate = Game.parseFloat(getSetting(USER_BASE_INDEX + 12, "0"));
		weightFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 13, "0"));
		gravityFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 14, "0"));
		bonusFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 15, "0"));
		luckFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 16, "0"));
		clockFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 17, "0"));
		shakeFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 18, "0"));
		lootFactor = Game.parseFloat(getSetting(USER_BASE_INDEX + 19, "0"));
		// Slots 20 to 28 are text, taken as they are without parsing.
		levelName = getSetting(USER_BASE_INDEX + 20, "");
		startText = getSetting(USER_BASE_INDEX + 21, "");
		hint = getSetting(USER_BASE_INDEX + 22, "");
		backgroundImage = getSetting(USER_BASE_INDEX + 23, "");
		music = getSetting(USER_BASE_INDEX + 24, "");
		scoreLabel = getSetting(USER_BASE_INDEX + 25, "");
		endingText = getSetting(USER_BASE_INDEX + 26, "");
		extraData2 = getSetting(USER_BASE_INDEX + 27, "");
		tag = getSetting(USER_BASE_INDEX + 28, "");
		// Slots 29 to 38 are integer counts and limits.
		goalScore = Game.parseInt(getSetting(USER_BASE_INDEX + 29, "0"));
		timeLimit = Game.parseInt(getSetting(USER_BASE_INDEX + 30, "0"));
		extraTime = Game.parseInt(getSetting(USER_BASE_INDEX + 31, "0"));
		bombCount = Game.parseInt(getSetting(USER_BASE_INDEX + 32, "0"));
		wrenchCount = Game.parseInt(getSetting(USER_BASE_INDEX + 33, "0"));
		potionCount = Game.parseInt(getSetting(USER_BASE_INDEX + 34, "0"));
		mysteryCount = Game.parseInt(getSetting(USER_BASE_INDEX + 35, "0"));
		bonusCount = Game.parseInt(getSetting(USER_BASE_INDEX + 36, "0"));
		pickupCount = Game.parseInt(getSetting(USER_BASE_INDEX + 37, "0"));
		reserveCount = Game.parseInt(getSetting(USER_BASE_INDEX + 38, "0"));
		notes = getSetting(USER_BASE_INDEX + 39, "");
		// Slot 40 goes to GameState.savedRewards rather than to a field here, and
		// GameScene.loadRewardQueue() is called only after it is set.
		GameState.savedRewards = getSetting(USER_BASE_INDEX + 40, "");
		GameScene.loadRewardQueue();
	}

	@Override
	public final void save()
	{
		// This is called first, so whatever it leaves in GameState.savedRewards is what gets
		// appended at the end below.
		GameScene.saveRewardQueue();
		// Fields are written comma-separated in the same order load() reads them back
		extraData = (String.valueOf(levelIndex2) + "," + String.valueOf(launchCount) + "," + String.valueOf(rated) + "," + String.valueOf(itemTier3) + "," + String.valueOf(itemTier4) + "," + String.valueOf(itemTier5) + "," + String.valueOf(itemTier6) + "," + String.valueOf(itemTier7) + "," + String.valueOf(itemTier8) + "," + String.valueOf(itemTier9));
		// Continues with slots 11 to 19. With freshly loaded defaults the string so far reads
		// 1,0,0,0,0,0,0,0,0,0, and this part adds ,0.0 for each float.
		extraData += ("," + String.valueOf(speedFactor2) + "," + String.valueOf(dropRate) + "," + String.valueOf(weightFactor) + "," + String.valueOf(gravityFactor) + "," + String.valueOf(bonusFactor) + "," + String.valueOf(luckFactor) + "," + String.valueOf(clockFactor) + "," + String.valueOf(shakeFactor) + "," + String.valueOf(lootFactor));
		// The text fields go in unchanged as slots 20 to 28.
		extraData += ("," + levelName + "," + startText + "," + hint + "," + backgroundImage + "," + music + "," + scoreLabel + "," + endingText + "," + extraData2 + "," + tag);
		// Slots 29 to 38 hold the integer counts and limits.
		extraData += ("," + String.valueOf(goalScore) + "," + String.valueOf(timeLimit) + "," + String.valueOf(extraTime) + "," + String.valueOf(bombCount) + "," + String.valueOf(wrenchCount) + "," + String.valueOf(potionCount) + "," + String.valueOf(mysteryCount) + "," + String.valueOf(bonusCount) + "," + String.valueOf(pickupCount) + "," + String.valueOf(reserveCount));
		// GameState.savedRewards takes the last slot, USER_BASE_INDEX + 40, so any new field must go
		// before it in both methods or the slots misalign.
		extraData += ("," + notes + "," + GameState.savedRewards);
		// The inherited save runs last, once extraData holds every field.
		super.save();
	}
}

/*
 * Runs one scene of a mining game. The constructor builds every screen and dialog, layoutPanels
 * places them and shows the menu, and update and renderStep run once per frame. Each frame, update
 * handles timed interstitial ads and server polling, then offers the frame to panels in a fixed
 * priority order, from the notice dialog down to the menu. The first panel that acts ends the
 * frame. Panels share state through static fields in GameState and Assets: the flags that open
 * dialogs, the saved money and the level clock. Opening a dialog or shop freezes that clock.
 */
package com.ixdero.goldminer;

class GameScene3 extends GameScene2
{

/**
 * The top dialog. While its update returns nonzero, no other panel is reached for the frame.
 */
ServerErrorDialog noticePanel;
LoginBonusScreen loginBonusPanel;
ShopScreen purchasePanel;
ShopPanelPriceThree addMoneyPanel;
ShopPanelPriceOne addHandPanel;
MenuScreen menuPanel;
RatePromptScreen ratePanel;
AbandonDialog abandonPanel;
ExtraStepDialog extraStepPanel;
ExtraTimeDialog extraTimePanel;
/**
 * The level play screen. Its update codes trigger reloads, abandon prompts and returns to the grid
 * or menu.
 */
GameLevelScreen gamePanel;
GameHud hudPanel;
/**
 * pageOffset is set in steps of 100 from the page chosen on the select screen.
 */
LevelGridScreen gridPanel;
/**
 * While this screen is visible, rateTrigger turns into a rate prompt.
 */
LevelSelectScreen selectPanel;
CrushScreen backgroundPanel;
/**
 * Its result is checked before the select and grid panels, so a back tap moves from grid to
 * select, or from select to menu, before those panels see the frame.
 */
BackButtonScreen backButton;

/**
 * This only creates the panels. Their bounds, resources and first visibility are set later in
 * layoutPanels.
 */
public GameScene3()
{
this.noticePanel = new ServerErrorDialog().initialize();
this.loginBonusPanel = new LoginBonusScreen().initialize();
this.purchasePanel = new ShopScreen().create();
this.addMoneyPanel = new ShopPanelPriceThree().init();
this.addHandPanel = new ShopPanelPriceOne().init();
this.menuPanel = new MenuScreen().create();
this.ratePanel = new RatePromptScreen().init();
this.abandonPanel = new AbandonDialog().init();
this.extraStepPanel = new ExtraStepDialog().init();
this.extraTimePanel = new ExtraTimeDialog().init();
this.gamePanel = new GameLevelScreen().init();
this.hudPanel = new GameHud().initialize();
this.gridPanel = new LevelGridScreen().init();
this.selectPanel = new LevelSelectScreen().create();
this.backgroundPanel = new CrushScreen().create();
this.backButton = new BackButtonScreen().create();
}

/**
 * Every path returns 0; what matters is which panel handled the frame. Most early exits call
 * endFrame, but the back-button, select-cancel and fall-through paths call endTouchFrame. Dialogs
 * opened by flags set later in the frame appear only on the next frame, because their checks run
 * near the top.
 */
@Override
public final int update()
{
// The ad timer starts on the first frame. After that, an ad is shown each time
// interstitialIntervalMillis has passed since the last one.
if(GameState.adTimerStarted)
{
// lastAdTime is reset before show() is called, so the next ad waits a full interval from this
// frame.
if((Clock.now() - GameState.lastAdTime)>GameState.interstitialIntervalMillis)
{
GameState.lastAdTime = Clock.now();
GameState.interstitialAds.show();
}
}
else
{
GameState.startAdTimer();
}
// Poll the server every three minutes
if((Clock.now() - GameState.lastServerPoll)>180000)
{
GameState.lastServerPoll = Clock.now();
// Only requestUrl is set here. No request is sent in this method.
GameState.requestUrl = (GameState.serverUrl + "goldminer.php");
}
// Touch is read before any panel update runs.
super.readTouch();
if(GameState.noticePending == 1)
{
this.noticePanel.show(26, 0, 15);
GameState.noticePending = 0;
// Resetting lastServerPoll delays the next poll a full three minutes after the notice appears.
GameState.lastServerPoll = Clock.now();
}
// While noticePanel.update() returns nonzero, every panel below is skipped for the frame.
if(this.noticePanel.update() != 0)
{
super.endFrame();
return 0;
}
// The three bonus panels update every frame, but their results never end the frame early.
this.loginBonusPanel.update();
GameState.moneyBonusPanel.update();
GameState.dailyBonusPanel.update();
// rateTrigger is not cleared in this method. The prompt itself opens only while save.rated is 0.
if(GameState.rateTrigger && (!this.selectPanel.inactive))
{
GameState.showRatePrompt = true;
}
if(GameState.showRatePrompt)
{
GameState.showRatePrompt = false;
if((GameState.save.rated == 0))
{
this.ratePanel.show(26, 0, 15);
// All dialogs and shops below use this pause pattern: copy levelStartTime and note when the pause
// began. Example: the level starts at 10000 and a dialog opens at 15000, so 5000 ms have elapsed.
// At 18000 the per-frame shift sets levelStartTime to 13000, and elapsed time stays 5000.
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
}
}
// Keep the level clock paused while a dialog is open
if(!this.ratePanel.inactive)
{
// Each open panel applies the same formula, so two open at once write the same value. Opening a
// second panel while the first is open restarts the pause from the already shifted start, and the
// clock stays frozen.
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
if(GameState.showAbandonDialog)
{
GameState.showAbandonDialog = false;
this.abandonPanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
}
if(!this.abandonPanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
if(GameState.showExtraStepDialog)
{
GameState.showExtraStepDialog = false;
this.extraStepPanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
}
if(!this.extraStepPanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
if(GameState.showExtraTimeDialog)
{
GameState.showExtraTimeDialog = false;
this.extraTimePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
}
if(!this.extraTimePanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
// Tutorial and help block the rest of the frame while their update returns nonzero. They do not
// shift the level clock.
if(GameState.tutorialPanel.update() != 0)
{
super.endFrame();
return 0;
}
if(GameState.helpPanel.update() != 0)
{
super.endFrame();
return 0;
}
if(!this.purchasePanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
// Code 3 ends the frame. Code 101 asks for a reward video, and 102 to 104 set purchaseRequest to
// 1, 2 or 3. purchaseRequest is only written here, not read in this method.
int purchaseResult = this.purchasePanel.update();
if(purchaseResult == 3)
{
super.endFrame();
return 0;
}
if(purchaseResult == 101)
{
GameState.remote.logItem("RewardVideo");
GameState.rewardVideoRequested = 1;
GameState.showRewardVideo();
super.endFrame();
return 0;
}
if(purchaseResult == 102)
{
Game.clickSound.play(0, 0);
GameState.remote.logItem("IAP_1");
GameState.purchaseRequest = 1;
super.endFrame();
return 0;
}
if(purchaseResult == 103)
{
Game.clickSound.play(0, 0);
GameState.remote.logItem("IAP_2");
GameState.purchaseRequest = 2;
super.endFrame();
return 0;
}
if(purchaseResult == 104)
{
Game.clickSound.play(0, 0);
GameState.remote.logItem("IAP_3");
GameState.purchaseRequest = 3;
super.endFrame();
return 0;
}
if(!this.addMoneyPanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
if(!this.addHandPanel.inactive)
{
Assets.levelStartTime = (Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan));
}
// Both top-up choices trade money for score: 101 costs 3 for +5, and 102 costs 9 for +20. The
// first argument of restartScattered is 600 per unit spent (3 gives 1800, 9 gives 5400). The hand
// and time purchases use the same scale.
int moneyResult = this.addMoneyPanel.update();
if(moneyResult == 3)
{
super.endFrame();
return 0;
}
if(moneyResult == 101)
{
if((GameState.save.money >= 3F))
{
GameState.diamondMoneyAnim.restartScattered(1800, 1, -210, -360, -100, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 3F;
Assets.score = Assets.score + 5;
GameState.remote.logItem("AddMoney1");
}
else
{
Game.clickSound.play(0, 0);
// With too little money, the shop opens with autoClose off and the clock paused. Money is
// untouched, so this branch never lowers the balance.
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
super.endFrame();
return 0;
}
if(moneyResult == 102)
{
if((GameState.save.money >= 9F))
{
GameState.diamondMoneyAnim.restartScattered(5400, 1, -210, -360, -100, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 9F;
Assets.score = Assets.score + 20;
GameState.remote.logItem("AddMoney2");
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
super.endFrame();
return 0;
}
// Hand purchases: 101 costs 1 for one extra hand, and 102 costs 2 for two. The animation's fifth
// argument is 120 here, against -100 for score top-ups.
int handResult = this.addHandPanel.update();
if(handResult == 3)
{
super.endFrame();
return 0;
}
if(handResult == 101)
{
if((GameState.save.money >= 1F))
{
GameState.diamondMoneyAnim.restartScattered(600, 1, -210, -360, 120, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 1F;
Assets.extraHands++;
GameState.remote.logItem("Addhand1");
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
super.endFrame();
return 0;
}
if(handResult == 102)
{
if((GameState.save.money >= 2F))
{
GameState.diamondMoneyAnim.restartScattered(1200, 1, -210, -360, 120, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 2F;
Assets.extraHands = Assets.extraHands + 2;
GameState.remote.logItem("Addhand2");
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
super.endFrame();
return 0;
}
// Code 100 records the rating and the progress reached, and saves at once. It then hides the panel
// and opens the store page. Code 3 only ends the frame.
int rateResult = this.ratePanel.update();
if(rateResult == 100)
{
GameState.remote.logItem("RatePlaystore");
GameState.save.rated = 1;
GameState.save.ratedProgress = Assets.progressValue();
GameState.save.save();
this.ratePanel.hide(0, 0, 15);
GameStats.openUrl(GameState.storeUrl);
super.endFrame();
return 0;
}
if(rateResult == 3)
{
super.endFrame();
return 0;
}
// Continue offer. Code 100 hides the panel and tries to charge 3 for +5 score, with the same shop
// fallback as the top-up panel. awaitingContinue is cleared either way. Code 3 ends the level:
// result screen on, music mode -1 and, if sound is on, the fail sound.
int extraStepResult = this.extraStepPanel.update();
if(extraStepResult == 100)
{
this.extraStepPanel.hide(0, 0, 15);
if((GameState.save.money >= 3F))
{
GameState.diamondMoneyAnim.restartScattered(1800, 1, -210, -360, -100, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 3F;
Assets.score = Assets.score + 5;
GameState.remote.logItem("AddMoney0");
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
Assets.awaitingContinue = false;
super.endFrame();
return 0;
}
if(extraStepResult == 3)
{
Assets.gameOver = true;
Assets.showResult = true;
Assets.music.setMode(-1);
if(Game.soundOn)
{
Assets.failSound.play(2, 0);
}
super.endFrame();
return 0;
}
// Same continue flow for time: 100 charges 1 for an extra minute, and 3 ends the level as above.
int extraTimeResult = this.extraTimePanel.update();
if(extraTimeResult == 100)
{
this.extraTimePanel.hide(0, 0, 15);
if((GameState.save.money >= 1F))
{
GameState.diamondMoneyAnim.restartScattered(600, 1, -210, -360, 0, 360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 1F;
// A successful buy moves the start 60000 ms past the shifted start, which adds one minute to the
// level Clock. The panel is hidden first, so the per-frame shift does not overwrite this value.
Assets.levelStartTime = Assets.pausedStartTime + (Clock.now() - Assets.pauseBegan) + 60000;
GameState.remote.logItem("Addtime0");
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
Assets.awaitingContinue = false;
super.endFrame();
return 0;
}
if(extraTimeResult == 3)
{
Assets.gameOver = true;
Assets.showResult = true;
Assets.music.setMode(-1);
if(Game.soundOn)
{
Assets.failSound.play(2, 0);
}
super.endFrame();
return 0;
}
// A hand bought straight from the level also fills the slot at selectedHandSlot and counts a flag,
// so selectedHandSlot must be a valid index into handSlots. The request flag is cleared first, so
// a request is handled once even when money runs short. This block does not end the frame.
if(Assets.buyHandRequested)
{
Assets.buyHandRequested = false;
if((GameState.save.money >= 1F))
{
GameState.diamondMoneyAnim.restartScattered(600, 1, -210, -360, 120, -360);
Game.clickSound.play(0, 0);
GameState.save.money = GameState.save.money - 1F;
Assets.extraHands++;
GameState.remote.logItem("Addhand0");
Assets.handSlots[Assets.selectedHandSlot] = true;
Assets.flagCount++;
Assets.flagSound.play(0, 0);
}
else
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
}
// pendingAction is set by the HUD or game panel before the dialog opens, and it decides what
// confirming does. 0 returns to the menu and hides every level screen, 1 returns to the level
// grid, and 2 reloads the current level. Any other value only hides the dialog.
int abandonResult = this.abandonPanel.update();
if(abandonResult == 100)
{
this.abandonPanel.hide(0, 0, 15);
if((GameState.pendingAction == 0))
{
GameState.showInterstitialIfDue();
this.menuPanel.show(0, 0, 15);
this.selectPanel.hide(0, 0, 15);
this.gamePanel.hide(0, 0, 15);
this.hudPanel.hide(0, 0, 15);
this.gridPanel.hide(0, 0, 15);
this.backgroundPanel.hide(0, 0, 15);
this.backButton.hide(0, 0, 15);
}
else
{
if((GameState.pendingAction == 1))
{
GameState.showInterstitialIfDue();
this.gamePanel.hide(0, 0, 15);
this.hudPanel.hide(0, 0, 15);
this.gridPanel.show(0, 0, 15);
this.backgroundPanel.show(0, 0, 15);
this.backButton.show(0, 0, 15);
}
else
{
if((GameState.pendingAction == 2))
{
// This uses the same restart sequence as game result 44.
Assets.loadLevel(Assets.levelIndex);
Assets.levelIntroTime = Clock.now() - 2000;
this.gamePanel.resetTimers();
}
}
}
super.endFrame();
return 0;
}
if(abandonResult == 3)
{
super.endFrame();
return 0;
}
// Game panel codes: 44 reloads the level and continues the frame, and 10 ends it. 3 asks to
// abandon back to the grid. 55 swaps to the menu and continues. 33 logs a failed level and returns
// to the grid.
int gameResult = this.gamePanel.update();
if(gameResult == 44)
{
Assets.loadLevel(Assets.levelIndex);
Assets.levelIntroTime = Clock.now() - 2000;
this.gamePanel.resetTimers();
}
if(gameResult == 10)
{
super.endFrame();
return 0;
}
if(gameResult == 3)
{
GameState.pendingAction = 1;
GameState.showAbandonDialog = true;
super.endFrame();
return 0;
}
if(gameResult == 55)
{
this.menuPanel.show(0, 0, 15);
this.selectPanel.hide(0, 0, 15);
this.gamePanel.hide(0, 0, 15);
this.hudPanel.hide(0, 0, 15);
this.gridPanel.hide(0, 0, 15);
this.backgroundPanel.hide(0, 0, 15);
this.backButton.hide(0, 0, 15);
GameState.returnedToMenu = true;
}
if(gameResult == 33)
{
GameState.remote.logItem("LevelFail");
this.gamePanel.hide(0, 0, 15);
this.hudPanel.hide(0, 0, 15);
this.gridPanel.show(0, 0, 15);
this.backgroundPanel.show(0, 0, 15);
this.backButton.show(0, 0, 15);
super.endFrame();
return 0;
}
// Any nonzero HUD result ends the frame. Codes 100 to 102 only set pendingAction to 0, 1 or 2 and
// raise the abandon flag. The dialog then opens at the showAbandonDialog check on the next frame.
int hudResult = this.hudPanel.update();
if(hudResult != 0)
{
if(hudResult == 100)
{
GameState.pendingAction = 0;
GameState.showAbandonDialog = true;
}
else
{
if(hudResult == 101)
{
GameState.pendingAction = 1;
GameState.showAbandonDialog = true;
}
else
{
if(hudResult == 102)
{
GameState.pendingAction = 2;
GameState.showAbandonDialog = true;
}
else
{
if(hudResult == 103)
{
GameState.helpPanel.loadPages();
GameState.helpPanel.show(0, 0, 15);
}
else
{
if(hudResult == 200)
{
Game.clickSound.play(0, 0);
// Code 200 reopens the game panel's info panel with its result view turned off.
this.gamePanel.infoPanel.showResult = false;
this.gamePanel.infoPanel.startLeft(26, 0, 15);
}
else
{
if((hudResult == 201 || (hudResult == 300)))
{
Game.clickSound.play(0, 0);
this.purchasePanel.autoClose = false;
this.purchasePanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
GameState.remote.logItem("IAP");
}
else
{
// These two codes open the top-up panels with the clock paused. Unlike 201 and 300, they log
// nothing.
if((hudResult == 202))
{
Game.clickSound.play(0, 0);
this.addMoneyPanel.autoClose = false;
this.addMoneyPanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
super.endFrame();
return 0;
}
if((hudResult == 203))
{
Game.clickSound.play(0, 0);
this.addHandPanel.autoClose = false;
this.addHandPanel.show(26, 0, 15);
Assets.pausedStartTime = Assets.levelStartTime;
Assets.pauseBegan = Clock.now();
super.endFrame();
return 0;
}
}
}
}
}
}
}
super.endFrame();
return 0;
}
// If neither the select nor the grid screen is visible, a back tap falls through to the panels
// below.
if(this.backButton.update() == 3)
{
if(!this.selectPanel.inactive)
{
this.menuPanel.show(0, 0, 15);
this.backgroundPanel.hide(0, 0, 15);
this.backButton.hide(0, 0, 15);
this.selectPanel.hide(0, 0, 15);
super.endTouchFrame();
return 0;
}
else
{
if(!this.gridPanel.inactive)
{
this.selectPanel.show(0, 0, 15);
this.gridPanel.hide(0, 0, 15);
super.endTouchFrame();
return 0;
}
}
}
int selectResult = this.selectPanel.update();
if(selectResult == 3)
{
this.menuPanel.show(0, 0, 15);
this.backgroundPanel.hide(0, 0, 15);
this.backButton.hide(0, 0, 15);
this.selectPanel.hide(0, 0, 15);
super.endTouchFrame();
return 0;
}
// Codes above 1000 pick a page: page = result - 1000. Pages 1 to 10 set levelPage to page - 1 and
// pageOffset to 100 times that. Example: 1003 gives page 3, levelPage 2 and pageOffset 200. Any
// other page shows the grid with levelPage and pageOffset unchanged.
if(selectResult > 1000)
{
this.selectPanel.hide(0, 0, 15);
int page = selectResult - 1000;
if(page == 1)
{
Assets.levelPage = 0;
this.gridPanel.pageOffset = 0;
}
else
{
if(page == 2)
{
Assets.levelPage = 1;
this.gridPanel.pageOffset = 100;
}
else
{
if(page == 3)
{
Assets.levelPage = 2;
this.gridPanel.pageOffset = 200;
}
else
{
if(page == 4)
{
Assets.levelPage = 3;
this.gridPanel.pageOffset = 300;
}
else
{
if(page == 5)
{
Assets.levelPage = 4;
this.gridPanel.pageOffset = 400;
}
else
{
if(page == 6)
{
Assets.levelPage = 5;
this.gridPanel.pageOffset = 500;
}
else
{
if(page == 7)
{
Assets.levelPage = 6;
this.gridPanel.pageOffset = 600;
}
else
{
if(page == 8)
{
Assets.levelPage = 7;
this.gridPanel.pageOffset = 700;
}
else
{
if(page == 9)
{
Assets.levelPage = 8;
this.gridPanel.pageOffset = 800;
}
else
{
if(page == 10)
{
Assets.levelPage = 9;
this.gridPanel.pageOffset = 900;
}
else
{
this.gridPanel.show(0, 0, 15);
super.endFrame();
return 0;
}
}
}
}
}
}
}
}
}
}
this.gridPanel.show(0, 0, 15);
super.endFrame();
return 0;
}
int gridResult = this.gridPanel.update();
if(gridResult == 3)
{
this.selectPanel.show(0, 0, 15);
this.gridPanel.hide(0, 0, 15);
super.endFrame();
return 0;
}
// Codes from 1000 up start a level whose index is result - 1000, so 1000 loads level 0 and 1042
// loads level 42. All sounds are paused before the click plays.
if(gridResult > 999)
{
SoundPlayer.pauseAll();
Game.clickSound.play(0, 0);
this.gridPanel.hide(0, 0, 15);
Assets.loadLevel(gridResult - 1000);
this.gamePanel.resetTimers();
this.gamePanel.show(0, 0, 15);
this.hudPanel.show(0, 0, 15);
super.endFrame();
return 0;
}
// Menu code 100: if saved levelNumber is below 1, that level loads straight away. Otherwise the
// select screen opens with the background and back button.
if(this.menuPanel.update() == 100)
{
if((GameState.save.levelNumber < 1))
{
SoundPlayer.pauseAll();
Game.clickSound.play(0, 0);
this.menuPanel.hide(0, 0, 15);
Assets.loadLevel(GameState.save.levelNumber);
this.gamePanel.resetTimers();
this.gamePanel.show(0, 0, 15);
this.hudPanel.show(0, 0, 15);
}
else
{
this.menuPanel.hide(0, 0, 15);
this.selectPanel.show(0, 0, 15);
this.backgroundPanel.show(0, 0, 15);
this.backButton.show(0, 0, 15);
}
super.endFrame();
return 0;
}
// No panel handled the frame, so the base scene update runs.
super.update();
super.endTouchFrame();
return 0;
}

/**
 * A nonzero result from the base renderStep skips all drawing. Panels are drawn back to front:
 * full-screen screens first, then top-up panels, dialogs, tutorial, help, bonus panels, shop and
 * finally the notice dialog on top.
 */
@Override
public final int renderStep()
{
boolean gameHidden;
if(super.renderStep() != 0)
{
return 0;
}
this.backgroundPanel.draw();
this.selectPanel.draw();
this.gridPanel.draw();
this.backButton.draw();
this.menuPanel.draw();
this.hudPanel.draw();
this.gamePanel.draw();
super.setViewport();
this.addMoneyPanel.draw();
this.addHandPanel.draw();
if(this.backgroundPanel.inactive)
{
gameHidden = this.gamePanel.inactive;
}
this.ratePanel.draw();
this.abandonPanel.draw();
this.extraTimePanel.draw();
this.extraStepPanel.draw();
GameState.tutorialPanel.draw();
GameState.helpPanel.draw();
this.loginBonusPanel.draw();
GameState.moneyBonusPanel.draw();
GameState.dailyBonusPanel.draw();
this.purchasePanel.draw();
this.noticePanel.draw();
super.setViewport();
// Show a wait banner for every purchase still being processed
for(int i = 0; i <= TextUtil.arrayLength(GameState.pendingIds) - 1; i++)
{
if(GameState.pendingIds[i].compareTo("") != 0)
{
Graphics.clipRect(0F, 0F, 2000F, 2000F);
Graphics.push();
Graphics.setAlpha(1F);
Graphics.setColor(0F, 0F, 0F);
Graphics.fillRect(100F, 130, 280F, 30F);
Graphics.setColor(255F, 255F, 255F);
Game.font.drawText("PROCESS THE PURCHASE, PLEASE WAIT..", 240, 145, 0.5F, 0.5F, 0.5F, 0.5F);
Graphics.pop();
}
}
super.drawTouchRipple();
return 0;
}

@Override
public final int beginScene()
{
super.beginScene();
return 0;
}

/**
 * Besides the base scene, pause and resume reach only the menu and game panels.
 */
@Override
public final void onPause()
{
super.onPause();
this.menuPanel.onPause();
this.gamePanel.onPause();
}

@Override
public final void onResume()
{
super.onResume();
this.menuPanel.onResume();
this.gamePanel.onResume();
}

/**
 * Returns this so that creating and entering the scene can be chained.
 */
public final GameScene3 enter()
{
super.self();
return this;
}

/**
 * Several bounds use screenWidth and screenHeight, so these fields must hold the screen size
 * before this runs.
 */
public final void layoutPanels()
{
// Backdating lastServerPoll by exactly 180000 makes the strict check in update pass on the first
// frame where the clock has moved at least 1 ms. The first poll therefore comes almost at once.
GameState.lastServerPoll = Clock.now() - 180000;
this.noticePanel.setBounds(240, 350, 300, 380, 1F, 1F, -1, -1);
this.noticePanel.load();
this.loginBonusPanel.setBounds(240, 400, 400, 100, 1F, 1F, -1, -1);
this.loginBonusPanel.setup();
this.loginBonusPanel.hasShadow = false;
GameState.moneyBonusPanel.setBounds(370, 600, 400, 100, 1F, 1F, -1, -1);
GameState.moneyBonusPanel.load();
GameState.moneyBonusPanel.hasShadow = false;
GameState.dailyBonusPanel.setBounds(240, 400, 400, 100, 1F, 1F, -1, -1);
GameState.dailyBonusPanel.setup();
GameState.dailyBonusPanel.hasShadow = false;
GameState.tutorialPanel.setBounds(240, 400, 480, 800, 1F, 1F, -1, -1);
GameState.tutorialPanel.loadTutorials();
GameState.tutorialPanel.hasShadow = false;
GameState.helpPanel.setBounds(240, 400, 480, 800, 1F, 1F, -1, -1);
GameState.helpPanel.build();
GameState.helpPanel.hasShadow = false;
this.purchasePanel.setBounds(240, 400, 480, 800, 1F, 1F, -1, -1);
this.purchasePanel.setup();
this.purchasePanel.hasShadow = false;
this.addMoneyPanel.setBounds(240, 400, 480, 800, 1F, 1F, -1, -1);
this.addMoneyPanel.setup();
this.addMoneyPanel.hasShadow = false;
this.addHandPanel.setBounds(240, 400, 480, 800, 1F, 1F, -1, -1);
this.addHandPanel.setup();
this.addHandPanel.hasShadow = false;
// Full-screen panels are centred at half the screen width and height. The menu panel is shown
// here, so it is the first screen after layout.
this.menuPanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 1F, 1F, -1, -1);
this.menuPanel.init();
this.menuPanel.offsetX = 0;
this.menuPanel.offsetY = 0;
this.menuPanel.show(0, 0, 15);
this.menuPanel.exitOnBack = true;
// The four small dialogs share one 350 by 350 box centred at (250, 400).
this.ratePanel.setBounds(250, 400, 350, 350, 1F, 1F, -1, -1);
this.ratePanel.build();
this.ratePanel.hasShadow = false;
this.abandonPanel.setBounds(250, 400, 350, 350, 1F, 1F, -1, -1);
this.abandonPanel.layout();
this.abandonPanel.hasShadow = false;
this.extraStepPanel.setBounds(250, 400, 350, 350, 1F, 1F, -1, -1);
this.extraStepPanel.layout();
this.extraStepPanel.hasShadow = false;
this.extraTimePanel.setBounds(250, 400, 350, 350, 1F, 1F, -1, -1);
this.extraTimePanel.layout();
this.extraTimePanel.hasShadow = false;
// The game panel's content is twice the screen in each direction. Touch is limited to the
// 480 by 660 area from (0, 60), down to y 720, and scrolling is off on both axes.
this.gamePanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 0.5F, 0.5F, this.screenWidth * 2, this.screenHeight * 2);
this.gamePanel.loadResources();
this.gamePanel.offsetX = 0;
this.gamePanel.offsetY = 0;
this.gamePanel.exitOnBack = true;
this.gamePanel.hasCropX = false;
this.gamePanel.hasCropY = false;
this.gamePanel.useTouchArea = true;
this.gamePanel.areaX = 0F;
this.gamePanel.areaY = 60F;
this.gamePanel.areaWidth = 480F;
this.gamePanel.areaHeight = 660F;
this.gamePanel.hasShadow = false;
this.hudPanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 1F, 1F, -1, -1);
this.hudPanel.layoutButtons();
this.hudPanel.hasShadow = false;
this.hudPanel.offsetX = 0;
this.hudPanel.offsetY = 0;
this.hudPanel.exitOnBack = false;
// Grid content is screenWidth * 2 + 186 wide, and travelX is half of screenWidth * 2 + 100. On a
// 480-wide screen that gives 1146 and 530.
this.gridPanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 1F, 1F, this.screenWidth * 2 + 100 + 86, this.screenHeight);
this.gridPanel.load();
this.gridPanel.offsetX = 0;
this.gridPanel.offsetY = 0;
this.gridPanel.travelX = (this.screenWidth * 2 + 100) / 2;
this.gridPanel.exitOnBack = true;
this.gridPanel.hasCropY = false;
this.gridPanel.hasShadow = false;
// The select screen's content is a fixed 1800 wide, and travelX 900 is half of that.
this.selectPanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 1F, 1F, 1800, this.screenHeight);
this.selectPanel.setup();
this.selectPanel.offsetX = 0;
this.selectPanel.offsetY = 0;
this.selectPanel.travelX = 900F;
this.selectPanel.exitOnBack = true;
this.selectPanel.hasCropY = false;
this.selectPanel.hasShadow = false;
this.backgroundPanel.setBounds(this.screenWidth / 2, this.screenHeight / 2, this.screenWidth, this.screenHeight, 1F, 1F, -1, -1);
this.backgroundPanel.setup();
this.backgroundPanel.exitOnBack = false;
this.backgroundPanel.hasShadow = false;
// The back button sits 42 units from the left edge and 42 units above the bottom edge, and is 80
// by 80.
this.backButton.setBounds(42, this.screenHeight - 42, 80, 80, 1F, 1F, -1, -1);
this.backButton.setup();
this.backButton.exitOnBack = false;
this.backButton.hasShadow = false;
}
}

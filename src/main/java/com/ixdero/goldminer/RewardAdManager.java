/*
 * Keeps eleven rewarded video ad slots, numbered 0 to 10, and loads them one at a time from the
 * highest index downward until a load succeeds. Loading and showing both go through the same run()
 * method, which is posted to the handler from AppContext. The static showPending flag tells a
 * posted run which of the two to do, and the static loadIndex tells a load which slot to fill. A
 * slot's listener records load success in its loadedN flag and in currentSlot, and for slots 1 to
 * 10 a load failure moves on to the next lower slot. On any slot, d() restarts the chain at slot
 * 10, and onRewarded stores reward data that callers poll with isRewardEarned and collect with
 * takeRewardAmount. Callers go through getInstance, which either picks the highest loaded slot for
 * showAd or starts a fresh load chain when no slot is loaded.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Implements Runnable so that one instance can be posted to the handler again and again. What a
 * posted run does depends on static state read when it executes, not when it was posted.
 */
class RewardAdManager implements Runnable {
    
    /**
     * Created lazily by getInstance. The slot listeners are inner classes of this instance, so
     * their writes land in the same fields that selectLoadedSlot, showAd and takeRewardAmount
     * read.
     */
    static RewardAdManager instance;
    
    /**
     * Ad unit ids by slot number: run() passes adUnitN to loadAd when it loads slot N. getInstance
     * reassigns all eleven on every call.
     */
    String adUnit0, adUnit1, adUnit2, adUnit3, adUnit4,
        adUnit5, adUnit6, adUnit7, adUnit8, adUnit9, adUnit10;
    /**
     * One ad object per slot. reloadNextAd sets a slot to null just before posting its load, and
     * run() then replaces it with a fresh instance from MobileAds. showAd and the show branch of
     * run() both skip a slot that is null.
     */
    RewardedVideoAd
        rewardedAd0, rewardedAd1, rewardedAd2, rewardedAd3, rewardedAd4,
        rewardedAd5, rewardedAd6, rewardedAd7, rewardedAd8, rewardedAd9, rewardedAd10;
    /**
     * run() reads this flag to choose between showing and loading. showAd sets it just before
     * posting, and the run that shows clears it, so a load posted meanwhile does not cancel the show.
     */
    static boolean showPending;
    // Counts down through the slots; each posted run() loads the slot at this index
    static int loadIndex = 11;
    /**
     * The slot that showAd and the show branch of run() act on. The value -1 means no slot has
     * been chosen yet, and both switches send it to their default case and return. It is set by
     * selectLoadedSlot and by every slot's load-success callback a(), so the latest successful
     * load becomes current until the next selectLoadedSlot call.
     */
    static int currentSlot = -1;
    /**
     * Only getInstance assigns this, and it only sets it to true. Once it is on, every log
     * statement in this class stays active, even if a later getInstance call passes false.
     */
    static boolean debugMode;
    /**
     * A slot's flag is true from its load-success callback until showAd uses the slot or a later
     * failed load of that slot clears it. selectLoadedSlot scans these flags from 10 down to 0.
     */
    boolean
        loaded0 = false, loaded1 = false, loaded2 = false, loaded3 = false, loaded4 = false,
        loaded5 = false, loaded6 = false, loaded7 = false, loaded8 = false, loaded9 = false, loaded10 = false;
    String rewardType;
    /**
     * The amount from the last onRewarded. It stays until takeRewardAmount or a c() callback
     * resets it to 0.
     */
    int rewardAmount;
    /**
     * Set by onRewarded and cleared by takeRewardAmount or by c(). Callers read it through
     * isRewardEarned.
     */
    boolean rewardEarned = false;
    
    /**
     * Every call, not only the first, rewrites the ad unit strings. While no slot is loaded, each
     * call restarts the load chain at slot 10, so repeated calls or an earlier run of failures
     * never leave it exhausted.
     */
    public static RewardAdManager getInstance(boolean _debugMode) {
        if (instance == null) {
            instance = new RewardAdManager();
        }
        instance.adUnit10 = "YOUR_AD_UNIT_ID_10";
        instance.adUnit9 = "YOUR_AD_UNIT_ID_9";
        instance.adUnit8 = "YOUR_AD_UNIT_ID_8";
        instance.adUnit7 = "YOUR_AD_UNIT_ID_7";
        instance.adUnit6 = "YOUR_AD_UNIT_ID_6";
        instance.adUnit5 = "YOUR_AD_UNIT_ID_5";
        instance.adUnit4 = "YOUR_AD_UNIT_ID_4";
        instance.adUnit3 = "YOUR_AD_UNIT_ID_3";
        instance.adUnit2 = "YOUR_AD_UNIT_ID_2";
        instance.adUnit1 = "YOUR_AD_UNIT_ID_1";
        instance.adUnit0 = "YOUR_AD_UNIT_ID_0";
        // selectLoadedSlot also sets currentSlot when it succeeds. Example: with only loaded9
        // true, currentSlot becomes 9 and no load is posted. With no flag set, loadIndex goes to
        // 11, and reloadNextAd then takes it to 10, nulls rewardedAd10 and posts the load of slot
        // 10.
        if (!instance.selectLoadedSlot()) {
            loadIndex = 11;
            instance.reloadNextAd();
        }
	    if (_debugMode) {
			debugMode = true;
		}
        return instance;
    }
    
    /**
     * Moves loadIndex down by one and posts a load for that slot. Starting from 11, the first call
     * loads slot 10. Once loadIndex drops below 0, nothing more is posted until getInstance or a
     * callback resets it to 11.
     */
    private void reloadNextAd() {
        loadIndex--;
        // The decrement happens even when the result is below 0, so another call without a reset
        // takes -1 to -2 and still posts nothing.
        if (loadIndex >= 0) {
            switch (loadIndex) {
                // Dropping the old instance here makes the null checks in showAd and run() fail
                // for this slot until run() creates its replacement, so a show for the same slot
                // in that window does nothing.
                case 0: rewardedAd0 = null; break;
                case 1: rewardedAd1 = null; break;
                case 2: rewardedAd2 = null; break;
                case 3: rewardedAd3 = null; break;
                case 4: rewardedAd4 = null; break;
                case 5: rewardedAd5 = null; break;
                case 6: rewardedAd6 = null; break;
                case 7: rewardedAd7 = null; break;
                case 8: rewardedAd8 = null; break;
                case 9: rewardedAd9 = null; break;
                case 10: rewardedAd10 = null; break;
                default: return;
            }
            // The post only schedules run(). The slot that gets loaded is whatever loadIndex holds
            // when run() executes, and showPending must be false then, or that run shows instead
            // of loading.
            AppContext.getInstance().getHandler().post(this);
        }
    }
    
    /**
     * Picks the highest-numbered loaded slot, scanning 10 down to 0, and writes it to currentSlot.
     * Example: with loaded3 and loaded7 both true, currentSlot becomes 7. When no flag is set it
     * returns false and leaves currentSlot unchanged, so it may still name a slot already shown.
     * showAd then returns without posting, because that slot's loaded flag is false.
     */
    public boolean selectLoadedSlot() {
        if (loaded10) {
            currentSlot = 10;
        } else if (loaded9) {
            currentSlot = 9;
        } else if (loaded8) {
            currentSlot = 8;
        } else if (loaded7) {
            currentSlot = 7;
        } else if (loaded6) {
            currentSlot = 6;
        } else if (loaded5) {
            currentSlot = 5;
        } else if (loaded4) {
            currentSlot = 4;
        } else if (loaded3) {
            currentSlot = 3;
        } else if (loaded2) {
            currentSlot = 2;
        } else if (loaded1) {
            currentSlot = 1;
        } else if (loaded0) {
            currentSlot = 0;
        } else {
            return false;
        }
        return true;
    }
    
    public boolean isRewardEarned() {
        return rewardEarned;
    }
    
    /**
     * Returns the amount and clears both the amount and the earned flag, so a second call returns
     * 0 until another onRewarded arrives. Example: after onRewarded with amount 50, the first call
     * returns 50 and the next returns 0.
     */
    public int takeRewardAmount() {
        int result = rewardAmount;
        rewardAmount = 0;
        rewardEarned = false;
        return result;
    }
    
    /**
     * Acts only on currentSlot, so it needs a prior successful selectLoadedSlot, normally through
     * getInstance, or a recent load-success callback. The slot's loaded flag is cleared here,
     * before the show runs. The same slot then cannot be shown again, and selectLoadedSlot skips
     * it until a later load sets the flag again.
     */
    public void showAd() {
	    if (debugMode) {
		    Log.wtf("############################[Monkey]", "SHOW.." + currentSlot);
	    }
        // A slot passes only when its ad object exists and its loaded flag is true. A currentSlot
        // of -1 falls to the default case and posts nothing.
        switch (currentSlot) {
            case 0: if (rewardedAd0 != null && loaded0) { loaded0 = false; } else { return; } break;
            case 1: if (rewardedAd1 != null && loaded1) { loaded1 = false; } else { return; } break;
            case 2: if (rewardedAd2 != null && loaded2) { loaded2 = false; } else { return; } break;
            case 3: if (rewardedAd3 != null && loaded3) { loaded3 = false; } else { return; } break;
            case 4: if (rewardedAd4 != null && loaded4) { loaded4 = false; } else { return; } break;
            case 5: if (rewardedAd5 != null && loaded5) { loaded5 = false; } else { return; } break;
            case 6: if (rewardedAd6 != null && loaded6) { loaded6 = false; } else { return; } break;
            case 7: if (rewardedAd7 != null && loaded7) { loaded7 = false; } else { return; } break;
            case 8: if (rewardedAd8 != null && loaded8) { loaded8 = false; } else { return; } break;
            case 9: if (rewardedAd9 != null && loaded9) { loaded9 = false; } else { return; } break;
            case 10: if (rewardedAd10 != null && loaded10) { loaded10 = false; } else { return; } break;
            default: return;
        }
        // This is set only after the slot check passes, so an early return posts no show.
        showPending = true;
        // The show itself happens later in run(), which calls a() on the slot's ad. If a load of
        // the same slot nulls that ad first, run() returns without showing.
        AppContext.getInstance().getHandler().post(this);
    }
    
    @Override
    public void run() {
        // showPending is static and shared with every posted load. Whichever posted run executes
        // first after showAd sets it takes this branch.
        if (showPending) {
            // Show
            showPending = false;
            // Reads currentSlot as it is at run time, so a load-success callback that ran after
            // showAd can point the show at a different slot.
            switch (currentSlot) {
                // Only the null check is repeated here, because showAd already tested and cleared
                // the loaded flag.
                case 0: if (rewardedAd0 != null) { rewardedAd0.a(); } else { return; } break;
                case 1: if (rewardedAd1 != null) { rewardedAd1.a(); } else { return; } break;
                case 2: if (rewardedAd2 != null) { rewardedAd2.a(); } else { return; } break;
                case 3: if (rewardedAd3 != null) { rewardedAd3.a(); } else { return; } break;
                case 4: if (rewardedAd4 != null) { rewardedAd4.a(); } else { return; } break;
                case 5: if (rewardedAd5 != null) { rewardedAd5.a(); } else { return; } break;
                case 6: if (rewardedAd6 != null) { rewardedAd6.a(); } else { return; } break;
                case 7: if (rewardedAd7 != null) { rewardedAd7.a(); } else { return; } break;
                case 8: if (rewardedAd8 != null) { rewardedAd8.a(); } else { return; } break;
                case 9: if (rewardedAd9 != null) { rewardedAd9.a(); } else { return; } break;
                case 10: if (rewardedAd10 != null) { rewardedAd10.a(); } else { return; } break;
                default: return;
            }
        } else {
            // Load
            Activity activity = AppContext.getInstance().getActivity();
            // Reads loadIndex at execution time. If it is outside 0 to 10, for example -1 after a
            // chain has run out, nothing is loaded.
            switch (loadIndex) {
                case 0: {
	                if (debugMode) {
		                Log.wtf("############################[Monkey]", "Loading..0");
	                }
                    // Slot 0 is the last in the chain. It is reached only when loadIndex is 0 at
                    // run time, normally after slots 10 through 1 have each failed in turn.
                    rewardedAd0 = MobileAds.getRewardedVideoAdInstance(activity);
                    rewardedAd0.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                        @Override
                        public void a() {
                            // Marks the slot as showable and makes it current at once, so showAd
                            // works without another getInstance call. No further load is posted,
                            // so the chain stops at its first success.
                            loaded0 = true;
                            currentSlot = 0;
	                        if (debugMode) {
		                        Log.wtf("############################[Monkey]", "OK");
	                        }
                        }
                        @Override
                        public void e() {
                        }
                
                        @Override
                        public void a(int errorCode) {
                            // Unlike slots 1 to 10, a failure here posts no further load and
                            // loadIndex stays at 0. Only getInstance with nothing loaded, or a d()
                            // callback, starts a new chain at slot 10.
                            loaded0 = false;
	                        if (debugMode) {
		                        Log.wtf("############################[Monkey]", "Fail");
	                        }
                        }
                
                        @Override
                        public void b() {
                        }
                
                        @Override
                        public void c() {
                            // Discards any reward not yet collected with takeRewardAmount. Every
                            // slot's listener does the same, and the reward fields are shared
                            // across slots.
                            rewardEarned = false;
                            rewardAmount = 0;
                        }
                
                        @Override
                        public void d() {
                            // Restarts loading from slot 10 whichever slot fired this. Setting 11
                            // first makes reloadNextAd decrement to 10, null rewardedAd10 and post
                            // its load.
                            loadIndex = 11;
                            reloadNextAd();
                        }
                
                        @Override
                        public void onRewarded(RewardItem rewardItem) {
                            // Overwrites a reward not yet taken instead of adding to it. Example:
                            // onRewarded with 10 and then 20 before takeRewardAmount leaves
                            // rewardAmount at 20.
                            rewardType = rewardItem.a();
                            rewardAmount = rewardItem.b();
                            rewardEarned = true;
	                        if (debugMode) {
		                        Log.wtf("############################[Monkey]", "REWARDED 0");
	                        }
                        }
                
                        @Override
                        public void f() {
                        }
                    });
                    if (rewardedAd0 != null) {
                        rewardedAd0.loadAd(adUnit0, new AdRequest.Builder().build());
                    }
                }
                break;
	            case 1: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..1");
		            }
		            // The same listener layout repeats for slots 1 to 10, differing only in the
		            // slot number. Unlike slot 0, each of these calls reloadNextAd on failure.
		            rewardedAd1 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd1.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded1 = true;
				            currentSlot = 1;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded1 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            // Continues the chain downward. With loadIndex still 1, reloadNextAd
				            // takes it to 0, nulls rewardedAd0 and posts the load of slot 0.
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 1");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd1 != null) {
			            // The slot number, ad unit field, ad field, loaded flag and log text in
			            // each case must stay matched when any case is edited.
			            rewardedAd1.loadAd(adUnit1, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 2: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..2");
		            }
		            rewardedAd2 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd2.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded2 = true;
				            currentSlot = 2;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded2 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            // Example: a failure here with loadIndex at 2 posts slot 1 next. If
				            // slot 1 also fails, slot 0 follows, and a success at either one stops
				            // the chain.
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 2");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd2 != null) {
			            rewardedAd2.loadAd(adUnit2, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 3: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..3");
		            }
		            rewardedAd3 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd3.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded3 = true;
				            currentSlot = 3;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded3 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            // Decrements the shared loadIndex, not this slot's own number. It
				            // moves on to slot 2 only if no reset or other load has changed
				            // loadIndex since this load was posted.
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 3");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd3 != null) {
			            rewardedAd3.loadAd(adUnit3, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 4: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..4");
		            }
		            rewardedAd4 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd4.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded4 = true;
				            currentSlot = 4;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            // If an earlier load of this slot had succeeded and was never shown,
				            // clearing the flag here also drops the slot from selectLoadedSlot's
				            // scan.
				            loaded4 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 4");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd4 != null) {
			            rewardedAd4.loadAd(adUnit4, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 5: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..5");
		            }
		            rewardedAd5 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd5.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            // Example: if slots 10 to 6 failed and this load succeeds, loadIndex
				            // stays at 5, loaded5 is set, currentSlot becomes 5, and slots 4 to 0
				            // are not tried.
				            loaded5 = true;
				            currentSlot = 5;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded5 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 5");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd5 != null) {
			            rewardedAd5.loadAd(adUnit5, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 6: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..6");
		            }
		            rewardedAd6 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd6.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded6 = true;
				            currentSlot = 6;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded6 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            // A d() from slot 6 still reloads slot 10 first, not slot 6. Slot 6 is
				            // loaded again only if slots 10 to 7 all fail in the new chain.
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 6");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd6 != null) {
			            rewardedAd6.loadAd(adUnit6, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 7: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..7");
		            }
		            rewardedAd7 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd7.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded7 = true;
				            currentSlot = 7;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded7 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            // The reward goes into fields shared by all slots, so the caller
				            // cannot tell from them which slot produced it.
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 7");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd7 != null) {
			            rewardedAd7.loadAd(adUnit7, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 8: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..8");
		            }
		            rewardedAd8 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd8.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded8 = true;
				            // Takes over currentSlot even when a higher slot is also loaded. The
				            // next getInstance call runs selectLoadedSlot and moves it back to the
				            // highest loaded slot.
				            currentSlot = 8;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded8 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 8");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd8 != null) {
			            rewardedAd8.loadAd(adUnit8, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 9: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..9");
		            }
		            rewardedAd9 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd9.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded9 = true;
				            currentSlot = 9;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded9 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            // Clears the shared reward fields whichever slot earned the reward.
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 9");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd9 != null) {
			            rewardedAd9.loadAd(adUnit9, new AdRequest.Builder().build());
		            }
	            }
	            break;
	            case 10: {
		            if (debugMode) {
			            Log.wtf("############################[Monkey]", "Loading..10");
		            }
		            // Every chain starts here, whether it was begun by getInstance or by any
		            // slot's d() callback.
		            rewardedAd10 = MobileAds.getRewardedVideoAdInstance(activity);
		            rewardedAd10.setRewardedVideoAdListener(new RewardedVideoAdListener() {
			            @Override
			            public void a() {
				            loaded10 = true;
				            currentSlot = 10;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "OK");
				            }
			            }
			            @Override
			            public void e() {
			            }
			
			            @Override
			            public void a(int errorCode) {
				            loaded10 = false;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "Fail");
				            }
				            // A failure at the head of the chain moves on to slot 9 when loadIndex
				            // is still 10. If every slot fails, the chain ends after slot 0's
				            // failure with loadIndex left at 0.
				            reloadNextAd();
			            }
			
			            @Override
			            public void b() {
			            }
			
			            @Override
			            public void c() {
				            rewardEarned = false;
				            rewardAmount = 0;
			            }
			
			            @Override
			            public void d() {
				            loadIndex = 11;
				            reloadNextAd();
			            }
			
			            @Override
			            public void onRewarded(RewardItem rewardItem) {
				            rewardType = rewardItem.a();
				            rewardAmount = rewardItem.b();
				            rewardEarned = true;
				            if (debugMode) {
					            Log.wtf("############################[Monkey]", "REWARDED 10");
				            }
			            }
			
			            @Override
			            public void f() {
			            }
		            });
		            if (rewardedAd10 != null) {
			            rewardedAd10.loadAd(adUnit10, new AdRequest.Builder().build());
		            }
	            }
	            break;
                // Reached when loadIndex is outside 0 to 10. No load is started and no state
                // changes.
                default: return;
            }
        }
    }
}

/*
 * Loads interstitial ads into eleven slots, 0 to 10, trying them from the top down, and shows the
 * current loaded one. releaseSlot lowers the static loadSlot, clears that slot's ad and posts this
 * Runnable to the handler. With no show pending, run creates the ad for loadSlot and hands it the
 * unit id, a new AdListener and a built AdRequest. A failed load in slots 1 to 10 calls
 * releaseSlot again. A successful load sets the slot's flag and currentSlot and stops the chain.
 * show clears that flag and posts again so run displays the ad, and closing it reloads from slot
 * 10.
 */
package com.ixdero.goldminer;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class InterstitialManager implements Runnable
{
	/**
	 * Single shared manager, created on the first getInstance call and reused by later calls.
	 */
	static InterstitialManager instance;
    /**
     * loadSlot is the slot the next load run creates; releaseSlot decrements it before use, so 11
     * means slot 10 comes next and -1 means the downward chain has ended. currentSlot is the slot
     * that show and the show path of run act on, and it is -1 until a load succeeds or
     * selectLoadedSlot finds one.
     */
    static int loadSlot = 11, currentSlot = -1;
    /**
     * showPending picks the path that run takes. debug, once set true by getInstance, is never
     * cleared here and turns on the Log.wtf traces.
     */
    static boolean showPending, debug;
    /**
     * Unit id per slot, rewritten by each getInstance call and passed to that slot's ad when run
     * creates it.
     */
    String adUnit10, adUnit9, adUnit8, adUnit7, adUnit6, adUnit5, adUnit4, adUnit3, adUnit2, adUnit1, adUnit0;
    /**
     * One ad object per slot, null before the first load of that slot and after releaseSlot clears
     * it.
     */
    InterstitialAd ad0, ad1, ad2, ad3, ad4, ad5, ad6, ad7, ad8, ad9, ad10;
    /**
     * Set by a slot's onAdLoaded and cleared by its onAdFailedToLoad or when show consumes it.
     * releaseSlot leaves these untouched, which is why show checks the ad for null as well.
     */
    boolean loaded0 = false, loaded1 = false, loaded2 = false, loaded3 = false, loaded4 = false, loaded5 = false, loaded6 = false, loaded7 = false, loaded8 = false, loaded9 = false, loaded10 = false;
	
	/**
	 * Every call, not just the first, rewrites the unit ids. While no slot is loaded, each call
	 * restarts loading at slot 10, so repeated calls or an earlier run of failures never leave
	 * the slots used up.
	 */
	public static InterstitialManager getInstance(boolean d)
	{
		if( instance==null ) instance=new InterstitialManager();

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
		// selectLoadedSlot also moves currentSlot to the highest loaded slot. For example, with
		// only loaded4 true, currentSlot becomes 4 and no reload is posted.
		if (!instance.selectLoadedSlot()) {
			loadSlot = 11;
			instance.releaseSlot();
		}
		// A call with false leaves an earlier true in place.
		if(d == true){
			debug=true;
		}
		
		return instance;
    }

    // Moves to the next lower slot, clears it and schedules its loading.
    private void releaseSlot()
    {
        // Pre-decrement: 11 becomes 10 on a fresh start, while 0 becomes -1 and nothing is posted,
        // which ends a run of failures at the bottom.
        if ((--loadSlot) < 0)
		{
            return;
        }
        switch (loadSlot)
		{
            case 0:
                ad0 = null;
                break;
            case 1:
                ad1 = null;
                break;
            case 2:
                ad2 = null;
                break;
            case 3:
                ad3 = null;
                break;
            case 4:
                ad4 = null;
                break;
            case 5:
                ad5 = null;
                break;
            case 6:
                ad6 = null;
                break;
            case 7:
                ad7 = null;
                break;
            case 8:
                ad8 = null;
                break;
            case 9:
                ad9 = null;
                break;
            case 10:
                ad10 = null;
                break;
            default:
                return;
        }
        // Posting queues the load instead of running it now, so a listener callback that calls
        // releaseSlot returns before the next ad is created.
        AppContext.getInstance().getHandler().post(this);
    }

    /**
     * Scans from slot 10 down and takes the first loaded one, so higher slots win: loaded3 and
     * loaded7 both true gives currentSlot 7. With none loaded it returns false and leaves
     * currentSlot as it was.
     */
    public boolean selectLoadedSlot()
    {
        boolean ret = false;
        if (loaded10)
		{
            currentSlot = 10;
            ret = true;
        }
        else
		{
            if (loaded9)
			{
                currentSlot = 9;
                ret = true;
            }
            else
			{
                if (loaded8)
				{
                    currentSlot = 8;
                    ret = true;
                }
                else
				{
                    if (loaded7)
					{
                        currentSlot = 7;
                        ret = true;
                    }
                    else
					{
                        if (loaded6)
						{
                            currentSlot = 6;
                            ret = true;
                        }
                        else
						{
                            if (loaded5)
							{
                                currentSlot = 5;
                                ret = true;
                            }
                            else
							{
                                if (loaded4)
								{
                                    currentSlot = 4;
                                    ret = true;
                                }
                                else
								{
                                    if (loaded3)
									{
                                        currentSlot = 3;
                                        ret = true;
                                    }
                                    else
									{
                                        if (loaded2)
										{
                                            currentSlot = 2;
                                            ret = true;
                                        }
                                        else
										{
                                            if (loaded1)
											{
                                                currentSlot = 1;
                                                ret = true;
                                            }
                                            else
											{
                                                if (loaded0)
												{
                                                    currentSlot = 0;
                                                    ret = true;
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
        }
        return ret;
    }

    public void show()
    {
		if(debug) Log.wtf("############################[Monkey]","SHOW.."+currentSlot);
        // A currentSlot of -1, or any value outside 0 to 10, makes show do nothing.
        switch (currentSlot)
		{
            case 0:
                if ((ad0 == null) || (!loaded0))
				{
                    return;
                }
                // The flag is cleared before the show is posted, so a second show call for the
                // same load returns early and one load is shown at most once.
                loaded0 = false;
                break;
            case 1:
                if ((ad1 == null) || (!loaded1))
				{
                    return;
                }
                loaded1 = false;
                break;
            case 2:
                if ((ad2 == null) || (!loaded2))
				{
                    return;
                }
                loaded2 = false;
                break;
            case 3:
                if ((ad3 == null) || (!loaded3))
				{
                    return;
                }
                loaded3 = false;
                break;
            case 4:
                if ((ad4 == null) || (!loaded4))
				{
                    return;
                }
                loaded4 = false;
                break;
            case 5:
                if ((ad5 == null) || (!loaded5))
				{
                    return;
                }
                loaded5 = false;
                break;
            case 6:
                if ((ad6 == null) || (!loaded6))
				{
                    return;
                }
                loaded6 = false;
                break;
            case 7:
                if ((ad7 == null) || (!loaded7))
				{
                    return;
                }
                loaded7 = false;
                break;
            case 8:
                if ((ad8 == null) || (!loaded8))
				{
                    return;
                }
                loaded8 = false;
                break;
            case 9:
                if ((ad9 == null) || (!loaded9))
				{
                    return;
                }
                loaded9 = false;
                break;
            case 10:
                if ((ad10 == null) || (!loaded10))
				{
                    return;
                }
                loaded10 = false;
                break;
            default:
                return;
        }
        // The ad is shown from run once the handler executes it, not inside this call.
        showPending = true;
        AppContext.getInstance().getHandler().post(this);
    }

    /**
     * showPending selects the path, and the run that shows clears it: the show path reads
     * currentSlot, and the load path reads loadSlot.
     */
    @Override
    public void run()
    {
        if (showPending)
		{
			// Cleared before anything else, so the next posted run goes to the load path unless
			// show sets it again.
			showPending = false;
			InterstitialAd ads;
            // The ad is looked up again because releaseSlot may have cleared it between show and
            // this run; a null ad makes the run do nothing.
            switch (currentSlot)
			{
                case 0:
                    if (ad0 == null)
					{
                        return;
                    }
                    ads = ad0;
                    break;
                case 1:
                    if (ad1 == null)
					{
                        return;
                    }
                    ads = ad1;
                    break;
                case 2:
                    if (ad2 == null)
					{
                        return;
                    }
                    ads = ad2;
                    break;
                case 3:
                    if (ad3 == null)
					{
                        return;
                    }
                    ads = ad3;
                    break;
                case 4:
                    if (ad4 == null)
					{
                        return;
                    }
                    ads = ad4;
                    break;
                case 5:
                    if (ad5 == null)
					{
                        return;
                    }
                    ads = ad5;
                    break;
                case 6:
                    if (ad6 == null)
					{
                        return;
                    }
                    ads = ad6;
                    break;
                case 7:
                    if (ad7 == null)
					{
                        return;
                    }
                    ads = ad7;
                    break;
                case 8:
                    if (ad8 == null)
					{
                        return;
                    }
                    ads = ad8;
                    break;
                case 9:
                    if (ad9 == null)
					{
                        return;
                    }
                    ads = ad9;
                    break;
                case 10:
                    if (ad10 == null)
					{
                        return;
                    }
                    ads = ad10;
                    break;
                default:
                    return;
            }
            // Shows the interstitial; its onAdClosed later restarts loading from slot 10.
            ads.show();
            return;
        }
		
        // Each new ad is built with this activity.
        Activity activity = AppContext.getInstance().getActivity();
        // Only 0 to 10 match, so with loadSlot at -1 or 11 no case runs and nothing is loaded.
        switch (loadSlot)
		{
            case 0:
				if(debug) Log.wtf("############################[Monkey]","Loading..0");
                // A fresh ad replaces whatever the slot held, and the anonymous listener's
                // callbacks update this manager's fields for slot 0.
                ad0 = new InterstitialAd(activity);
                ad0.a(adUnit0);
                ad0.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{   
                        // A success sets currentSlot to this slot and posts nothing more, so the
                        // downward chain stops at the first slot that loads.
                        loaded0 = true;
                        currentSlot = 0;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        // Slot 0 is the bottom, so a failure here only clears the flag and no
                        // further slot is tried.
                        loaded0 = false;
                        if(debug) Log.wtf("############################[Monkey]","Fail");
                    }

                    @Override
                    public void onAdClosed()
					{
                        // Setting 11 before releaseSlot makes the next load target slot 10 after
                        // every closed ad, whichever slot was shown.
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad0 == null)
					{
						return;
					}
					// Each load gets a default request built with no extra settings.
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad0.a(ad_request.build());
				}
                // A run loads at most one slot; the next is posted only by a failure or close
                // callback.
                return;
            case 1:
			    if(debug) Log.wtf("############################[Monkey]","Loading..1");
                ad1 = new InterstitialAd(activity);
                ad1.a(adUnit1);
                ad1.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded1 = true;
                        currentSlot = 1;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded1 = false;
                        if(debug) Log.wtf("############################[Monkey]","Fail");
                        // A failure at slot 1 posts the load for slot 0, the last one tried.
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad1 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad1.a(ad_request.build());
				}
                return;
            case 2:
			    if(debug) Log.wtf("############################[Monkey]","Loading..2");
                ad2 = new InterstitialAd(activity);
                ad2.a(adUnit2);
                ad2.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded2 = true;
                        currentSlot = 2;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded2 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        // From slot 2 the chain continues to slot 1, so failures at 2 and 1 leave
                        // only slot 0 to try.
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad2 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad2.a(ad_request.build());
				}
                return;
            case 3:
			    if(debug) Log.wtf("############################[Monkey]","Loading..3");
                ad3 = new InterstitialAd(activity);
                ad3.a(adUnit3);
                ad3.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        // currentSlot follows the latest success, so a slot loaded after a close
                        // replaces whichever slot was current before.
                        loaded3 = true;
                        currentSlot = 3;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded3 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad3 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					 ad3.a(ad_request.build());
				}
                return;
            case 4:
			    if(debug) Log.wtf("############################[Monkey]","Loading..4");
                ad4 = new InterstitialAd(activity);
                ad4.a(adUnit4);
                ad4.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded4 = true;
                        currentSlot = 4;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }
					
                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded4 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        // A failure here moves on to slot 3 through releaseSlot, which nulls ad3
                        // before posting.
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad4 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad4.a(ad_request.build());
				}
                return;
            case 5:
			    if(debug) Log.wtf("############################[Monkey]","Loading..5");
                ad5 = new InterstitialAd(activity);
                ad5.a(adUnit5);
                ad5.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded5 = true;
                        currentSlot = 5;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded5 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad5 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					 ad5.a(ad_request.build());
				}
                return;
            case 6:
				if(debug) Log.wtf("############################[Monkey]","Loading..6");
                ad6 = new InterstitialAd(activity);
                ad6.a(adUnit6);
                ad6.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded6 = true;
                        currentSlot = 6;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded6 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad6 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					 ad6.a(ad_request.build());
				}
                return;
            case 7:
			    if(debug) Log.wtf("############################[Monkey]","Loading..7");
                ad7 = new InterstitialAd(activity);
				ad7.a(adUnit7);
				ad7.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded7 = true;
                        currentSlot = 7;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }
					
                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded7 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        // Each failure adds one handler post, so a chain from slot 10 to slot 0
                        // takes at most eleven load runs.
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad7 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad7.a(ad_request.build());
				}
                return;
            case 8:
			    if(debug) Log.wtf("############################[Monkey]","Loading..8");
                ad8 = new InterstitialAd(activity);
                ad8.a(adUnit8);
                ad8.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        // While this flag stays set, a later getInstance call points currentSlot
                        // at the highest loaded slot instead of restarting loads.
                        loaded8 = true;
                        currentSlot = 8;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded8 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad8 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad8.a(ad_request.build());
				}
                return;
            case 9:
			    if(debug) Log.wtf("############################[Monkey]","Loading..9");
                ad9 = new InterstitialAd(activity);
                ad9.a(adUnit9);
                ad9.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded9 = true;
                        currentSlot = 9;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded9 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad9 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad9.a(ad_request.build());
				}
                return;
            case 10:
			    if(debug) Log.wtf("############################[Monkey]","Loading..10");
                // Slot 10 is loaded first after getInstance finds nothing loaded and after every
                // close, since loadSlot 11 is decremented to 10.
                ad10 = new InterstitialAd(activity);
                ad10.a(adUnit10);
                ad10.a(new AdListener()
				{
                    @Override
                    public void onAdLoaded()
					{
                        loaded10 = true;
                        currentSlot = 10;
						if(debug) Log.wtf("############################[Monkey]","OK");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode)
					{
                        loaded10 = false;
						if(debug) Log.wtf("############################[Monkey]","Fail");
                        // From the top the chain walks down: if 10, 9 and 8 fail and 7 loads,
                        // currentSlot becomes 7 and no more loads are posted.
                        InterstitialManager.this.releaseSlot();
                    }

                    @Override
                    public void onAdClosed()
					{
                        loadSlot = 11;
                        InterstitialManager.this.releaseSlot();
                    }
                });
				{
					if (ad10 == null)
					{
						return;
					}
					AdRequest.Builder ad_request = new AdRequest.Builder();
					ad10.a(ad_request.build());
				}
                // run ends here, and what follows depends on which listener callback fires for
                // slot 10.
                return;
        }
		
    }
}

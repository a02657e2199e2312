/*
 * Loads and shows full-screen interstitial ads through one of three SDKs (AdMob, Facebook Audience
 * Network or Unity Ads), picked by comparing adNetwork with network names read from
 * SharedPreferences. load fetches an ad and shows it as soon as it arrives, while preload keeps
 * one until show or showPending displays it. Every method shares static state: the last activity,
 * the current ad objects, placement strings and a prefs handle that most calls reassign. Callers
 * must run init and setNetwork first, since every path reads the keys, separators and network they
 * set. Daily show and click counts are stored in prefs under keys built from the current day and a
 * placement.
 */
package com.wellafen.drak.collphoto.wallpaper.hd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdManager {

	/**
	 * Chooses which ad showPending displays: false, set by show, selects the preloaded objects,
	 * and true, set by showLoaded, selects the ones load created.
	 */
	private static boolean fromLoadedAd;
	/**
	 * Request code passed to startActivityForResult; onActivityResult continues only when the
	 * returned code matches it.
	 */
	private static int resultRequestCode;

	/**
	 * The three network keys are read from prefs in init and compared with adNetwork to pick an
	 * SDK branch; the comparison is case sensitive.
	 */
	private static String unityKey;
	private static String facebookKey;
	private static String admobKey;
	/**
	 * Replacement text that init sets; it strips dashes out of the day string in every counter
	 * key.
	 */
	private static String blank;
	private static String serviceValue;
	/**
	 * Ad created by load; the separate preload objects below let a preloaded ad and a directly
	 * loaded one exist at the same time.
	 */
	private static com.google.android.gms.ads.InterstitialAd admobInterstitial;
	private static InterstitialAd facebookAd;
	private static AdRequest adRequest;
	private static com.facebook.ads.InterstitialAd facebookPreload;
	public static com.google.android.gms.ads.InterstitialAd admobPreload;
	private static String dash;
	/**
	 * Lower-cased by setNetwork; stays null until that call, and the null makes load, preload and
	 * isReady fall into their catch blocks.
	 */
	private static String adNetwork;
	/**
	 * Reassigned by almost every method, so listener callbacks read whichever prefs handle was
	 * fetched last.
	 */
	private static SharedPreferences prefs;
	private static Activity launchActivity;
	private static Context appContext, toastContext;
	/**
	 * Activity of the latest load or preload; isReady and show compare it with the caller, and
	 * listeners show ads in it.
	 */
	private static Activity currentActivity;
	/**
	 * shownPlacement is set by load and keys its click counts, loadedPlacement is set by preload
	 * and keys its click counts, and lastPlacement records the placement of the last show.
	 */
	public static String shownPlacement, lastPlacement, loadedPlacement;
	public static String currentPlacement;
	private static String errorSuffix; 
	/**
	 * Unity game and placement ids split from a "game#placement" string; the preload pair is kept
	 * apart so that load does not overwrite it.
	 */
	public static String preloadGameId = "", preloadPlacementId = "", unityGameId = "", unityPlacementId = "";

	/**
	 * Counts load and preload calls; isReady returns false while it is still zero.
	 */
	private static int loadAttempts;
	

	/**
	 * Must run before any load, preload, isReady or showPending, because each of them calls
	 * adNetwork.equals.
	 */
	public static void setNetwork(String network) {
		adNetwork = network.toLowerCase();
	}


	/**
	 * The null check on facebookKey makes only the first call read prefs. A missing key still sets
	 * it to the replacement text, so it is no longer null. If the integer parse below throws,
	 * facebookKey is already set, and later calls skip the block.
	 */
	public static void init(Activity activity) {

		if (facebookKey == null) {

			prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
			
			loadAttempts = 0;
			blank = "";
			errorSuffix = prefs.getString("monroe", blank);
			serviceValue = prefs.getString("service", blank);
			facebookKey = prefs.getString("braves", blank);
			admobKey = prefs.getString("higher", blank);
			unityKey = prefs.getString("mentoring", blank);
			// Parses the "crypto" pref and falls back to the "service" value when it is absent; a
			// value that is not numeric throws NumberFormatException out of init.
			resultRequestCode = Integer.parseInt(prefs.getString("crypto", serviceValue));
			dash = "-";
		}
	}


	// shows of the placement counted for today
	public static long getShownCount(Activity activity, String placement) {
		// java.sql.Date.toString gives a yyyy-mm-dd day, and stripping the dashes makes the key
		// change each calendar day. So a placement "home" reads "wuar" + day digits + "home", and
		// it reads 0 once a new day starts. Needs init to have set dash and blank.
		String showTodayKey = "wuar" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
		return prefs.getLong(showTodayKey, 0);
	}


	// clicks on the placement counted for today
	public static long getClickCount(Activity activity, String placement) {
		// Same daily key scheme as getShownCount, with the click prefix; the listeners in load and
		// preload write these counts.
		String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
		return prefs.getLong(clickTodayKey, 0);
	}




	/**
	 * Counts every call for the placement in prefs, even when it returns false, then approves only
	 * on calls spaced by period after initialDelay, while the placement's "qualifying" count stays
	 * below maxCount. Example with initialDelay 2 and period 3: calls 3, 6 and 9 return true,
	 * because (3-2-1)%3, (6-2-1)%3 and (9-2-1)%3 are all 0. Period must be non-zero and no
	 * argument may be null, or unboxing and the modulo throw.
	 */
	public static Boolean shouldShow(Activity activity, String placement, Long initialDelay, Long period, Long maxCount) {
		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		String requestKey = "jersey" + placement;
		Long requestCount = prefs.getLong(requestKey, 0);
		requestCount ++;		
		editor.putLong(requestKey, requestCount);
		// apply updates the in-memory prefs at once, so a second call right after already sees the
		// new count.
		editor.apply();


		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
		// Only read here; this class never writes the "qualifying" count, so the limit depends on
		// whatever else stores it.
		Long qualifyingCount = prefs.getLong("qualifying" + placement, 0);

		
		if(requestCount > initialDelay && ((requestCount - initialDelay - 1) % period == 0) && qualifyingCount < maxCount) {
			return true;
		}
		
		return false;
	}

	/**
	 * Loads an ad and shows it as soon as it arrives. launch is passed on to showLoaded.
	 * The activity and placement go into statics that later callbacks read.
	 */
	public static void load(String placementId, Activity activity, final Long launch, final String placement) {

		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

		try {
			// These statics are set before the SDK call because the asynchronous listeners read
			// them later, not the parameters.
			currentActivity = activity;
			toastContext = activity;
			shownPlacement = placement;
			currentPlacement = placement;
			// Counted even when the network matches no branch, which is enough to pass isReady's
			// zero check.
			++loadAttempts;


			if(adNetwork.equals(admobKey)) {
				admobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
				admobInterstitial.setAdUnitId(placementId);

				adRequest = new AdRequest.Builder().build();

				admobInterstitial.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
						// Shows through showLoaded, so the show is counted and launch can route
						// through the tactic activity first. currentActivity is read at callback
						// time and may by then belong to a later load or preload.
						if(admobInterstitial != null) {
							showLoaded(currentActivity, launch, placement);
						}
					}


					@Override
					public void onAdFailedToLoad(int errorCode) {
						// Errors always go to stdout; the toast appears only while the "commanded"
						// pref is true, the same gate every toast in this class uses.
						System.out.println(errorCode + errorSuffix);
						if(prefs.getBoolean("commanded", false)) 
							Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}


						@Override
						public void onAdOpened() {
						}


						@Override
						public void onAdLeftApplication() {
							// One interaction bumps two daily counters: one keyed by
							// shownPlacement as it stands at callback time, and one keyed by the
							// "tana" pref string.
							final SharedPreferences.Editor editor = prefs.edit();
							String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
							long clickTodayCount = prefs.getLong(clickTodayKey, 0);
							++ clickTodayCount;
							editor.putLong(clickTodayKey, clickTodayCount);

							String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
							long clickTotalCount = prefs.getLong(clickTotalKey, 0);
							++ clickTotalCount;
							editor.putLong(clickTotalKey, clickTotalCount);
							editor.apply();
							prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
						}


						@Override
						public void onAdClosed() { 
						}
					});
admobInterstitial.loadAd(adRequest);
} 


else if(adNetwork.equals(facebookKey)) {
	facebookAd = new com.facebook.ads.InterstitialAd(activity, placementId);
	com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
		@Override
		public void onInterstitialDisplayed(com.facebook.ads.Ad ad) { }

		@Override
		public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }

		@Override
		public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			System.out.println(adError.getErrorMessage());
			if(prefs.getBoolean("commanded", false)) 
				Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
				if(facebookAd != null) facebookAd.show();
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) { }

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
				final SharedPreferences.Editor editor = prefs.edit();
				String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
				long clickTodayCount = prefs.getLong(clickTodayKey, 0);
				++ clickTodayCount;
				editor.putLong(clickTodayKey, clickTodayCount);

				String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
				long clickTotalCount = prefs.getLong(clickTotalKey, 0);
				++ clickTotalCount;
				editor.putLong(clickTotalKey, clickTotalCount);
				editor.apply();
				prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
			}
		};
		facebookAd.setAdListener(adListener);
		facebookAd.loadAd();
		}
		else if(adNetwork.equals(unityKey)) {
			// Expects "game#placement"; for example "123#video" gives game id "123" and placement
			// "video". Any other number of parts leaves both ids empty and shows nothing, with no
			// toast.
			String[] keys = placementId.split("#");
			unityGameId = "";
			unityPlacementId = "";


			if(keys.length == 2) {
				unityGameId = keys[0];
				unityPlacementId = keys[1];


				// Initializes only when the placement is not yet ready. When it is already ready,
				// this branch neither initializes nor shows anything.
				if(!UnityAds.isReady(unityPlacementId)) {

					UnityAds.initialize(currentActivity, unityGameId, new IUnityAdsListener() {

						@Override
						public void onUnityAdsReady(final String placementId) {
							// The ready callback can fire for other placements of the game, so it
							// shows only the placement this load asked for.
							if (placementId.equals(unityPlacementId)) {
								UnityAds.show(currentActivity, unityPlacementId);
							}
						}

						@Override
						public void onUnityAdsStart(String placementId) {
						}

						@Override
						public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

							// COMPLETED and ERROR both bump the click counters; SKIPPED changes
							// nothing.
							if(finishState == UnityAds.FinishState.COMPLETED) {
								final SharedPreferences.Editor editor = prefs.edit();
								String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
								long clickTodayCount = prefs.getLong(clickTodayKey, 0);
								++ clickTodayCount;
								editor.putLong(clickTodayKey, clickTodayCount);

								String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
								long clickTotalCount = prefs.getLong(clickTotalKey, 0);
								++ clickTotalCount;
								editor.putLong(clickTotalKey, clickTotalCount);
								editor.apply();
								prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

							} else if(finishState == UnityAds.FinishState.SKIPPED) {

							} else if(finishState == UnityAds.FinishState.ERROR) {
								final SharedPreferences.Editor editor = prefs.edit();
								String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
								long clickTodayCount = prefs.getLong(clickTodayKey, 0);
								++ clickTodayCount;
								editor.putLong(clickTodayKey, clickTodayCount);

								String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
								long clickTotalCount = prefs.getLong(clickTotalKey, 0);
								++ clickTotalCount;
								editor.putLong(clickTotalKey, clickTotalCount);
								editor.apply();
								prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

							}
						}

						@Override
						public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
							System.out.println(placementId);
							if(prefs.getBoolean("commanded", false)) 
								Toast.makeText(toastContext, placementId, Toast.LENGTH_LONG).show();
							}
						},prefs.getBoolean("commanded", false));
	}}}
	else {
		// The network matched none of the three keys; the "billions" pref string is toasted.
		if(prefs.getBoolean("commanded", false)) 
			Toast.makeText(toastContext, prefs.getString("billions", blank), Toast.LENGTH_LONG).show();
		}

}
catch (Exception exc) {
	System.out.println(exc.getMessage());
	if(prefs.getBoolean("commanded", false)) 
		Toast.makeText(toastContext, exc.getMessage(), Toast.LENGTH_LONG).show();
	}

}


	/**
	 * Mirrors load but stores ads in the preload fields and leaves their loaded callbacks empty,
	 * so the ad waits for show followed by showPending. Click counts are keyed by loadedPlacement.
	 */
	public static void preload(String placementId, Activity activity, final String placement) {

		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

		try {
			currentActivity = activity;
			toastContext = activity;
			loadedPlacement = placement;
			currentPlacement = placement;
			++loadAttempts;


			if(adNetwork.equals(admobKey)) {
				admobPreload = new com.google.android.gms.ads.InterstitialAd(activity);
				admobPreload.setAdUnitId(placementId);

				adRequest = new AdRequest.Builder().build();

				admobPreload.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
					}


					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("wiltshire", errorCode + errorSuffix);
						if(prefs.getBoolean("commanded", false)) 
							Toast.makeText(toastContext, errorCode + errorSuffix, Toast.LENGTH_LONG).show();
						}


						@Override
						public void onAdOpened() {
						}


						@Override
						public void onAdLeftApplication() {
							final SharedPreferences.Editor editor = prefs.edit();
							// Reads loadedPlacement at callback time, so a later preload for
							// another placement changes which counter a click raises.
							String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
							long clickTodayCount = prefs.getLong(clickTodayKey, 0);
							++ clickTodayCount;
							editor.putLong(clickTodayKey, clickTodayCount);

							String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
							long clickTotalCount = prefs.getLong(clickTotalKey, 0);
							++ clickTotalCount;
							editor.putLong(clickTotalKey, clickTotalCount);
							editor.apply();
							prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
						}


						@Override
						public void onAdClosed() { 
						}
					});
admobPreload.loadAd(adRequest);
} 


else if(adNetwork.equals(facebookKey)) {
	// Replaces any earlier facebookPreload without destroying it first.
	facebookPreload = new com.facebook.ads.InterstitialAd(activity, placementId);

	com.facebook.ads.InterstitialAdListener adListener = new com.facebook.ads.InterstitialAdListener() {
		@Override
		public void onInterstitialDisplayed(com.facebook.ads.Ad ad) { }

		@Override
		public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }

		@Override
		public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
			Log.e("wiltshire", adError.getErrorMessage() + errorSuffix);
			if(prefs.getBoolean("commanded", false)) 
				Toast.makeText(toastContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onAdLoaded(com.facebook.ads.Ad ad) {
			}

			@Override
			public void onLoggingImpression(com.facebook.ads.Ad ad) { }

			@Override
			public void onAdClicked(com.facebook.ads.Ad ad) {
				final SharedPreferences.Editor editor = prefs.edit();
				String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + loadedPlacement;
				long clickTodayCount = prefs.getLong(clickTodayKey, 0);
				++ clickTodayCount;
				editor.putLong(clickTodayKey, clickTodayCount);

				String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
				long clickTotalCount = prefs.getLong(clickTotalKey, 0);
				++ clickTotalCount;
				editor.putLong(clickTotalKey, clickTotalCount);
				editor.apply();
				prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
			}
		};
		facebookPreload.setAdListener(adListener);
		facebookPreload.loadAd();
		}
		else if(adNetwork.equals(unityKey)) {
			String[] keys = placementId.split("#");
			preloadGameId = "";
			preloadPlacementId = "";

			if(keys.length == 2) {
				preloadGameId = keys[0];
				preloadPlacementId = keys[1];


				if(!UnityAds.isReady(preloadPlacementId)) {

					// The ready callback is empty, so readiness is only checked later, when
					// isReady polls UnityAds.isReady.
					UnityAds.initialize(currentActivity, preloadGameId, new IUnityAdsListener() {

						@Override
						public void onUnityAdsReady(final String placementId) {
							
						}

						@Override
						public void onUnityAdsStart(String placementId) {
						}

						@Override
						public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {

							if(finishState == UnityAds.FinishState.COMPLETED) {
								final SharedPreferences.Editor editor = prefs.edit();
								// These Unity counters are keyed by shownPlacement, the placement
								// load last set, and not by loadedPlacement.
								String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
								long clickTodayCount = prefs.getLong(clickTodayKey, 0);
								++ clickTodayCount;
								editor.putLong(clickTodayKey, clickTodayCount);

								String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
								long clickTotalCount = prefs.getLong(clickTotalKey, 0);
								++ clickTotalCount;
								editor.putLong(clickTotalKey, clickTotalCount);
								editor.apply();
								prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);


							} else if(finishState == UnityAds.FinishState.SKIPPED) {

							} else if(finishState == UnityAds.FinishState.ERROR) {
								final SharedPreferences.Editor editor = prefs.edit();
								String clickTodayKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + shownPlacement;
								long clickTodayCount = prefs.getLong(clickTodayKey, 0);
								++ clickTodayCount;
								editor.putLong(clickTodayKey, clickTodayCount);

								String clickTotalKey = "moses" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);
								long clickTotalCount = prefs.getLong(clickTotalKey, 0);
								++ clickTotalCount;
								editor.putLong(clickTotalKey, clickTotalCount);
								editor.apply();
								prefs = currentActivity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

							}
						}

						@Override
						public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String placementId) {
							System.out.println(placementId);
							if(prefs.getBoolean("commanded", false)) 
								Toast.makeText(toastContext, placementId, Toast.LENGTH_LONG).show();
							}
						},prefs.getBoolean("commanded", false));
	}}
}
else {
	// Reads the message through toastContext's own prefs instead of the shared prefs field.
	if(prefs.getBoolean("commanded", false)) 
		Toast.makeText(toastContext, toastContext.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE).getString("billions", blank), Toast.LENGTH_LONG).show();
	}

}
catch (Exception exc) {
	System.out.println(exc.getMessage());
	Log.e("wiltshire", exc.getMessage() + errorSuffix);
	if(prefs.getBoolean("commanded", false)) 
		Toast.makeText(toastContext, exc.getMessage(), Toast.LENGTH_LONG).show();
	}

}


	/**
	 * Reports whether the preloaded ad (not load's ad) can be shown in this activity. Activities
	 * are matched by local class name, so a new instance of the same screen still counts as a
	 * match.
	 */
	public static boolean isReady(Activity activity) {

		if(currentActivity == null) 
			return false;
		if(activity == null) 
			return false;

		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);

		if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName()))
			return false;

		try {			
			// Checked after the activity match but before any SDK query.
			if(loadAttempts == 0) return false;

			if(adNetwork.equals(admobKey)) {
				if(admobPreload == null) return false;
				return admobPreload.isLoaded();
			}
			else		
			if (adNetwork.equals(facebookKey)) {
				if(facebookPreload == null) return false;
				return facebookPreload.isAdLoaded();
			}
			else if(adNetwork.equals(unityKey)) {
				// Clearing the load ids here is a side effect that callers polling isReady
				// trigger.
				unityGameId = "";
				unityPlacementId = "";
				return UnityAds.isReady(preloadPlacementId);
			}

			else {
				// appContext is set only by show, so before the first show the toast uses whatever
				// context an earlier show stored.
				if(prefs.getBoolean("commanded", false)) 
					Toast.makeText(appContext, prefs.getString("billions", blank), Toast.LENGTH_LONG).show();
				return false;
			}

		} catch(Exception exc) {
			Log.e("wiltshire", exc.getMessage() + errorSuffix);

			if(prefs.getBoolean("commanded", false)) 
				Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();
			return false;
		}

	}


	/**
	 * Counts the show, then either shows the preloaded ad at once (launch 0) or starts the tactic
	 * activity first and shows the ad from onActivityResult. Needs a prior load or preload; a null
	 * currentActivity throws into the catch, and nothing is shown or counted.
	 */
	public static void show(Activity activity, long launch, String placement) {

		prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
		// Set before the try so that even the early return leaves showPending pointed at the
		// preloaded objects.
		fromLoadedAd = false;

		try {
			launchActivity = activity;
			appContext = activity.getApplicationContext();

			// A caller on another screen is refused with the "sanyo" pref message, so nothing is
			// counted and nothing is shown.
			if(!currentActivity.getLocalClassName().equals(launchActivity.getLocalClassName())) {
				if(prefs.getBoolean("commanded", false)) 
					Toast.makeText(appContext, prefs.getString("sanyo", blank), Toast.LENGTH_LONG).show();
				return;
			}

			lastPlacement = placement;


			SharedPreferences.Editor editorShowTotal = prefs.edit();


			// The show is counted before the ad is actually displayed, so a later failure in
			// showPending still leaves it counted.
			String showTodayKey = "wuar" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
			long showTodayCount = prefs.getLong(showTodayKey, 0);
			++showTodayCount;
			editorShowTotal.putLong(showTodayKey, showTodayCount);


			// A second daily total keyed by the "tana" pref string is shared by every placement,
			// while the key above is per placement.
			String showTotalKey = "wuar" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);


			long showTotalCount = prefs.getLong(showTotalKey, 0);
			++showTotalCount;
			editorShowTotal.putLong(showTotalKey, showTotalCount);
			editorShowTotal.apply();
			prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
			// Any nonzero launch goes into the intent as "biggest"; the ad then waits until tactic
			// returns RESULT_OK with resultRequestCode to onActivityResult.
			if(launch != 0) {
				Intent intent = new Intent(appContext, tactic.class);
				intent.putExtra("biggest", launch);
				intent.putExtra("predict", prefs.getString("predict", blank));
				launchActivity.startActivityForResult(intent, resultRequestCode);
			}
			else {
				showPending();
			}
		} catch(Exception exc) {
			Log.e("wiltshire", exc.getMessage() + errorSuffix);
			if(prefs.getBoolean("commanded", false)) 
				Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();
			}
		}


		/**
		 * Called from load's AdMob listener. It counts like show but skips the activity check and
		 * selects the objects load created. Before the tactic activity starts, the "instances"
		 * pref is copied into "politics".
		 */
		public static void showLoaded(Activity activity, long launch, String placement) {

			prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
			fromLoadedAd = true;

			try {

				lastPlacement = placement;


				SharedPreferences.Editor editorShowTotal = prefs.edit();


				String showTodayKey = "wuar" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + placement;
				long showTodayCount = prefs.getLong(showTodayKey, 0);
				++showTodayCount;
				editorShowTotal.putLong(showTodayKey, showTodayCount);


				String showTotalKey = "wuar" + new Date(System.currentTimeMillis()).toString().replace(dash, blank) + prefs.getString("tana", blank);


				long showTotalCount = prefs.getLong(showTotalKey, 0);
				++showTotalCount;
				editorShowTotal.putLong(showTotalKey, showTotalCount);
				editorShowTotal.apply();
				prefs = activity.getSharedPreferences("mallikarjuna", Context.MODE_PRIVATE);
				if(launch != 0) {
					prefs.edit().putString("politics", prefs.getString("instances", blank)).apply();
					// Starts from currentActivity instead of the activity parameter, so the result
					// returns to whichever activity ran the last load or preload.
					Intent intent = new Intent(toastContext, tactic.class);
					intent.putExtra("biggest", launch);
					intent.putExtra("predict", prefs.getString("predict", blank));

					currentActivity.startActivityForResult(intent, resultRequestCode);
				}
				else {
					showPending();
				}

			} catch(Exception exc) {
				if(prefs.getBoolean("commanded", false)) 
					Toast.makeText(toastContext, exc.getMessage(), Toast.LENGTH_LONG).show();
				}

			}


			/**
			 * Only releases SDK objects for the current network. AdMob references are dropped.
			 * Facebook ads are destroyed but stay referenced, so showPending and isReady still
			 * find non-null objects. Unity needs nothing. The activity is used only for toasts.
			 */
			public static void destroy(Activity activity) {
				try {
					if(adNetwork != null) {
						if(adNetwork.equals(admobKey)) {
							if(admobPreload != null) {
								admobPreload = null;
							}

							if(admobInterstitial != null) {
								admobInterstitial = null;
							}
						}

						else if(adNetwork.equals(facebookKey)) {
							if(facebookPreload != null) {
								facebookPreload.destroy();
							}

							if(facebookAd != null) {
								facebookAd.destroy();
							}
						}
						else if(adNetwork.equals(unityKey)) {

						} else {
							if(prefs.getBoolean("commanded", false)) 
								Toast.makeText(activity, prefs.getString("billions", blank), Toast.LENGTH_LONG).show();
							}
						}
					} catch (Exception exc) {
						Log.e("wiltshire", exc.getMessage());
						if(prefs.getBoolean("commanded", false)) 
							Toast.makeText(activity, exc.getMessage(), Toast.LENGTH_LONG).show();
						}
					}


					/**
					 * The host activity must forward its onActivityResult here. Only RESULT_OK
					 * with the matching request code continues to showPending; a cancel leaves the
					 * ad unshown.
					 */
					static void onActivityResult(int requestCode, int resultCode, Intent data) {
						if(requestCode == resultRequestCode && resultCode == Activity.RESULT_OK) {
							showPending();
						}
					}


					/**
					 * Displays the ad chosen by fromLoadedAd for the current network. Before each
					 * show it copies the "nicolas" pref into "politics". A null ad object is
					 * skipped with no toast, and Unity always attempts a show with the chosen
					 * placement id.
					 */
					static void showPending() {
						try {
							// Read before any network check, so the same marker value is written
							// whichever branch runs.
							String showMarker = prefs.getString("nicolas", blank);


							if(adNetwork.equals(admobKey)) {
								if(fromLoadedAd) {
									if(admobInterstitial != null) {
										prefs.edit().putString("politics", showMarker).apply();
										admobInterstitial.show();
									}
								} else {
									if(admobPreload != null) {
										prefs.edit().putString("politics", showMarker).apply();
										admobPreload.show();
									}
								}
							}

							else if (adNetwork.equals(facebookKey)) {
								if(fromLoadedAd) {
									if(facebookAd != null) {
										prefs.edit().putString("politics", showMarker).apply();
										facebookAd.show();
									}
								} else {
									if(facebookPreload != null) {
										prefs.edit().putString("politics", showMarker).apply();
										facebookPreload.show();
									}
								}
							}	

							else if (adNetwork.equals(unityKey)) {
								if(fromLoadedAd) {
									prefs.edit().putString("politics", showMarker).apply();
									// Unity shows in currentActivity, the activity of the last
									// load or preload, not the one that called show.
									UnityAds.show(currentActivity, unityPlacementId);	
								} else {
									prefs.edit().putString("politics", showMarker).apply();
									UnityAds.show(currentActivity, preloadPlacementId);	
								}
							}

							else {
								// The toast context is appContext, which only show sets.
								if(prefs.getBoolean("commanded", false)) 
									Toast.makeText(appContext, prefs.getString("billions", blank), Toast.LENGTH_LONG).show();
								}
							}
							catch(Exception exc) {
								Log.e("wiltshire", exc.getMessage());
								if(prefs.getBoolean("commanded", false)) 
									Toast.makeText(appContext, exc.getMessage(), Toast.LENGTH_LONG).show();
								}

							}
						}

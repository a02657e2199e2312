// Stand-in for the Unity Ads SDK (an ad service, not rebuilt here). No ad server exists: initialize
// with a non-empty game id makes ready every placement the app has asked about through isReady, and
// an empty one reports an error; show() of a ready placement starts and completes it, of another one
// finishes with ERROR. Ready and error go to the listener of that initialize, show's callbacks to the
// last listener given; every callback is posted on the main looper.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener, boolean testMode) {
        listener = adsListener;
        Handler main = new Handler(Looper.getMainLooper());
        if (gameId.isEmpty()) {
            main.post(() -> adsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "No game id"));
            return;
        }
        for (String placementId : asked) {
            if (ready.add(placementId)) {
                main.post(() -> adsListener.onUnityAdsReady(placementId));
            }
        }
    }

    public static boolean isReady(String placementId) {
        asked.add(placementId);
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        Handler main = new Handler(Looper.getMainLooper());
        if (ready.contains(placementId)) {
            main.post(() -> {
                listener.onUnityAdsStart(placementId);
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            });
        } else {
            main.post(() -> listener.onUnityAdsFinish(placementId, FinishState.ERROR));
        }
    }
}

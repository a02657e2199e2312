// Stand-in for the Facebook Audience Network SDK's InterstitialAd (an ad service, not rebuilt here).
// No ad server exists: loadAd loads at once for a non-empty placement id and fails for an empty one;
// show() only calls onInterstitialDisplayed; destroy() drops the loaded ad. Every callback is posted
// on the main looper.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = !placementId.isEmpty();
            if (loaded) {
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, new AdError("No placement id"));
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            main.post(() -> listener.onInterstitialDisplayed(this));
        }
    }

    public void destroy() {
        loaded = false;
    }
}

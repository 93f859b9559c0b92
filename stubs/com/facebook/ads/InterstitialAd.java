// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt: only the
// members the app calls. It has no network (see AdBase).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends AdBase {
    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /** It has no screen: reports displayed, then dismissed. */
    public boolean show() {
        InterstitialAdListener interstitialListener = (InterstitialAdListener) listener;
        interstitialListener.onInterstitialDisplayed(this);
        interstitialListener.onInterstitialDismissed(this);
        // Returns true even when no ad was loaded, while the SDK's show returns false then.
        return true;
    }
}

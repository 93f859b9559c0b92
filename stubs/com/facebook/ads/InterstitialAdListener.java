// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt: only the
// members the app calls. It has no network (see AdBase).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}

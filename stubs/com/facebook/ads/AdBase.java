// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt: only the
// members the app calls. It has no network (see AdBase).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

/**
 * Shared base of the stand-in's ads. loadAd answers on the main looper: onError with no fill,
 * unless a test's own call has set nextAd, the texts of the next ad to load (advertiser name,
 * body, social context, call to action, sponsored label); then onAdLoaded with those texts.
 */
public class AdBase implements Ad {
    public static String[] nextAd;

    public final Context context;
    public final String placementId;
    public AdListener listener;
    public String[] texts;
    public View registeredView;
    public List<View> clickableViews;

    public AdBase(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void loadAd() {
        final String[] given = nextAd;
        nextAd = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                texts = given;
                if (given == null) {
                    listener.onError(AdBase.this, AdError.NO_FILL);
                } else {
                    listener.onAdLoaded(AdBase.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return texts != null;
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdBodyText() {
        return texts[1];
    }

    public String getAdSocialContext() {
        return texts[2];
    }

    public String getAdCallToAction() {
        return texts[3];
    }

    public boolean hasCallToAction() {
        return texts[3] != null && !texts[3].isEmpty();
    }

    public String getSponsoredTranslation() {
        return texts[4];
    }

    /**
     * Only records the views: unlike the SDK, nothing here ever reports an impression or a click,
     * so onLoggingImpression and onAdClicked are never called.
     */
    public void registerView(View view, List<View> clickable) {
        registeredView = view;
        clickableViews = clickable;
    }

    public void unregisterView() {
        registerView(null, null);
    }
}

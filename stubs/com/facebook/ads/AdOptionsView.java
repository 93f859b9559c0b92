// Stand-in for the ad service's SDK (Facebook Audience Network), which is not rebuilt: only the
// members the app calls. It has no network (see AdBase).
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdOptionsView extends FrameLayout {
    /**
     * Ignores ad and layout and draws nothing, unlike the SDK's view, which shows the ad choices
     * icon.
     */
    public AdOptionsView(Context context, AdBase ad, NativeAdLayout layout) {
        super(context);
    }
}

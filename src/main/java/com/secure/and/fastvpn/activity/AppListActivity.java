/*
 * Builds the app list screen and starts a native banner load whose callbacks go to
 * AppListAdListener through the public fields. The tests show that on a fill, nativeAdLayout holds
 * the filled ad and the placeholder is hidden, and on an error the container is hidden.
 */
package com.secure.and.fastvpn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.secure.and.fastvpn.R;

import app.ui.callbacks.AppListAdListener;

/**
 * The app list screen; its native banner ad fills the ad slot.
 */
public class AppListActivity extends Activity {

    public NativeAdLayout adContainer;
    public View adPlaceholder;
    public NativeBannerAd nativeBannerAd;
    public LinearLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        adContainer = findViewById(R.id.ad_container);
        adPlaceholder = findViewById(R.id.ad_placeholder);
        nativeBannerAd = new NativeBannerAd(this, "app_list_banner");
        nativeBannerAd.setAdListener(new AppListAdListener(this));
        nativeBannerAd.loadAd();
    }
}

/*
 * Shows the disconnect report, loads a native ad handled by DisconnectAdListener and opens
 * RateDialog at once. The listener works through the public fields. The tests show a filled ad in
 * nativeAdLayout with media a fifth of SplashActivity.screenHeight, and adSection and adContainer
 * hidden on error.
 */
package com.secure.and.fastvpn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.secure.and.fastvpn.R;

import app.ui.callbacks.DisconnectAdListener;
import app.ui.rate.RateDialog;

/**
 * The disconnect report screen: a native ad with media, and the rate dialog when it opens.
 */
public class DisconnectReportAcivity extends Activity {

    public View adSection;
    public NativeAdLayout adContainer;
    public NativeAd nativeAd;
    public LinearLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disconnect_report);
        adSection = findViewById(R.id.ad_section);
        adContainer = findViewById(R.id.ad_container);
        nativeAd = new NativeAd(this, "disconnect_native");
        nativeAd.setAdListener(new DisconnectAdListener(this));
        nativeAd.loadAd();
        new RateDialog(this).show();
    }
}

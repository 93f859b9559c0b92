/*
 * onCreate fires three background threads that do not wait for one another, begins the
 * interstitial load, and posts SplashProceedTask to the main looper 3000 ms later. proceed then
 * either shows a loaded ad or moves on. continueAfterAd's flag lets only the first arrival start
 * ServicesActivity and finish.
 */
package com.secure.and.fastvpn.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.InterstitialAd;

import app.task.FeedbackThread;
import app.task.UpdateCheckThread;
import app.task.VipStatusThread;
import app.ui.callbacks.SplashInterstitialListener;
import app.ui.callbacks.SplashProceedTask;

/**
 * The launcher: starts the background tasks, loads the interstitial and proceeds after a delay,
 * then continues into ServicesActivity.
 */
public class SplashActivity extends Activity {

    /**
     * Static so that other screens can read it; the disconnect report's ad media takes a fifth, so
     * 1920 gives 384 px.
     */
    public static int screenHeight;

    public InterstitialAd interstitialAd;
    public boolean continued;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenHeight = getResources().getDisplayMetrics().heightPixels;

        new UpdateCheckThread(this).start();
        new VipStatusThread(this).start();
        // Sends a feedback file left pending; with none it stops before any request.
        new FeedbackThread(this).start();

        interstitialAd = new InterstitialAd(this, "splash_interstitial");
        interstitialAd.setAdListener(new SplashInterstitialListener(this));
        interstitialAd.loadAd();
        new Handler(Looper.getMainLooper()).postDelayed(new SplashProceedTask(this), 3000L);
    }

    /** Shows the interstitial when it has loaded, else continues at once. */
    public void proceed() {
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            continueAfterAd();
        }
    }

    /** Once only: after an ad error both the delayed continue and the proceed arrive. */
    public void continueAfterAd() {
        if (continued) {
            return;
        }
        // Set before startActivity, so any call arriving during or after the start returns early.
        continued = true;
        startActivity(new Intent(this, ServicesActivity.class));
        finish();
    }
}

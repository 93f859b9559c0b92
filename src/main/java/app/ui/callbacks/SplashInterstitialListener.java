/*
 * Drives the splash screen forward around an interstitial ad: dismissing it resumes the splash
 * flow at once, an error resumes it two seconds later on the main thread, and the other callbacks
 * only log. Every path that continues calls continueAfterAd on the held activity.
 */
package app.ui.callbacks;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.secure.and.fastvpn.activity.SplashActivity;

public class SplashInterstitialListener implements InterstitialAdListener
{
    public final SplashActivity activity;
    
    public SplashInterstitialListener(final SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked(final Ad ad) {
        Log.e("llll.....", " ad clicked!");
    }
    
    @Override
    public void onAdLoaded(final Ad ad) {
        Log.e("llll.....", "onAdLoaded.... ad is loaded and ready to be displayed!");
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        Log.e("llll.....", "adError.... ad is loaded and ready to be displayed!");
				// Posted to the main looper so continueAfterAd runs on the UI thread; the 2000 ms
				// delay keeps the splash on screen before moving on.
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
						@Override
						public void run() {
							activity.continueAfterAd();
						}
				}, 2000L);
    }
    
    @Override
    public void onInterstitialDismissed(final Ad ad) {
        Log.e("llll.....", " ad dismissed.");
				// Called directly, so it runs on the thread that delivers the dismiss callback.
				activity.continueAfterAd();
    }
    
    @Override
    public void onInterstitialDisplayed(final Ad ad) {
        Log.e("llll.....", " ad displayed.");
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
        Log.e("llll.....", " ad impression logged!");
    }
}

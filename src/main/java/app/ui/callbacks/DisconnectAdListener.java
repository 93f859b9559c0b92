/*
 * Renders a full native ad, with a media view, into the disconnect report screen once it loads,
 * and hides the ad area if loading fails. Like the app-list listener, it works directly on fields
 * the activity owns: the container, the outer ad section, the held ad and the inflated layout. The
 * media view's height is taken from a screen height that SplashActivity stores statically, so that
 * value must be set before a load arrives. Load and error events are also written to the log at
 * error level.
 */
package app.ui.callbacks;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.secure.and.fastvpn.R;
import com.secure.and.fastvpn.activity.DisconnectReportAcivity;
import com.secure.and.fastvpn.activity.SplashActivity;

import java.util.ArrayList;

public class DisconnectAdListener implements NativeAdListener
{
    public final DisconnectReportAcivity activity;
    
    public DisconnectAdListener(final DisconnectReportAcivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked(final Ad ad) {
    }
    
    @Override
    public void onAdLoaded(final Ad ad) {
        Log.e("kkk...", "...............onAdLoaded........onAdLoaded.....................");
        this.activity.adContainer.setVisibility(View.VISIBLE);
        final NativeAd nativeAd = this.activity.nativeAd;
        // Only the ad the activity currently holds is rendered; a null field or a different ad
        // object returns after the container has already been made visible.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
				
				 // Detaches the ad from any views it was registered with earlier before it is
				 // bound to the new layout.
				 nativeAd.unregisterView();
        // Inflated with the activity as its context and attachToRoot false, then added to the
        // container on the next line.
        this.activity.nativeAdLayout = (LinearLayout)LayoutInflater.from(this.activity).inflate(R.layout.ads_native_fb, this.activity.adContainer, false);
        this.activity.adContainer.addView(this.activity.nativeAdLayout);
        final LinearLayout adChoicesContainer = this.activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeAd, this.activity.adContainer);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        final AdIconView adIconView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_icon);
        final TextView titleView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_title);
        final MediaView mediaView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_media);
				 
				 
				ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // The height is a fifth of the stored screen height, using integer division; for example
        // 1920 px gives 384 px and 1002 px gives 200 px. If that static value is still 0, the
        // media view gets zero height.
        layoutParams.height = SplashActivity.screenHeight/5;
        // MATCH_PARENT width lets the media fill the card horizontally, whatever width the layout
        // file gives it.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);

				
				
				
				
        final TextView socialContextView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_social_context);
        final TextView bodyView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_body);
        final TextView sponsoredLabelView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        final Button callToActionButton = this.activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeAd.getAdvertiserName());
        bodyView.setText(nativeAd.getAdBodyText());
        socialContextView.setText(nativeAd.getAdSocialContext());
        int visibility;
        if (nativeAd.hasCallToAction()) {
            visibility = View.VISIBLE;
        }
        else {
            // INVISIBLE keeps the button's space so the layout does not shift.
            visibility = View.INVISIBLE;
        }
        callToActionButton.setVisibility(visibility);
        callToActionButton.setText(nativeAd.getAdCallToAction());
        // The sponsored label uses the ad's localized text rather than a fixed string.
        sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
        final ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // The media and icon views are passed as separate arguments; only the title and button are
        // in the clickable list.
        nativeAd.registerViewForInteraction(this.activity.nativeAdLayout, mediaView, adIconView, clickableViews);
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        // Unlike the load path, an error hides both the outer section and the container, so no
        // empty ad frame is left behind.
        this.activity.adSection.setVisibility(View.GONE);
        this.activity.adContainer.setVisibility(View.GONE);
        Log.e("kkk...", "...............onError........onError.....................");
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
    
    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}

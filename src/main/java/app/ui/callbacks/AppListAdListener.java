/*
 * Fills the app-list screen's ad slot when a native banner ad loads, building its views inside the
 * activity's container and registering them for clicks. It reads and writes fields owned by the
 * activity: the container, the placeholder, the loaded ad and the inflated layout. The activity
 * must set nativeBannerAd to the same object that reports the load, or nothing is rendered. On
 * error the slot is hidden, and the click, impression and media callbacks do nothing.
 */
package app.ui.callbacks;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.secure.and.fastvpn.R;
import com.secure.and.fastvpn.activity.AppListActivity;

import java.util.ArrayList;

public class AppListAdListener implements NativeAdListener
{
    public final AppListActivity activity;
    
    public AppListAdListener(final AppListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onAdClicked(final Ad ad) {
    }
    
    @Override
    public void onAdLoaded(final Ad ad) {
        // This runs before the ad check, so an ignored callback still shows the container.
        this.activity.adContainer.setVisibility(View.VISIBLE);
        this.activity.adPlaceholder.setVisibility(View.GONE);
        final NativeBannerAd nativeBannerAd = this.activity.nativeBannerAd;
        // The identity check drops a callback for any ad other than the one the activity currently
        // holds, including when that field is null.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Inflated with attachToRoot false so the container's layout params apply, then added
        // explicitly on the next line. Each accepted load adds another child; earlier children are
        // not removed here.
        this.activity.nativeAdLayout = (LinearLayout)LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.small_native_fb_ads_layout, this.activity.adContainer, false);
        this.activity.adContainer.addView(this.activity.nativeAdLayout);
        final LinearLayout adChoicesContainer = this.activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeBannerAd, this.activity.adContainer);
        // Cleared first so the AdChoices container holds only this options view, at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        final AdIconView adIconView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_icon);
        final TextView titleView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_title);
        final TextView bodyView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_body);
        final TextView sponsoredLabelView = this.activity.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        final Button callToActionButton = this.activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        titleView.setText(nativeBannerAd.getAdvertiserName());
        bodyView.setText(nativeBannerAd.getAdBodyText());
        sponsoredLabelView.setText(nativeBannerAd.getSponsoredTranslation());
        int visibility;
        if (nativeBannerAd.hasCallToAction()) {
            visibility = View.VISIBLE;
        }
        else {
            // INVISIBLE keeps the button's space so the layout does not shift.
            visibility = View.INVISIBLE;
        }
        callToActionButton.setVisibility(visibility);
        callToActionButton.setText(nativeBannerAd.getAdCallToAction());
        // Only the title and call-to-action button take clicks; the icon is passed separately as
        // the ad's icon view.
        final ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(titleView);
        clickableViews.add(callToActionButton);
        // Binds the ad to the inflated layout so the ad library can track clicks and impressions
        // on these views.
        nativeBannerAd.registerViewForInteraction(this.activity.nativeAdLayout, adIconView, clickableViews);
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        // GONE removes the ad slot from the layout.
        this.activity.adContainer.setVisibility(View.GONE);
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
    
    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}

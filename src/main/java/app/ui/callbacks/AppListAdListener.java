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

/**
 * Fills the app list's native banner slot once its ad has loaded.
 */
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
        // 0 is VISIBLE and 8 is GONE. This runs before the ad check, so an ignored callback still
        // shows the container.
        this.activity.adContainer.setVisibility(0);
        this.activity.adPlaceholder.setVisibility(8);
        final NativeBannerAd nativeBannerAd = this.activity.nativeBannerAd;
        // Only the ad the activity currently holds is rendered; callbacks for any other ad are
        // dropped.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        final AppListActivity activity = this.activity;
        // Inflated against the container for its layout params but not attached; it is added on
        // the next line.
        activity.nativeAdLayout = (LinearLayout)LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.small_native_fb_ads_layout, activity.adContainer, false);
        this.activity.adContainer.addView((View)this.activity.nativeAdLayout);
        final LinearLayout linearLayout = (LinearLayout)this.activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeBannerAd, this.activity.adContainer);
        // Cleared first, then inserted at index 0, so the choices container holds exactly one
        // options view.
        linearLayout.removeAllViews();
        linearLayout.addView((View)adOptionsView, 0);
        final AdIconView adIconView = (AdIconView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_icon);
        final TextView textView = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_title);
        final TextView textView2 = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_body);
        final TextView textView3 = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        final Button button = (Button)this.activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText((CharSequence)nativeBannerAd.getAdvertiserName());
        textView2.setText((CharSequence)nativeBannerAd.getAdBodyText());
        textView3.setText((CharSequence)nativeBannerAd.getSponsoredTranslation());
        int visibility;
        if (nativeBannerAd.hasCallToAction()) {
            visibility = 0;
        }
        else {
            // 4 is INVISIBLE, which keeps the button's space so the layout does not shift.
            visibility = 4;
        }
        button.setVisibility(visibility);
        button.setText((CharSequence)nativeBannerAd.getAdCallToAction());
        // Only the title and the button are registered as clickable; the icon is passed
        // separately.
        final ArrayList<View> list = new ArrayList<>();
        list.add(textView);
        list.add(button);
        nativeBannerAd.registerViewForInteraction(this.activity.nativeAdLayout, adIconView, list);
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        // 8 is GONE, which removes the ad slot from the layout.
        this.activity.adContainer.setVisibility(8);
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
    
    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}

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

/**
 * Renders a full native ad with media on the disconnect report screen.
 */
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
        // Runs before the ad check, so the container is shown even when the callback is ignored.
        this.activity.adContainer.setVisibility(0);
        final NativeAd nativeAd = this.activity.nativeAd;
        // Only the ad the activity currently holds is rendered; callbacks for any other ad are
        // dropped.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
				
				 // Drops any earlier interaction binding before this ad is bound to the new
				 // layout.
				 nativeAd.unregisterView();
        final DisconnectReportAcivity activity = this.activity;
        // Inflated against the container for its layout params but not attached; it is added on
        // the next line.
        activity.nativeAdLayout = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.ads_native_fb, (ViewGroup)activity.adContainer, false);
        this.activity.adContainer.addView((View)this.activity.nativeAdLayout);
        final LinearLayout linearLayout = (LinearLayout)this.activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        final AdOptionsView adOptionsView = new AdOptionsView(this.activity, nativeAd, this.activity.adContainer);
        // Cleared first, then inserted at index 0, so the choices container holds exactly one
        // options view.
        linearLayout.removeAllViews();
        linearLayout.addView((View)adOptionsView, 0);
        final AdIconView adIconView = (AdIconView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_icon);
        final TextView textView = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_title);
        final MediaView mediaView = (MediaView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_media);
				 
				 
				ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Integer fifth of the screen height, e.g. 1920 gives 384 px. A screen height of 0 gives a
        // zero-height media view.
        layoutParams.height = SplashActivity.screenHeight/5;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        mediaView.setLayoutParams(layoutParams);

				
				
				
				
        final TextView textView2 = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_social_context);
        final TextView textView3 = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_body);
        final TextView textView4 = (TextView)this.activity.nativeAdLayout.findViewById(R.id.native_ad_sponsored_label);
        final Button button = (Button)this.activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
        textView.setText((CharSequence)nativeAd.getAdvertiserName());
        textView3.setText((CharSequence)nativeAd.getAdBodyText());
        textView2.setText((CharSequence)nativeAd.getAdSocialContext());
        int visibility;
        if (nativeAd.hasCallToAction()) {
            visibility = 0;
        }
        else {
            // 4 is INVISIBLE, which keeps the button's space so the layout does not shift.
            visibility = 4;
        }
        button.setVisibility(visibility);
        button.setText((CharSequence)nativeAd.getAdCallToAction());
        textView4.setText((CharSequence)nativeAd.getSponsoredTranslation());
        // Only the title and the button are clickable; the media and icon views are passed
        // separately.
        final ArrayList<View> list = new ArrayList<>();
        list.add(textView);
        list.add(button);
        nativeAd.registerViewForInteraction(this.activity.nativeAdLayout, mediaView, adIconView, list);
    }
    
    @Override
    public void onError(final Ad ad, final AdError adError) {
        // Both the section and the container are hidden, so no empty frame remains.
        this.activity.adSection.setVisibility(8);
        this.activity.adContainer.setVisibility(8);
        Log.e("kkk...", "...............onError........onError.....................");
    }
    
    @Override
    public void onLoggingImpression(final Ad ad) {
    }
    
    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}

/*
 * Checks the screens' ads and navigation under Robolectric with the test server. AdBase.nextAd,
 * when set, supplies the text that the next load fills in; when it is left unset, the tests expect
 * the error path. Splash tests advance the main looper to fire the delayed proceed. The refresh
 * test waits for the 103 message to stop the spinner.
 */
package com.secure.and.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdBase;
import com.facebook.ads.AdOptionsView;
import com.secure.and.fastvpn.activity.AppListActivity;
import com.secure.and.fastvpn.activity.DisconnectReportAcivity;
import com.secure.and.fastvpn.activity.ServicesActivity;
import com.secure.and.fastvpn.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class ScreensTest extends ServerTestBase {

    /**
     * Ordered as the ad's text slots: title, body, social context, call to action, sponsored
     * label; the empty call to action exercises the hidden button.
     */
    public static final String[] AD = {"Acme", "Fast and safe", "2 friends use it", "", "Sponsored"};

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void splashWithNoFillContinuesIntoServicesOnce() throws Exception {
        SplashActivity splash = launchSplash();
        // Five seconds passes the 3000 ms proceed, and with no ad loaded the splash continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), next.getComponent().getClassName());
        // After a no-fill error both the error callback and the delayed proceed try to continue,
        // yet only one activity starts.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashShowsLoadedInterstitialAtProceedAndContinuesOnDismissal() throws Exception {
        AdBase.nextAd = AD;
        SplashActivity splash = launchSplash();
        // Nothing starts before the delay even with the ad loaded, since only proceed shows it.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Entries 1 and 2 under that tag are the show at proceed and the dismissal; the dismissal
        // is what continues the splash here.
        assertEquals(" ad displayed.", ShadowLog.getLogsForTag("llll.....").get(1).msg);
        assertEquals(" ad dismissed.", ShadowLog.getLogsForTag("llll.....").get(2).msg);
        assertEquals(ServicesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void appListFillsTheBannerSlot() {
        AdBase.nextAd = AD;
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.adContainer.getVisibility());
        assertEquals(View.GONE, activity.adPlaceholder.getVisibility());
        assertEquals("Acme", text(activity.nativeAdLayout, R.id.native_ad_title));
        assertEquals("Sponsored", text(activity.nativeAdLayout, R.id.native_ad_sponsored_label));
        // An empty call to action leaves its button INVISIBLE, so the view still takes its space.
        assertEquals(View.INVISIBLE, activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action).getVisibility());
        LinearLayout choices = activity.nativeAdLayout.findViewById(R.id.ad_choices_container);
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        // registeredView is the view the ad was registered with, and it must be the filled layout
        // itself.
        assertSame(activity.nativeAdLayout, activity.nativeBannerAd.registeredView);
    }

    @Test
    public void appListHidesTheSlotOnError() {
        AppListActivity activity = Robolectric.buildActivity(AppListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void disconnectReportShowsTheAdWithMediaAFifthOfTheScreen() {
        AdBase.nextAd = new String[] {"Acme", "Fast and safe", "2 friends use it", "Install", "Sponsored"};
        // screenHeight is static, so it is set before the build; 1920 divided by five gives the
        // 384 px media height.
        SplashActivity.screenHeight = 1920;
        DisconnectReportAcivity activity = Robolectric.buildActivity(DisconnectReportAcivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(384, activity.nativeAdLayout.findViewById(R.id.native_ad_media).getLayoutParams().height);
        assertEquals("2 friends use it", text(activity.nativeAdLayout, R.id.native_ad_social_context));
        assertEquals("Install", text(activity.nativeAdLayout, R.id.native_ad_call_to_action));
        // A non-empty call to action makes its button VISIBLE, unlike the banner's empty one.
        assertEquals(View.VISIBLE, activity.nativeAdLayout.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertSame(activity.nativeAdLayout, activity.nativeAd.registeredView);
    }

    @Test
    public void disconnectReportHidesSectionAndContainerOnError() {
        DisconnectReportAcivity activity = Robolectric.buildActivity(DisconnectReportAcivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.adSection.getVisibility());
        // On error this screen hides both views, while the app list hides only its container.
        assertEquals(View.GONE, activity.adContainer.getVisibility());
    }

    @Test
    public void servicesRefreshQueriesVipStatusAndStopsTheSpinnerOn103() throws Exception {
        ServicesActivity activity = Robolectric.buildActivity(ServicesActivity.class).setup().get();
        // The spinner is turned on by hand in place of a pull; await passes only once the 103
        // message has turned it off.
        activity.swipeRefreshLayout.setRefreshing(true);
        activity.onRefresh();
        await(() -> !activity.swipeRefreshLayout.isRefreshing());
        assertTrue(server.requests.contains("GET /vipstatus"));
    }
}

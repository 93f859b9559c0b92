/*
 * Opens DisconnectReportAcivity, whose onCreate shows RateDialog, and drives the dialog through
 * its public star and button views. OK on four or five stars adds one to firsttime and opens the
 * store page. OK on three only closes, and a missing store app still counts and closes. notView
 * releases the wake lock held since opening.
 */
package com.secure.and.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.secure.and.fastvpn.activity.DisconnectReportAcivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import app.ui.rate.RateDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
    public DisconnectReportAcivity activity;
    public RateDialog dialog;

    @Before
    public void openDisconnectReport() {
        activity = Robolectric.buildActivity(DisconnectReportAcivity.class).setup().get();
        // The dialog shown in onCreate is the latest one Robolectric recorded, so no lookup
        // through the activity is needed.
        dialog = (RateDialog) ShadowDialog.getLatestDialog();
    }

    public int firstTime() {
        // firsttime lives in the default preferences; it starts at 0, and the tests expect 1 after
        // one approving OK.
        return PreferenceManager.getDefaultSharedPreferences(activity).getInt("firsttime", 0);
    }

    @Test
    public void tappingAStarFillsThatManyStars() {
        dialog.fourStar.performClick();
        assertEquals(4, dialog.rating);
        // Drawables are compared by the resource they were made from: the fourth star is filled,
        // the fifth still empty.
        assertEquals(R.drawable.ic_rate_fill, shadowOf(dialog.fourStar.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.ic_rate, shadowOf(dialog.fiveStar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void okOnFourOrFiveCountsAndOpensTheStorePage() {
        dialog.fiveStar.performClick();
        dialog.okView.performClick();
        assertEquals(1, firstTime());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.secure.and.fastvpn", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void okOnOneToThreeOnlyThanksAndCloses() {
        dialog.threeStar.performClick();
        dialog.okView.performClick();
        assertEquals(0, firstTime());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void okWithNoStoreAppStillCountsAndCloses() {
        // checkActivities makes an intent with no target fail to start, so the store page cannot
        // open, and the dialog must still count and close.
        shadowOf(activity.getApplication()).checkActivities(true);
        dialog.fiveStar.performClick();
        dialog.okView.performClick();
        assertEquals(1, firstTime());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void notClosesAndReleasesTheWakeLock() {
        // Opening the report leaves a held wake lock, which notView must release.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        dialog.notView.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }
}

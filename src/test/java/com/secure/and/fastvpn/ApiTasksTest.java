/*
 * Checks the splash's background API tasks and the referrer path end to end against the server
 * from ServerTestBase. Each test launches the splash or sends the referrer broadcast. It then
 * reads the outcome from the default preferences, the server's recorded requests, feedback and
 * invites, message broadcasts, or the log. The last two tests call CommonUtils and HttpManager
 * directly.
 */
package com.secure.and.fastvpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import app.common.CommonUtils;
import app.config.LogTags;
import app.core.Prefs;
import app.core.net.HttpManager;
import app.task.InviteThread;
import app.vip.VipManager;

public class ApiTasksTest extends ServerTestBase {

    @Test
    public void updateCheckBroadcastsTheServersReleaseAndStoresTheDate() throws Exception {
        launchSplash();
        SharedPreferences prefs = Prefs.getPreferences(app, null);
        JSONObject updates = new JSONObject(broadcast(101).getStringExtra("updates"));
        assertEquals(12, updates.getInt("versionCode"));
        assertEquals("1.2.0", updates.getString("versionName"));
        // This assumes the test does not cross midnight between the task's store and getDate here.
        assertEquals(CommonUtils.getDate(), prefs.getInt("check_update_date", 0));
    }

    @Test
    public void grantedAccountGetsItsVipStatusStored() throws Exception {
        // Granting before the launch makes the server accept this device's account; getAccount
        // creates the id first if needed, so the splash's query sends the same one.
        server.grant(VipManager.getAccount(app));
        launchSplash();
        SharedPreferences prefs = Prefs.getPreferences(app, null);
        assertEquals("vip", prefs.getString("vip_status", null));
        assertTrue(prefs.getLong("vip_status_query_success_time", 0) > 0);
    }

    @Test
    public void refusedAccountHasItsVipStatusCleared() throws Exception {
        // Seeding "vip" and then seeing it removed shows that the server's refusal of an ungranted
        // account cleared the status.
        Prefs.getPreferences(app, null).edit().putString("vip_status", "vip").apply();
        launchSplash();
        SharedPreferences prefs = Prefs.getPreferences(app, null);
        assertNull(prefs.getString("vip_status", null));
        assertTrue(server.requests.contains("GET /vipstatus"));
    }

    @Test
    public void pendingFeedbackIsSentThenDeleted() throws Exception {
        // FeedbackThread picks up thunder_fb from the files directory; the file must be gone once
        // the server holds its text.
        File file = new File(app.getFilesDir(), "thunder_fb");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("{\"text\":\"slow in Paris\"}");
        }
        launchSplash();
        assertEquals("slow in Paris", server.feedback.get(0).getString("text"));
        assertFalse(file.exists());
    }

    @Test
    public void installReferrerPostsTheInviteAndHandlesTheReferrer() throws Exception {
        // setPackage makes the broadcast explicit to this app, so it reaches
        // InstallReferrerReceiver.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(referrer.putExtra("referrer", "inviter=42&utm_source=share"));
        // Waiting for InviteThread.running to fall, as well as for the invite, lets the thread end
        // before its log line is read.
        await(() -> server.invites.size() == 1 && !InviteThread.running);
        JSONObject invite = server.invites.get(0);
        assertEquals(42, invite.getLong("inviter"));
        assertEquals("install", invite.getString("action"));
        assertEquals("share", invite.getString("source"));
        // The text follows CommonUtils.handleReferrer's format, so the referrer was logged as well
        // as posted.
        assertTrue(ShadowLog.getLogsForTag(LogTags.TAG).get(0).msg.contains("inviter 42, source share"));
    }

    @Test
    public void referrerWithoutInviterIsStoredButPostsNoInvite() throws Exception {
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(app.getPackageName());
        app.sendBroadcast(referrer.putExtra("referrer", "utm_source=share"));
        // The stored referrer is the only sign the broadcast was handled, so the wait is on it; no
        // inviter means no thread and no invite.
        await(() -> "utm_source=share".equals(Prefs.getPreferences(app, null).getString("referrer", null)));
        assertFalse(InviteThread.running);
        assertTrue(server.invites.isEmpty());
    }

    @Test
    public void refusedRepliesResetVipButNetworkFailuresDoNot() throws Exception {
        try {
            // With no headers the server answers 400, so the exception's message starts with the
            // status prefix.
            HttpManager.getInstance().get(server.url() + "/vipstatus", new HashMap<>());
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("HTTP 400"));
            assertTrue(CommonUtils.shouldResetVip(e.getMessage()));
        }
        assertFalse(CommonUtils.shouldResetVip("HTTP 503 Service Unavailable"));
        assertFalse(CommonUtils.shouldResetVip("Connection refused"));
        assertFalse(CommonUtils.shouldResetVip(null));
    }

    @Test
    public void repliesThatAreNotUpdatesParseToNull() {
        // "<html>" fails to parse and {"code":1} lacks versionCode, so both give null; a bare
        // versionCode is enough for a result.
        assertNull(CommonUtils.parseUpdates("<html>"));
        assertNull(CommonUtils.parseUpdates("{\"code\":1}"));
        assertEquals(12, CommonUtils.parseUpdates("{\"versionCode\":12}").versionCode);
    }
}

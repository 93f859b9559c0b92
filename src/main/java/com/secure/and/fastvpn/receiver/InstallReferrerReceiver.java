/*
 * Saves the raw referrer, then starts InviteThread with the numeric inviter, the fixed action
 * "install" and the utm_source. All of this uses the application context, so the thread does not
 * hold the short-lived receiver context.
 */
package com.secure.and.fastvpn.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.core.Prefs;
import app.task.InviteThread;

/**
 * Install referrer, such as inviter=42&utm_source=share: stored under "referrer", then an invite
 * is posted for its inviter. No inviter: no invite.
 */
public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Context app = context.getApplicationContext();
        Prefs.getPreferences(app, null).edit().putString("referrer", referrer).apply();
        Uri uri = Uri.parse("?" + referrer);
        String inviter = uri.getQueryParameter("inviter");
        // An inviter such as 4a or -1 fails isDigitsOnly and is skipped, so parseLong only sees
        // digits.
        if (TextUtils.isEmpty(inviter) || !TextUtils.isDigitsOnly(inviter)) {
            return;
        }
        new InviteThread(app, Long.parseLong(inviter), "install", uri.getQueryParameter("utm_source")).start();
    }
}

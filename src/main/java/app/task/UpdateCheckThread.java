/*
 * Checks the server for updates in the background and broadcasts the outcome. run() builds a GET
 * URL carrying OS, language and country, parses a non-empty reply into an Updates object, saves
 * today's date under "check_update_date", reports to Analytics, then sends an intent made by
 * AppUtils.createIntent(101) with the updates as a string extra. The static volatile running flag,
 * set by start() and cleared at the end of run(), blocks a second start while one check is marked
 * in progress.
 */
package app.task;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.api.ApiConfig;
import app.common.CommonUtils;
import app.core.Prefs;
import app.core.net.HttpManager;
import app.model.Updates;
import app.util.Analytics;
import app.util.AppUtils;

import java.util.Map;

public class UpdateCheckThread extends Thread {

    public static volatile boolean running;
    public Context context;

    public UpdateCheckThread(Context c) {
        context = c;
    }

    @Override
    public void run() {
        Updates updates = null;
        try {
            // For example, language "en" and country "US" give the query
            // "?os=Android&lang=en&country=US".
            String url = ApiConfig.getUrl(ApiConfig.Api.Updates) + "?os=Android&lang=" + CommonUtils.getLanguage()
                    + "&country=" + AppUtils.getCountry(context);
            String reply = HttpManager.getInstance().get(url, AppUtils.getHeaders(context));

            if (!TextUtils.isEmpty(reply)) {
                updates = CommonUtils.parseUpdates(reply);
            }

            // The check date is saved once the GET returns without throwing, even when the reply
            // was empty or parsed to null.
            try {
                SharedPreferences.Editor editor = Prefs.getPreferences(context, null).edit();
                editor.putInt("check_update_date", CommonUtils.getDate());
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Receivers get an empty string in "updates" when the check failed, and Updates.toString()
        // output otherwise, so the broadcast goes out in both cases.
        String data = "";
        if (updates != null) {
            data = updates.toString();

            Map<String, String> ext = CommonUtils.getEventParams(context);
            ext.put("success", String.valueOf(true));

            Analytics.report(context);
        } else {
            Map<String, String> ext = CommonUtils.getEventParams(context);
            ext.put("success", String.valueOf(false));

            Analytics.report(context);
        }

        Intent intent = AppUtils.createIntent(101);
        if (context != null) {
            intent.putExtra("updates", data);
            context.sendBroadcast(intent);
        }

        running = false;
    }

    @Override
    public synchronized void start() {
        if (!running) {
            running = true;
            super.start();
        }
    }
}

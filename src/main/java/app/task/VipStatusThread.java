/*
 * Refreshes the VIP status in the background and broadcasts code 103 when done. run() sends a GET
 * to the VIP status endpoint with the app headers plus an "s-req-account" header from VipManager,
 * then hands the parsed reply to VipManager.updateStatus when "code" is 0 or null otherwise. On
 * success it stores the query time, and on an exception the message decides whether the status is
 * reset. The static volatile running flag, set by start() and cleared by run(), allows one run at
 * a time.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;

import app.api.ApiConfig;
import app.common.CommonUtils;
import app.core.Prefs;
import app.core.net.HttpManager;
import app.util.Analytics;
import app.util.AppUtils;
import app.vip.VipManager;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class VipStatusThread extends Thread {

    public static volatile boolean running;
    /**
     * Held weakly so this thread does not keep the context alive; run() gives up when it has been
     * cleared.
     */
    public WeakReference<Context> contextRef;

    public VipStatusThread(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public void run() {
        // This early exit clears the flag but sends no broadcast.
        if (contextRef == null || contextRef.get() == null) {
            running = false;
            return;
        }

        Context context = contextRef.get();

        CommonUtils.getEventParams(context);
        Analytics.report(context);

        try {
            String url = ApiConfig.getUrl(ApiConfig.Api.VipStatus);

            Map<String, String> headers = AppUtils.getHeaders(context);
            headers.put("s-req-account", VipManager.getAccount(context));

            JSONObject reply = new JSONObject(HttpManager.getInstance().get(url, headers));

            // getInt throws when "code" is missing, which moves control to the catch block below
            // without touching the status.
            int code = reply.getInt("code");
            if (code == 0) {
                VipManager.updateStatus(context, reply);
            } else {
                VipManager.updateStatus(context, null);
            }

            CommonUtils.getEventParams(context);
            Analytics.report(context);

            SharedPreferences.Editor editor = Prefs.getPreferences(context, null).edit();
            // Recorded after any reply that parsed and had a code, including a non-zero code that
            // cleared the status.
            editor.putLong("vip_status_query_success_time", System.currentTimeMillis());
            editor.apply();
        } catch (Exception e) {
            String msg = e.getMessage();
            CommonUtils.getEventParams(context);

            Analytics.report(context);
            // Only exceptions whose message CommonUtils.shouldResetVip accepts clear the status;
            // other failures keep the current one.
            if (CommonUtils.shouldResetVip(msg)) {
                VipManager.updateStatus(context, null);
            }
        }

        // The flag is cleared before the broadcast, so a receiver can start a new query straight
        // away.
        running = false;

        AppUtils.sendBroadcast(context, 103);
    }

    @Override
    public synchronized void start() {
        if (!running) {
            running = true;
            super.start();
        }
    }

}

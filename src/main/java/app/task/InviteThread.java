/*
 * Reports an invite event to the server in the background: run() sends the inviter id, action and
 * source as a JSON body to the invite endpoint. When a non-empty reply parses as JSON, the stored
 * "referrer" value is passed to CommonUtils.handleReferrer. A static volatile running flag, set in
 * start() and cleared at the end of run(), keeps a second thread from starting while one is marked
 * in progress.
 */
package app.task;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiConfig;
import app.common.CommonUtils;
import app.core.net.HttpManager;
import app.model.InviteResult;
import app.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class InviteThread extends Thread{

    public Context context;

    /**
     * These three values become the "inviter", "action" and "source" fields of the request body.
     */
    public long inviterId;
    public String action;
    public String source;

    public static volatile boolean running;

    public InviteThread(Context context, long inviterId, String action, String source) {
        this.context = context;
        this.inviterId = inviterId;
        this.action = action;
        this.source = source;
    }

    @Override
    public void run() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("inviter", inviterId);
            obj.put("action", action);
            obj.put("source", source);

            String res = HttpManager.getInstance().post(ApiConfig.getUrl(ApiConfig.Api.Invite), AppUtils.getHeaders(context), obj);
            InviteResult result = null;
            // An empty reply or one that fails to parse leaves result null, which skips the
            // referrer step below.
            if (!TextUtils.isEmpty(res)) {
                try {
                    JSONObject json = new JSONObject(res);
                    result = new InviteResult();
                    // optInt yields 0 when "invite_id" is absent, so any JSON object reply counts
                    // as a result.
                    result.id = json.optInt("invite_id");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (result != null) {
                CommonUtils.handleReferrer(AppUtils.getValue(context, "referrer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after both success and any caught exception, so the flag never stays set after
        // run() ends.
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

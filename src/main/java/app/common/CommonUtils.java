/*
 * Static helpers that hold no state and read their inputs afresh on every call: the device
 * language, and today's date as an int. They also parse the update reply into Updates and build
 * the parameters common to events. One decides from an error message whether the VIP status is
 * reset, and one logs an install referrer.
 */
package app.common;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import app.logging.Logger;
import app.model.Updates;
import app.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Today as yyyyMMdd, e.g. 20261216. */
    public static int getDate() {
        // The digits run year, month, day, so a later day always gives a larger int, and eight
        // digits fit an int; the default time zone decides which day it is.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()));
    }

    /** Null when the reply is not an update object (not JSON, or no versionCode). */
    public static Updates parseUpdates(String reply) {
        try {
            JSONObject json = new JSONObject(reply);
            // A JSON object without versionCode, such as an error body, counts as no update rather
            // than a release numbered 0.
            if (!json.has("versionCode")) {
                return null;
            }
            Updates updates = new Updates();
            updates.versionCode = json.getInt("versionCode");
            updates.versionName = json.optString("versionName");
            updates.url = json.optString("url");
            return updates;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A new mutable map of the parameters common to every event. */
    public static Map<String, String> getEventParams(Context context) {
        Map<String, String> params = new HashMap<>();
        params.put("lang", getLanguage());
        params.put("country", AppUtils.getCountry(context));
        return params;
    }

    /**
     * True only when the server refused the account, that is a 4xx reply ("HTTP 4.." from
     * HttpManager); network failures, other statuses and null keep the status.
     */
    public static boolean shouldResetVip(String msg) {
        // matches needs the whole message to fit, so "HTTP 404 Not Found" resets, while "HTTP 503
        // Service Unavailable" and "Connection refused" do not.
        return msg != null && msg.matches("HTTP 4\\d\\d.*");
    }

    /** Parses a referrer such as inviter=42&utm_source=share and logs it; an empty one is skipped. */
    public static void handleReferrer(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        // The leading ? makes the raw referrer the query of a URI, so getQueryParameter can split
        // and decode its pairs.
        Uri uri = Uri.parse("?" + referrer);
        Logger.log(Log.INFO, null, "referrer: inviter %s, source %s", uri.getQueryParameter("inviter"),
                uri.getQueryParameter("utm_source"));
    }
}

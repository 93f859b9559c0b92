/*
 * Per-app helpers that keep no state and build fresh objects on each call. They give the headers
 * sent with API requests, reads from the default preferences, and the country code. They also give
 * the intent for the numbered message broadcast that ServicesActivity listens for.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import app.common.CommonUtils;
import app.core.Prefs;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AppUtils {

    /** Action of the app's message broadcast; its "msg" extra carries the message number. */
    public static final String ACTION_MESSAGE = "com.secure.and.fastvpn.MESSAGE";

    /** A new mutable map of the app's request headers on each call. */
    public static Map<String, String> getHeaders(Context context) {
        Map<String, String> headers = new HashMap<>();
        // These are the same language and country values that CommonUtils.getEventParams reports,
        // since both read the default locale.
        headers.put("s-req-package", context.getPackageName());
        headers.put("s-req-lang", CommonUtils.getLanguage());
        headers.put("s-req-country", getCountry(context));
        return headers;
    }

    /** A value stored in the app's default preferences, "" when none. */
    public static String getValue(Context context, String key) {
        return Prefs.getPreferences(context, null).getString(key, "");
    }

    public static String getCountry(Context context) {
        // The context is ignored; the country is "" when the default locale names none.
        return Locale.getDefault().getCountry();
    }

    public static Intent createIntent(int msg) {
        return new Intent(ACTION_MESSAGE).putExtra("msg", msg);
    }

    public static void sendBroadcast(Context context, int msg) {
        context.sendBroadcast(createIntent(msg));
    }
}

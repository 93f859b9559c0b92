/*
 * AppUtils, VipManager and the referrer receiver all pass null, so their keys share the one
 * default store that PreferenceManager returns.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {

    /** A null name gives the app's default preferences. */
    public static SharedPreferences getPreferences(Context context, String name) {
        if (name == null) {
            return PreferenceManager.getDefaultSharedPreferences(context);
        }
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}

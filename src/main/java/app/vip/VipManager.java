/*
 * Keeps the VIP identity and result in the default preferences. getAccount creates a random UUID
 * once and reuses it; updateStatus writes vip_status from a reply or clears it.
 */
package app.vip;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.Prefs;

import java.util.UUID;

import org.json.JSONObject;

public class VipManager {

    /** The account id sent with VIP queries, made and stored on first use. */
    public static synchronized String getAccount(Context context) {
        SharedPreferences prefs = Prefs.getPreferences(context, null);
        String account = prefs.getString("vip_account", null);
        if (account == null) {
            account = UUID.randomUUID().toString();
            prefs.edit().putString("vip_account", account).apply();
        }
        return account;
    }

    /** Stores the reply's status under vip_status; a null reply clears it. */
    public static void updateStatus(Context context, JSONObject reply) {
        SharedPreferences.Editor editor = Prefs.getPreferences(context, null).edit();
        if (reply == null) {
            editor.remove("vip_status");
        } else {
            editor.putString("vip_status", reply.optString("status"));
        }
        editor.apply();
    }
}

/*
 * Carries one release's code, name and url; CommonUtils.parseUpdates fills it, and toString turns
 * it back into JSON.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The update check's reply: the latest release for this os. toString gives its JSON.
 */
public class Updates {
    public int versionCode;
    public String versionName;
    public String url;

    @Override
    public String toString() {
        try {
            JSONObject json = new JSONObject();
            json.put("versionCode", versionCode);
            // A null versionName or url drops its key, so the text then lacks that key rather than
            // holding null.
            json.put("versionName", versionName);
            json.put("url", url);
            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }
}

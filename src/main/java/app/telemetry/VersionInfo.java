/*
 * Holds a version code and install time and renders them as JSON via toString(); both default to
 * 0, and an empty string is returned if JSON building fails.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    public long installTime = 0;
    public int versionCode = 0;

    @Override
    public String toString() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("versionCode", versionCode);
            json.put("installTime", installTime);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }

        return json == null ? "" : json.toString();
    }
}

/*
 * Holds connection counters and serializes them as JSON for telemetry: toString() emits conn_date,
 * conn_succ_time, conn_fail_time and conn_status.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionStats {
    public long connDate;
    public int failTime = 0;
    public int successTime = 0;
    public int connStatus;

    @Override
    public String toString(){
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("conn_date", connDate);
            json.put("conn_succ_time", successTime);
            json.put("conn_fail_time", failTime);
            json.put("conn_status", connStatus);
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        // Any JSON failure yields an empty string instead of a partial object.
        return json == null ? "" : json.toString();
    }
}

/*
 * Records whether a refresh succeeded and when, and toString() renders both as a JSON object
 * string, or "" if JSON building fails.
 */
package app.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class RefreshStatus {
    public boolean successful;
    public long refreshTime;

    @Override
    public String toString(){
        try{
            JSONObject json = new JSONObject();

            // The key is spelled "isSuccessed", which readers of this JSON must match.
            json.put("isSuccessed", successful);
            json.put("refreshTime", refreshTime);

            return json.toString();
        }catch (JSONException e){
            e.printStackTrace();
            return "";
        }
    }
}

// Stand-in for the analytics service, which is not rebuilt: a report is only logged.
package app.util;

import android.content.Context;
import android.util.Log;

import app.logging.Logger;

public class Analytics {

    /**
     * Sends nothing anywhere; it only writes a debug line naming the context's package.
     */
    public static void report(Context context) {
        Logger.log(Log.DEBUG, null, "analytics report from %s", context.getPackageName());
    }
}

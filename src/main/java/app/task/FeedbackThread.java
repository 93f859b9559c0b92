/*
 * Uploads saved feedback in the background: it reads JSON text from the file "thunder_fb" in the
 * app's internal files directory and posts it to the feedback endpoint with the app's request
 * headers. The static running flag and the overridden start() let only one upload launch while
 * another is marked in progress; run() clears the flag when it finishes, whatever the outcome.
 */
package app.task;

import android.content.Context;

import app.api.ApiConfig;
import app.core.FileUtils;
import app.core.net.HttpManager;
import app.util.AppUtils;

import java.io.File;

import org.json.JSONObject;

public class FeedbackThread extends Thread {
    public static boolean running;
    public Context context;

    public FeedbackThread(Context c) {
        context = c;
    }

    @Override
    public void run() {
        try {
            String path = context.getFilesDir().getAbsolutePath() + File.separator + "thunder_fb";

            JSONObject reply = new JSONObject(HttpManager.getInstance().post(ApiConfig.getUrl(ApiConfig.Api.Feedback), AppUtils.getHeaders(context),
                    new JSONObject(FileUtils.readText(path))));
            // The file is deleted only when the server reply contains "feedback_id", so a failed
            // post, unreadable file or bad reply leaves it on disk.
            if (reply.has("feedback_id")) {
                new File(path).delete();
            }
        } catch (Exception ignore) {
        }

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

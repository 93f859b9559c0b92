/*
 * Writes one log line under a fixed tag, formatting the message with any arguments and appending
 * the throwable's stack trace when one is given.
 */
package app.logging;

import android.util.Log;

import app.config.LogTags;

public final class Logger
{
    public static volatile boolean loggingEnabled;

    public static void log(final int priority, final Throwable throwable, String message, final Object... args) {
        if (args.length > 0) {
            message = String.format(message, args);
        }
        if (throwable != null) {
            // When a throwable is given with a null message, the throwable's own message is used
            // instead.
            if (message == null) {
                message = throwable.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, LogTags.TAG, message);
    }
}

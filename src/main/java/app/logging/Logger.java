package app.logging;

import android.util.Log;

import app.config.LogTags;

public final class Logger
{
    public static volatile boolean loggingEnabled;

    /**
     * Formats only when arguments are given, so a message with a bare % and no arguments prints as
     * written.
     */
    public static void log(final int n, final Throwable t, String s, final Object... array) {
        if (array.length > 0) {
            s = String.format(s, array);
        }
        // A null message falls back to the throwable's own message, followed by its stack trace on
        // a new line.
        if (t != null) {
            if (s == null) {
                s = t.getMessage();
            }
            s = String.format("%1$s\n%2$s", s, Log.getStackTraceString(t));
        }
        Log.println(n, LogTags.TAG, s);
    }
}

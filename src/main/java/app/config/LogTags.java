/*
 * Holds the one tag under which Logger's lines are written.
 */
package app.config;

public final class LogTags
{
    public static final String TAG = "VpnApp";
}

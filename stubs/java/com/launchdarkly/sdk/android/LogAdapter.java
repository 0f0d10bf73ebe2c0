// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import android.util.Log;

/** Writes the SDK's log lines to logcat. Levels: 1 debug, 2 info, 3 warn, 4 error. */
public final class LogAdapter {
    static final String TAG = "LaunchDarklySdk";

    /** The first argument picks the logger name; 0 is the SDK's shared logger, the only one the app uses. */
    public void log(int channel, int level, String message) {
        int priority = level <= 1 ? Log.DEBUG : level == 2 ? Log.INFO : level == 3 ? Log.WARN : Log.ERROR;
        Log.println(priority, TAG, message);
    }
}

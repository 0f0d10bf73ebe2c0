// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** The SDK's logger; "{}" in a message is replaced by the argument. */
public final class LDLogger {
    public final LogAdapter adapter;

    public LDLogger(LogAdapter adapter) {
        this.adapter = adapter;
    }

    public void debug(String message) {
        adapter.log(0, 1, message);
    }

    public void debug(String message, Object arg) {
        adapter.log(0, 1, message.replace("{}", String.valueOf(arg)));
    }

    /** debug, under the shrunk name the SDK's own components call it by. */
    public void p(String message) {
        debug(message);
    }

    public void warn(String message) {
        adapter.log(0, 3, message);
    }

    public void error(String message, Object arg) {
        adapter.log(0, 4, message.replace("{}", String.valueOf(arg)));
    }
}

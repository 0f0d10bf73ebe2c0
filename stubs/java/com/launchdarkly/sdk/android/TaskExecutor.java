// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** Holds the logger of the SDK's background work; the stand-in does its work on the caller's thread. */
public final class TaskExecutor {
    final LDLogger logger;

    public TaskExecutor(LDLogger logger) {
        this.logger = logger;
    }
}

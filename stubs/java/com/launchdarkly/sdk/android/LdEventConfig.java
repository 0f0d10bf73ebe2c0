// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** Analytics event settings; capacity bounds the event inbox. */
public final class LdEventConfig {
    public int capacity = 100;
    public int diagnosticIntervalMillis;
    public int flushIntervalMillis;
}

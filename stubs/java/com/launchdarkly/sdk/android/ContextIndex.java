// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** The SDK's record of which contexts have stored flag data. */
public final class ContextIndex {
    private ContextIndex() {}

    /** One stored context: its id and when its flags were last written. */
    public static final class IndexEntry {
        public final String contextId;
        public final long timestamp;

        public IndexEntry(String contextId, long timestamp) {
            this.contextId = contextId;
            this.timestamp = timestamp;
        }
    }
}

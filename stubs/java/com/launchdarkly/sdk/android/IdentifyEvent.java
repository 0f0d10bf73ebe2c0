// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

/** Records that a client started evaluating flags for a context. */
public final class IdentifyEvent {
    public final long timestamp;
    public final LDContext context;

    public IdentifyEvent(long timestamp, LDContext context) {
        this.timestamp = timestamp;
        this.context = context;
    }
}

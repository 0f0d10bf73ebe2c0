// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** Where the SDK's services live; the kind picks the endpoint set (the app uses 8). Unused offline. */
public final class ServiceEndpointsConfig {
    public final int kind;

    public ServiceEndpointsConfig(int kind) {
        this.kind = kind;
    }
}

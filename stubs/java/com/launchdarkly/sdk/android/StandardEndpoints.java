// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import java.net.URI;

/** The SDK's default service base URIs: streaming, polling and events. Unused offline. */
public final class StandardEndpoints {
    public static final URI DEFAULT_STREAMING_BASE_URI = URI.create("https://clientstream.launchdarkly.com");
    public static final URI DEFAULT_POLLING_BASE_URI = URI.create("https://clientsdk.launchdarkly.com");
    public static final URI DEFAULT_EVENTS_BASE_URI = URI.create("https://mobile.launchdarkly.com");

    private StandardEndpoints() {}
}

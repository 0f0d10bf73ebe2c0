// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import java.net.URI;

public final class LdDefaults {
    /** The stand-in talks to no service; this base URI is kept only as configuration. */
    public static final URI defaultUri = URI.create("http://127.0.0.1/");

    private LdDefaults() {}
}

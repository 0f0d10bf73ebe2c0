// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** Told about failures inside the SDK. */
public interface StatusListener {
    void onInternalFailure(LDFailure failure);
}

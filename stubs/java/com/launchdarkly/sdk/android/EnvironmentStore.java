// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import android.content.SharedPreferences;

/** Flag values of one environment (mobile key), read with the caller's default when absent. */
public final class EnvironmentStore {
    private final SharedPreferences flags;

    public EnvironmentStore(PersistentStore store, String mobileKey) {
        this.flags = store.namespace("flags-" + Integer.toHexString(mobileKey.hashCode()));
    }
}

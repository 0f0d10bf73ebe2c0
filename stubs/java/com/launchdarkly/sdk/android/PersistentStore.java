// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import android.content.SharedPreferences;

/** The SDK's persistent data, kept in the application store. */
public final class PersistentStore {
    final ApplicationStore store;
    final LDLogger logger;

    public PersistentStore(ApplicationStore store, LDLogger logger) {
        this.store = store;
        this.logger = logger;
    }

    public SharedPreferences namespace(String name) {
        return store.preferences(name);
    }
}

// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

/** Adjusts the evaluation context before a client uses it; this one keeps it as given. */
public final class ContextDecorator {
    public LDContext decorate(LDContext context) {
        return context;
    }
}

// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import com.launchdarkly.sdk.LDContext;

/** Maps the evaluation context a client is given to the one it evaluates with. */
public interface ContextModifier {
    LDContext modifyContext(LDContext context);
}

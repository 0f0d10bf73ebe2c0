// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import java.util.concurrent.CompletableFuture;

/** A future settled at construction: outcome 0 fails with the given Throwable, 1 succeeds with the value. */
public final class ImmediateFuture extends CompletableFuture<Object> {
    public ImmediateFuture(int outcome, Object value) {
        if (outcome == 0) {
            completeExceptionally((Throwable) value);
        } else {
            complete(value);
        }
    }
}

// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the started environments down and settles the future with the primary client at zero. */
public final class InitCallback {
    private final AtomicInteger remaining;
    private final InitFuture future;
    private final LDClient primary;

    public InitCallback(AtomicInteger remaining, InitFuture future, LDClient primary) {
        this.remaining = remaining;
        this.future = future;
        this.primary = primary;
    }

    public void onSuccess() {
        if (remaining.decrementAndGet() == 0) {
            future.complete(primary);
        }
    }

    public void onError(Throwable error) {
        future.fail(error);
    }
}

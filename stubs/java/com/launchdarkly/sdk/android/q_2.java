// Stand-in for the LaunchDarkly Android SDK (not served here): the SDK component that keeps main-thread
// listeners in e, under the shrunk name the app's merged code calls.
package com.launchdarkly.sdk.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class q_2 {
    /** The registered listeners. */
    public final List<Object> e = new CopyOnWriteArrayList<>();
}

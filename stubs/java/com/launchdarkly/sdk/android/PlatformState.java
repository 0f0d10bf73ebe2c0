// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import android.app.Application;

/** The application the clients run in. */
public final class PlatformState {
    public final Application application;
    final TaskExecutor taskExecutor;
    final LDLogger logger;

    public PlatformState(Application application, TaskExecutor taskExecutor, LDLogger logger) {
        this.application = application;
        this.taskExecutor = taskExecutor;
        this.logger = logger;
    }
}

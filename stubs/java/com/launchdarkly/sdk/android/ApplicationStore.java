// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/** The application's SharedPreferences files, one per namespace; the kind the app builds is 18. */
public final class ApplicationStore {
    public final int kind;
    private final Application application;

    public ApplicationStore(int kind, Application application) {
        this.kind = kind;
        this.application = application;
    }

    public SharedPreferences preferences(String namespace) {
        return application.getSharedPreferences("LaunchDarkly-" + namespace, Context.MODE_PRIVATE);
    }
}

// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

import java.util.Map;
import okhttp3.MediaType;

/** The client configuration: one mobile key per environment name. */
public final class LdConfig {
    public static final MediaType mediaType = MediaType.get("application/json; charset=utf-8");

    public final Map<String, String> mobileKeys;
    public final ServiceEndpointsConfig serviceEndpoints;
    public final LdBackgroundConfig background;
    public final LdEventConfig events;
    public final LdHttpConfig http;
    public final boolean offline;
    public final ModuleFactory modules;

    public LdConfig(Map<String, String> mobileKeys, ServiceEndpointsConfig serviceEndpoints,
            LdBackgroundConfig background, LdEventConfig events, LdHttpConfig http, boolean offline,
            ModuleFactory modules) {
        this.mobileKeys = mobileKeys;
        this.serviceEndpoints = serviceEndpoints;
        this.background = background;
        this.events = events;
        this.http = http;
        this.offline = offline;
        this.modules = modules;
    }
}

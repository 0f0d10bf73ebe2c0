// Stand-in for the LaunchDarkly Android SDK (not served here): its streaming data source, under the shrunk
// name and members the app's merged code calls (connection a, running flag k, logger o). Nothing streams.
package com.launchdarkly.sdk.android;

import java.io.Closeable;

public final class H_2 {
    /** The open stream connection, or null when stopped. */
    public Closeable a;
    /** Whether the stream is running. */
    public boolean k;
    public final LDLogger o;

    public H_2(LDLogger logger) {
        this.o = logger;
    }
}

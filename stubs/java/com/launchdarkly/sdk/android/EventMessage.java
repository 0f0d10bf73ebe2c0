// Stand-in for the LaunchDarkly Android SDK (not served here): only the members the app calls; flags come
// from a local SharedPreferences store with the caller's defaults, and nothing goes over the network.
package com.launchdarkly.sdk.android;

/** An entry of an event processor's inbox; type 1 carries an event. */
public final class EventMessage {
    public final int type;
    public final IdentifyEvent event;
    public final boolean awaitReply;

    public EventMessage(int type, IdentifyEvent event, boolean awaitReply) {
        this.type = type;
        this.event = event;
        this.awaitReply = awaitReply;
    }
}

// Stand-in for okhttp-eventsource (the LaunchDarkly Android SDK's stream client, not served here):
// only the members the app calls.
package com.launchdarkly.eventsource;

/** One message of a server-sent event stream. */
public class MessageEvent {
    private final String data;

    public MessageEvent(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

// Stand-in for okhttp-eventsource (the LaunchDarkly Android SDK's stream client, not served here):
// only the members the app calls.
package com.launchdarkly.eventsource;

/** Receives the events of a server-sent event stream. */
public interface EventHandler {
    void onOpen() throws Exception;

    void onClosed() throws Exception;

    void onMessage(String event, MessageEvent messageEvent) throws Exception;

    void onComment(String comment) throws Exception;

    void onError(Throwable t);
}

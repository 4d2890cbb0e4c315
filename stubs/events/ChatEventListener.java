/*
 * Stand-in for the embedded support-chat SDK's app-side chat event listener, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package events;

import android.util.Log;

import app.leavemessage.ChatListener;

public final class ChatEventListener implements ChatListener {
    @Override
    public void onEvent(String event, Object data) {
        Log.d("ChatEvent", event);
    }
}

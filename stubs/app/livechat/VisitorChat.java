/*
 * Stand-in for the embedded support-chat SDK's retry queue of unsent visitor chats, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package app.livechat;

import java.util.ArrayList;

public final class VisitorChat extends ArrayList<Object> {
}

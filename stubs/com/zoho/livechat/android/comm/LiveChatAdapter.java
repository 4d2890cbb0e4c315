/*
 * Stand-in for the embedded support-chat SDK's real-time connection, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package com.zoho.livechat.android.comm;

import java.util.Hashtable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class LiveChatAdapter {
    public enum Status { CONNECTED, CONNECTING, DISCONNECTED }

    /** The socket connection; the chat service stand-in has no socket, so none is ever opened. */
    public static final class Connection {
        public void disconnect() {
        }
    }

    /** The pool on which the chat's network tasks run. */
    public static final class ThreadPool {
        public final ExecutorService executor = Executors.newCachedThreadPool();

        public ExecutorService a() {
            return executor;
        }
    }

    public static final ThreadPool threadPool = new ThreadPool();

    public static ThreadPool b() {
        return threadPool;
    }

    public static LiveChatAdapter instance;
    public static Status status = Status.DISCONNECTED;
    public static Hashtable<String, Object> sessionData;
    public static Hashtable<String, Object> sessionParams;

    public Connection connection;

    public static void cancelPendingTasks() {
    }
}

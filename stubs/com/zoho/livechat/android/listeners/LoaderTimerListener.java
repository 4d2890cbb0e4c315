/*
 * Stand-in for the embedded support-chat SDK's listener of a client action's countdown
 * (actionstate.ActionTimer), which the tree lacks (the SDK's own repository cannot be reached).
 */
package com.zoho.livechat.android.listeners;

import app.livechat.ChatRequest;

public interface LoaderTimerListener {
    /** The action's time ran out before its result came. */
    void onFinish(ChatRequest request);

    /** Seconds left. */
    void onTick(int secondsLeft);
}

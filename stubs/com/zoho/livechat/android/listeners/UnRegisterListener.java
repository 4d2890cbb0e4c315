/*
 * Stand-in for the embedded support-chat SDK's listener of the visitor's unregistration, which the
 * tree lacks (the SDK's own repository cannot be reached). FloatingLauncher only declares a field of it.
 */
package com.zoho.livechat.android.listeners;

public interface UnRegisterListener {
}

/*
 * Forwards a dialog dismissal to the chat fragment by calling n0 with the fixed arguments 302, 0
 * and null.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

public final class ChatFragmentDismissListener implements DialogInterface.OnDismissListener {
	public final ChatFragment fragment;

	public ChatFragmentDismissListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		fragment.n0(302, 0, null);
	}
}

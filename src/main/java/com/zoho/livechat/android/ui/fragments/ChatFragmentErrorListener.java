/*
 * Reports a failure only for the chat being shown. When id equals currentChat.m, it hides the
 * progress view and shows a short general-failure toast. This is posted through runOnUiThread so
 * the view work happens on the UI thread whatever thread calls onError. errorCode is not used.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.View;
import android.widget.Toast;

import app.leavemessage.ErrorCallback;
import app.livechat.StringRes;

public final class ChatFragmentErrorListener implements ErrorCallback {
	public final ChatFragment fragment;

	public ChatFragmentErrorListener(ChatFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String id, int errorCode) {
		if (fragment.currentChat.m.equals(id)) {
			fragment.S().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					fragment.views.progressView.setVisibility(View.GONE);
					Toast.makeText(fragment.U(), fragment.e0(StringRes.mobilisten_general_failure_error), Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
}

/*
 * Copies a message's text to the system clipboard from a bottom-sheet action, shows a short
 * confirmation toast and closes the sheet.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.livechat.StringRes;
import chat.model.ChatRecord;

public final class CopyMessageClickListener implements View.OnClickListener {
    public final ChatFragment chatFragment;
    public final ChatRecord message;
    public final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet;

    public CopyMessageClickListener(ChatFragment chatFragment, ChatRecord message, com.google.android.material.bottomsheet.BottomSheetDialog bottomSheet) {
        this.chatFragment = chatFragment;
        this.message = message;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onClick(View view) {
        // With no attached activity, or no clipboard service, the copy is skipped, but the toast
        // and dismiss below still run.
        if (chatFragment.getActivity() != null) {
            ClipboardManager cm = (ClipboardManager) chatFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            // The message text serves as both the clip label and its content.
            ClipData clip = ClipData.newPlainText(message.text, message.text);
            if (cm != null) {
                cm.setPrimaryClip(clip);
            }
        }
        Toast.makeText(chatFragment.getContext(), StringRes.livechat_messages_action_copy_success, Toast.LENGTH_SHORT).show();
        bottomSheet.dismiss();
    }
}

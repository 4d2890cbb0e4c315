/*
 * Shows a notice and then ends the chat screen when the error code is the invalid conversation id.
 * For any other code, message and buttonText stay empty and nothing is shown. The dialog finishes
 * the host activity both from its button and on dismissal, so every way of closing it leaves the
 * screen.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import app.articles.ChatUtils;
import app.chat.UiUtils;
import com.zoho.livechat.android.constants.SalesIQConstants;
import app.livechat.LayoutRes;
import app.livechat.LiveChatState;
import app.livechat.StringRes;
import app.livechat.ViewIds;
import theme.ThemedContext;

public final class ConversationDeletedRunnable implements Runnable {
    public final ChatFragment chatFragment;
    public final int errorCode;

    public ConversationDeletedRunnable(ChatFragment chatFragment, int errorCode) {
        this.chatFragment = chatFragment;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        String message = "";
        String buttonText = "";
        // Only this code fills the texts. It also sets the current chat's u to 4 before any dialog
        // appears.
        if (errorCode == SalesIQConstants.Error.Codes.INVALID_CONVERSATION_ID.code) {
            message = chatFragment.getString(StringRes.mobilisten_conversation_deleted);
            buttonText = chatFragment.getString(StringRes.mobilisten_common_okay);
            chatFragment.currentChat.u = 4;
        }
        // The two emptiness checks act as the test that a known error code matched.
        if (!message.isEmpty() && !buttonText.isEmpty()) {
            // The keyboard is hidden only when rootView is set.
            if (chatFragment.rootView != null) {
                ChatUtils.hideKeyboard(chatFragment.rootView);
            }
            DialogInterface.OnClickListener finishOnClick = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    chatFragment.getActivity().finish();
                }
            };
            DialogInterface.OnDismissListener finishOnDismiss = new DialogInterface.OnDismissListener() {
                @Override
                public final void onDismiss(DialogInterface dialog) {
                    chatFragment.getActivity().finish();
                }
            };
            ThemedContext themedContext = new ThemedContext(chatFragment.getContext(), LiveChatState.Themes.alertDialog);
            AlertDialog.Builder builder = new AlertDialog.Builder(themedContext);
            View dialogView = chatFragment.getLayoutInflater().inflate(LayoutRes.siq_dialog_textview, null);
            builder.setView(dialogView);
            TextView textView = (TextView) dialogView.findViewById(ViewIds.siq_dialog_textview);
            // Link movement lets any links in the message text respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setTypeface(UiUtils.typeface);
            textView.setText(message);
            builder.setPositiveButton(buttonText, finishOnClick);
            AlertDialog dialog = builder.create();
            // Button colours are applied once the dialog shows, through the helper given the same
            // themed context.
            dialog.setOnShowListener(new ColorButtonsOnShowListener(dialog, themedContext));
            dialog.setOnDismissListener(finishOnDismiss);
            dialog.show();
        }
    }
}

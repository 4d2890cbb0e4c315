/*
 * Tints an AppCompat dialog's negative and positive buttons with the theme accent colour once the
 * dialog is shown. Until the dialog has been created, getButton has no buttons to return.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import app.articles.ThemeUtils;
import app.livechat.ColorRes;

public final class DialogButtonsColorListener implements DialogInterface.OnShowListener {
    public final ChatFragment chatFragment;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogButtonsColorListener(ChatFragment chatFragment, androidx.appcompat.app.AlertDialog dialog) {
        this.chatFragment = chatFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The accent is resolved from the fragment's context on each show, so it follows the
        // current theme.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.resolveThemeColor(chatFragment.getContext(), ColorRes.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.resolveThemeColor(chatFragment.getContext(), ColorRes.colorAccent));
    }
}

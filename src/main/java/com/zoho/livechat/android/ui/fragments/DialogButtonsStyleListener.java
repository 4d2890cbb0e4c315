/*
 * At show time, styles an AppCompat dialog's negative and positive buttons with the accent colour
 * from the fragment's context and the shared chat typeface.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

import app.articles.ThemeUtils;
import app.chat.UiUtils;
import app.livechat.ColorRes;

public final class DialogButtonsStyleListener implements DialogInterface.OnShowListener {
    public final ChatFragment chatFragment;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DialogButtonsStyleListener(ChatFragment chatFragment, androidx.appcompat.app.AlertDialog dialog) {
        this.chatFragment = chatFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Buttons are looked up inside onShow because getButton returns them only after the dialog
        // has been created.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ThemeUtils.resolveThemeColor(chatFragment.getContext(), ColorRes.colorAccent));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ThemeUtils.resolveThemeColor(chatFragment.getContext(), ColorRes.colorAccent));
        // The typeface is read from the shared static field on UiUtils at show time.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTypeface(UiUtils.typeface);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTypeface(UiUtils.typeface);
    }
}

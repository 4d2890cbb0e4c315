/*
 * Dialog button handler that only closes the dialog it is attached to, with no other effect.
 */
package com.zoho.livechat.android.ui.fragments;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Asks for confirmation before MainActivity's date is cleared: a click opens a custom alert
 * dialog, and the clearing work is handed to InitViewClearSyncAction, which runs from that dialog.
 */
package com.dordefen.menupilot;

import android.view.View;


import com.dordefen.MPUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ClearDateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearDateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MPUtils mPUtils = MPUtils.instance;
        // Title and message are localised through the shared view model, with the bundled string
        // resources as fallback; the final callback only returns Unit.
        MPUtils.INSTANCE.showCustomAlertDialog(mainActivity, mainActivity.getSharedDataViewModel().getLocalisedString("warning", mainActivity.getString(R.string.warning)), mainActivity.getSharedDataViewModel().getLocalisedString("clear_date_alert_message", mainActivity.getString(R.string.clear_date_alert_message)), "", new InitViewClearSyncAction(mainActivity), () -> kotlin.Unit.INSTANCE);
    }
}

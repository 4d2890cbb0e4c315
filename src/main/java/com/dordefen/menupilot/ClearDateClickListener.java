package com.dordefen.menupilot;

import android.view.View;

import androidx.appcompat.widget.q0_2;

import com.dordefen.MPUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks for confirmation before dates are cleared. The clearing itself runs only from the dialog's
 * confirm callback, never directly from this click.
 */
public final class ClearDateClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearDateClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        MainActivity.Companion companion = MainActivity.Companion;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        MPUtils mPUtils = MPUtils.instance;
        // Title and message are localised through the shared view model, with the string resources
        // as fallback text.
        MPUtils.showCustomAlertDialog(mainActivity, q0_2.b(mainActivity, R.string.warning, "getString(R.string.warning)", mainActivity.getSharedDataViewModel(), "warning"), q0_2.b(mainActivity, R.string.clear_date_alert_message, "getString(R.string.clear_date_alert_message)", mainActivity.getSharedDataViewModel(), "clear_date_alert_message"), "", new MainActivity$initView$1$1(mainActivity), MainActivity$initView$1$2.INSTANCE, 64);
    }
}

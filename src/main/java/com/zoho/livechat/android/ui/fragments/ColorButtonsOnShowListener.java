/*
 * Styles an AlertDialog once it is shown: both the negative and positive buttons get the theme's
 * colorPrimary as their text color, and the positive button drops all-caps. This happens on show
 * because AlertDialog.getButton returns null before the dialog is shown. The stored dialog is
 * used, not the parameter.
 */
package com.zoho.livechat.android.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import app.articles.ThemeUtils;
import app.livechat.ColorRes;

public final class ColorButtonsOnShowListener implements DialogInterface.OnShowListener {
	public final AlertDialog dialog;
	public final Context context;

	public ColorButtonsOnShowListener(AlertDialog dialog, Context context) {
		this.dialog = dialog;
		this.context = context;
	}

	@Override
	public void onShow (DialogInterface dialog) {
		this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ThemeUtils.resolveThemeColor(context, ColorRes.colorPrimary));
		TextView positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		positiveButton.setTextColor(ThemeUtils.resolveThemeColor(context, ColorRes.colorPrimary));
		positiveButton.setAllCaps(false);
	}

}

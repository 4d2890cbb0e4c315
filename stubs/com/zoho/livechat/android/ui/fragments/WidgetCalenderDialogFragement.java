/*
 * Stand-in for the embedded support-chat SDK's calendar card dialog (a date and a time to pick
 * within the card's limits), which the tree lacks (the SDK's own repository cannot be reached). Only
 * the members that the SDK's files in the build call are here. U() is the short name under which
 * those files call the fragment's requireContext().
 */
package com.zoho.livechat.android.ui.fragments;

import listeners.CalendarResultListener;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import chat.model.CardContent;

public class WidgetCalenderDialogFragement extends DialogFragment {
    public CardContent.CalendarInfo calendarInfo;
    /** Takes the picked date (the calendar card's listener). */
    public CalendarResultListener resultListener;
    public long selectedTimeMillis = System.currentTimeMillis();
    public Date selectedDate = new Date(selectedTimeMillis);
    public View dateLayout;
    public View timeLayout;
    public TextView dateText;
    public TextView timeText;

    public Context U() {
        return requireContext();
    }

    /** Shows the picked date, and the time it keeps. */
    public void updateDate() {
        dateText.setText(new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(selectedDate));
        updateTime();
    }

    /** Shows the picked time. */
    public void updateTime() {
        if (timeText != null) {
            timeText.setText(new SimpleDateFormat("hh:mm a", Locale.getDefault()).format(selectedDate));
        }
    }
}

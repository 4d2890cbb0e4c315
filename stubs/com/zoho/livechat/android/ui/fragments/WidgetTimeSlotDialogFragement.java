/*
 * Stand-in for the embedded support-chat SDK's time slot card dialog, which the tree lacks (the
 * SDK's own repository cannot be reached). Only the members that the SDK's files in the build call
 * are here: the card's listener that takes the picked slot.
 */
package com.zoho.livechat.android.ui.fragments;

import androidx.fragment.app.DialogFragment;

import listeners.CalendarResultListener;

public class WidgetTimeSlotDialogFragement extends DialogFragment {
    public CalendarResultListener resultListener;
}

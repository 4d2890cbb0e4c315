/*
 * On tap, passes the given time zone map to the fragment's listener, saves a map with
 * ChatUtils.saveTimeZone, then goes back from the activity.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.View;

import app.articles.ChatUtils;

import java.util.Map;

public final class TimeZoneSelectClickListener implements View.OnClickListener {
    public final WidgetTimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder listener;
    public final Map timeZoneMap;

    public TimeZoneSelectClickListener(WidgetTimeZoneFragment.TimeZoneAdapter.TimeZoneViewHolder listener, Map timeZoneMap) {
        this.listener = listener;
        this.timeZoneMap = timeZoneMap;
    }

    @Override
    public final void onClick(View v) {
        listener.adapter.fragment.timeZoneListener.onTimeZoneSelected(timeZoneMap);
        // The saved map is the view holder's own field, not the map handed to the listener above.
        ChatUtils.saveTimeZone(listener.timeZoneMap);
        listener.adapter.fragment.getActivity().onBackPressed();
    }
}

/*
 * Stand-in for the embedded support-chat SDK's time zone list (for a calendar card), which the tree
 * lacks (the SDK's own repository cannot be reached). Only the members that the SDK's files in the
 * build call are here: the list's rows show each zone's "name", and a tapped row is the visitor's
 * choice.
 */
package com.zoho.livechat.android.ui.fragments;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WidgetTimeZoneFragment extends Fragment {
    public TimeZoneAdapter adapter;
    public TimeZoneListener timeZoneListener;

    /** Hears the zone the visitor picked. */
    public interface TimeZoneListener {
        void onTimeZoneSelected(Map timeZone);
    }

    public static final class TimeZoneAdapter extends RecyclerView.Adapter<TimeZoneAdapter.TimeZoneViewHolder> {
        public final WidgetTimeZoneFragment fragment;
        public final List<Map> timeZones;
        /** The zones shown: all of them, or those a search kept. */
        public List<Map> shown;

        public TimeZoneAdapter(WidgetTimeZoneFragment fragment, List<Map> timeZones) {
            this.fragment = fragment;
            this.timeZones = timeZones;
            this.shown = new ArrayList<>(timeZones);
        }

        /** The search closed: every zone shows again. */
        public void f() {
            shown = new ArrayList<>(timeZones);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }

        @NonNull
        @Override
        public TimeZoneViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TimeZoneViewHolder(this, new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull TimeZoneViewHolder holder, int position) {
            holder.timeZoneMap = shown.get(position);
            ((TextView) holder.itemView).setText(String.valueOf(holder.timeZoneMap.get("name")));
            holder.itemView.setOnClickListener(new TimeZoneSelectClickListener(holder, holder.timeZoneMap));
        }

        public static final class TimeZoneViewHolder extends RecyclerView.ViewHolder {
            public final TimeZoneAdapter adapter;
            public Map timeZoneMap;

            public TimeZoneViewHolder(TimeZoneAdapter adapter, TextView row) {
                super(row);
                this.adapter = adapter;
            }
        }
    }
}

/*
 * Shows available time slots grouped by date, with each outer row holding a date title and an
 * inner four-column grid of slot buttons. onBindViewHolder builds a new SlotRowAdapter for the
 * row's date, and that adapter binds each slot and attaches a SlotClickListener. The single
 * selection is kept in selectedSlot on this outer adapter and shared by every row. The click
 * listener updates selectedSlot and calls notifyDataSetChanged here, so all rows redraw.
 */
package chat.messages;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livechat.ColorRes;
import app.livechat.LayoutRes;
import app.livechat.ViewIds;
import chat.model.TimeslotGroup;
import app.chat.UiUtils;
import app.articles.ChatUtils;
import app.articles.ThemeUtils;

import java.util.ArrayList;

import androidx.core.view.ViewCompat;

public final class TimeslotAdapter extends RecyclerView.Adapter {
    /**
     * An empty string means nothing is selected; otherwise it holds the "date label" string built
     * by the inner adapter and the click listener.
     */
    public String selectedSlot = "";
    public ArrayList<TimeslotGroup> timeslots;

    /**
     * The raw list is stored as the TimeslotGroup list without checks, and null gives zero items.
     */
    public TimeslotAdapter ( ArrayList items ) {
        this.timeslots = items;
    }

    @Override
    public final int getItemCount () {
        if ( timeslots == null ) {
            return 0;
        }
        return timeslots.size ();
    }

    @Override
    public final void onBindViewHolder ( @NonNull RecyclerView.ViewHolder viewHolder, int position ) {
        TimeslotHolder holder = (TimeslotHolder) viewHolder;
        TimeslotGroup tg = timeslots.get ( position );
        holder.titleView.setText ( tg.date );

        // A new inner adapter on every bind means a recycled row never shows another date's slots.
        SlotRowAdapter adapter = new SlotRowAdapter ( tg.date, tg.slots );
        // Reuses the layout manager that TimeslotHolder created once for this holder's own list.
        holder.slotList.setLayoutManager ( holder.slotLayoutManager );
        holder.slotList.setAdapter ( adapter );
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder ( @NonNull ViewGroup parent, int viewType ) {
        LayoutInflater inflater = LayoutInflater.from ( parent.getContext () );

        return new TimeslotHolder ( inflater.inflate ( LayoutRes.siq_item_timeslot, parent, false ) );
    }


    public final class SlotRowAdapter extends RecyclerView.Adapter {
        /**
         * Lets SlotClickListener reach selectedSlot and notifyDataSetChanged through the row.
         */
        public final TimeslotAdapter adapter = TimeslotAdapter.this;
        public String date;
        /**
         * Each item is turned into text with ChatUtils.getString when it is bound.
         */
        public ArrayList slots;

        public SlotRowAdapter ( String date, ArrayList items ) {
            this.date = date;
            this.slots = items;
        }

        @Override
        public final int getItemCount () {
            if ( slots == null ) {
                return 0;
            }
            return slots.size ();
        }

        @Override
        public final void onBindViewHolder ( @NonNull RecyclerView.ViewHolder h, int position ) {
            SlotHolder  holder      = (SlotHolder) h;
            String      sl          = ChatUtils.getString ( slots.get ( position ) );
            holder.slotText.setText ( sl );

            // Compared in the same "date label" format that the click listener stores.
            if ( selectedSlot.equals ( date + " " + sl ) ) {
                GradientDrawable gradientDrawable = createSelectedBackground ( holder.itemView.getContext () );
                ViewCompat.setBackground ( holder.slotParent, gradientDrawable );

                // Both branches set the background and text color, so a recycled slot holder never
                // keeps the other state.
                holder.slotText.setTextColor ( Color.WHITE );
            } else {
                GradientDrawable gradientDrawable = createDefaultBackground ();
                ViewCompat.setBackground ( holder.slotParent, gradientDrawable );

                holder.slotText.setTextColor ( holder.defaultTextColors );
            }
            // A new listener per bind captures this slot's label and holder.
            holder.slotView.setOnClickListener ( new SlotClickListener ( this, sl, holder ) );
        }

        /**
         * Builds an accent-filled rectangle with 4 dp corners for the selected slot.
         */
        public final GradientDrawable createSelectedBackground ( Context context ) {
            GradientDrawable drawable = new GradientDrawable ();
            drawable.setCornerRadius ( UiUtils.dpToPx ( 4.0f ) );
            drawable.setColor ( ThemeUtils.resolveThemeColor ( context, ColorRes.colorAccent ) );
            return drawable;
        }

        /**
         * Builds an outline-only rounded rectangle with a 1-pixel stroke and no fill for
         * unselected slots.
         */
        public final GradientDrawable createDefaultBackground () {
            GradientDrawable drawable = new GradientDrawable ();
            drawable.setCornerRadius ( UiUtils.dpToPx ( 4.0f ) );
            drawable.setStroke ( 1, Color.parseColor ( "#545454" ) );
            return drawable;
        }

        @Override
        @NonNull
        public final RecyclerView.ViewHolder onCreateViewHolder ( @NonNull ViewGroup parent, int viewType ) {
            LayoutInflater inflater = LayoutInflater.from ( parent.getContext () );

            return new SlotHolder ( inflater.inflate ( LayoutRes.siq_item_timeslot_times, parent, false ) );
        }


        public final class SlotHolder extends RecyclerView.ViewHolder {
            public LinearLayout   slotParent;
            public RelativeLayout slotView;
            public TextView       slotText;
            /**
             * Captured at creation, before any white text is applied, so unselected slots can
             * return to the layout's original colors.
             */
            private ColorStateList defaultTextColors;

            public SlotHolder ( View view ) {
                super ( view );

                slotParent = view.findViewById ( ViewIds.siq_timeslot_parent );
                slotView = view.findViewById ( ViewIds.siq_timeslot_view );
                slotText = view.findViewById ( ViewIds.siq_timeslot_text );
                slotText.setTypeface ( UiUtils.textTypeface );
                defaultTextColors = slotText.getTextColors ();
            }
        }
    }


    public final class TimeslotHolder extends RecyclerView.ViewHolder {
        public RecyclerView     slotList;
        public TextView         titleView;
        public GridLayoutManager slotLayoutManager;

        public TimeslotHolder ( View view ) {
            super ( view );
            titleView = view.findViewById ( ViewIds.siq_timeslot_title );
            titleView.setTypeface ( UiUtils.headerTypeface );
            slotList = view.findViewById ( ViewIds.siq_timeslot_slot_layout );
            // Lays out four slots per grid row.
            slotLayoutManager = new GridLayoutManager ( view.getContext (), 4 );
        }
    }
}

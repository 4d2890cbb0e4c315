/*
 * Toggles the selection of a time slot: tapping the selected slot clears the shared selection, and
 * tapping any other slot makes it the selection. The selection lives in the outer TimeslotAdapter
 * as a "date label" string, so at most one slot across all dates is selected at a time.
 */
package chat.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.view.ViewCompat;

public final class SlotClickListener implements View.OnClickListener {
    public final TimeslotAdapter.SlotRowAdapter row;
    public final String                         slotLabel;
    public final TimeslotAdapter.SlotRowAdapter.SlotHolder holder;

    public SlotClickListener ( TimeslotAdapter.SlotRowAdapter row, String slotLabel, TimeslotAdapter.SlotRowAdapter.SlotHolder holder ) {
        this.row = row;
        this.slotLabel = slotLabel;
        this.holder = holder;
    }

    @Override
    public final void onClick ( View view ) {
        // The key is the date, a space, then the label, so date "A" and label "B" give "A B".
        if ( row.adapter.selectedSlot.equals ( row.date + " " + slotLabel ) ) {
            row.adapter.selectedSlot = "";
            GradientDrawable gradientDrawable = row.createDefaultBackground ();
            ViewCompat.setBackground ( holder.slotParent, gradientDrawable );
        } else {
            row.adapter.selectedSlot = row.date + " " + slotLabel;
            GradientDrawable gradientDrawable = row.createSelectedBackground ( holder.itemView.getContext () );
            ViewCompat.setBackground ( holder.slotParent, gradientDrawable );
            holder.slotText.setTextColor ( Color.WHITE );
        }
        // Notifying the outer adapter rebuilds every date row, so the previously selected slot
        // elsewhere is redrawn as unselected with its default text color.
        row.adapter.notifyDataSetChanged();
    }
}

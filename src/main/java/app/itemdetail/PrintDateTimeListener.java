/*
 * Finishes the print-date step. It holds the year, month and day picked earlier, combines them
 * with the picked time into one timestamp, and asks the print fragment to redraw its label layout
 * for the current item at that moment.
 */
package app.itemdetail;

import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class PrintDateTimeListener implements TimePickerDialog.OnTimeSetListener {
    public final int year;
    public final int month;
    public final int day;
    public final ItemDetailPrintFragment fragment;

    public PrintDateTimeListener(int year, int month, int day, ItemDetailPrintFragment fragment) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.fragment = fragment;
    }

    @Override
   public final void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        int year = this.year;
        int month = this.month;
        int day = this.day;
        ItemDetailPrintFragment itemDetailPrintFragment = this.fragment;
        Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        calendar.set(2, month);
        calendar.set(5, day);
        // HOUR_OF_DAY is the 24-hour field, so hourOfDay goes in unchanged; the picked seconds are
        // not applied, so seconds and milliseconds keep the current clock values.
        calendar.set(11, hourOfDay);
        calendar.set(12, minute);
        new SimpleDateFormat("MM/dd/yy HH:mm:SS");
        Item value = itemDetailPrintFragment.getItemDetailViewModel().getItem().getValue();

        // If the view model holds no item yet, the picked date and time are dropped and nothing is
        // redrawn.
        if (value != null) {
            itemDetailPrintFragment.displayLayout(value, calendar.getTimeInMillis());
        }
    }
}

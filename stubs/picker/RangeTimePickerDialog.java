/*
 * Stand-in for the embedded support-chat SDK's time picker with limits (a calendar card's earliest
 * and latest time), which the tree lacks (the SDK's own repository cannot be reached). A time
 * turned outside the limits is put back to the nearest limit.
 */
package picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.TimePicker;

public final class RangeTimePickerDialog extends TimePickerDialog {
    public int minHour = -1;
    public int minMinute = -1;
    public int maxHour = 25;
    public int maxMinute = 25;

    public RangeTimePickerDialog(Context context, int themeRes, OnTimeSetListener listener, int hourOfDay, int minute) {
        super(context, themeRes, listener, hourOfDay, minute, false);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        super.onTimeChanged(view, hourOfDay, minute);
        int time = hourOfDay * 60 + minute;
        if (time < minHour * 60 + minMinute) {
            updateTime(minHour, minMinute);
        } else if (time > maxHour * 60 + maxMinute) {
            updateTime(maxHour, maxMinute);
        }
    }
}

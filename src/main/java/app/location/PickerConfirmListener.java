package app.location;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.MPUtils;

import od.g_2;

/**
 * Confirms a two-picker dialog, passing both values to the listener before dismissing.
 */
public final class PickerConfirmListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final boolean flag;
    public final NumberPicker firstPicker;
    public final MPUtils.TimeSetListener resultListener;
    public final NumberPicker secondPicker;

    public PickerConfirmListener(NumberPicker firstPicker, NumberPicker secondPicker, MPUtils.TimeSetListener resultListener, boolean flag, AlertDialog dialog) {
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        this.resultListener = resultListener;
        this.flag = flag;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        NumberPicker numberPicker1 = this.firstPicker;
        NumberPicker numberPicker2 = this.secondPicker;
        MPUtils.TimeSetListener resultListener = this.resultListener;
        boolean flag = this.flag;
        AlertDialog dialog = this.dialog;
        g_2.g(numberPicker1, "$numberPicker1");
        g_2.g(numberPicker2, "$numberPicker2");
        g_2.g(resultListener, "$mListener");
        g_2.g(dialog, "$customDialog");
        // Values are joined without padding: pickers at 9 and 5 give "9:5", not "09:05". The flag
        // passes through unchanged.
        resultListener.onTimeSet(flag, numberPicker1.getValue() + ":" + numberPicker2.getValue(), numberPicker1.getValue(), numberPicker2.getValue());
        dialog.dismiss();
    }
}

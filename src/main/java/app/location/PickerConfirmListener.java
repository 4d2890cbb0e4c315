/*
 * Confirms a two-picker choice. It reads both NumberPicker values and reports them to a
 * TimeSetListener, together with the stored flag and a joined string. It then dismisses the
 * dialog.
 */
package app.location;

import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;

import com.dordefen.MPUtils;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(numberPicker1, "$numberPicker1");
        Intrinsics.checkNotNullParameter(numberPicker2, "$numberPicker2");
        Intrinsics.checkNotNullParameter(resultListener, "$mListener");
        Intrinsics.checkNotNullParameter(dialog, "$customDialog");
        // The string is not zero-padded: values 9 and 5 give "9:5", and 12 and 30 give "12:30".
        // The raw ints are passed alongside it.
        resultListener.onTimeSet(flag, numberPicker1.getValue() + ":" + numberPicker2.getValue(), numberPicker1.getValue(), numberPicker2.getValue());
        // The dismiss follows the listener call, so an exception thrown by the listener leaves the
        // dialog open.
        dialog.dismiss();
    }
}

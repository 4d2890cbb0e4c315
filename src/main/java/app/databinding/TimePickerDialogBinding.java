package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Despite the names, btnOk is an ImageView and tvBatchname is a Button. The 0 passed to super
 * means no observable fields are tracked.
 */
public abstract class TimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final NumberPicker picker;

  @NonNull
  public final NumberPicker picker2;

  @NonNull
  public final Button tvBatchname;

  @NonNull
  public final TextView tvBatchname2;

  public TimePickerDialogBinding(Object _bindingComponent, View _root,
      ImageView btnOk, NumberPicker picker, NumberPicker picker2, Button tvBatchname,
      TextView tvBatchname2) {
    super(_bindingComponent, _root, 0);
    this.btnOk = btnOk;
    this.picker = picker;
    this.picker2 = picker2;
    this.tvBatchname = tvBatchname;
    this.tvBatchname2 = tvBatchname2;
  }
}

package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Despite the names, iconView is an ImageView and setTime is a Button. The 0 passed to super
 * means no observable fields are tracked.
 */
public abstract class TimePickerDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final NumberPicker npOne;

  @NonNull
  public final NumberPicker npTwo;

  @NonNull
  public final Button setTime;

  @NonNull
  public final TextView titleText;

  public TimePickerDialogBinding(Object _bindingComponent, View _root,
      ImageView iconView, NumberPicker npOne, NumberPicker npTwo, Button setTime,
      TextView titleText) {
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.npOne = npOne;
    this.npTwo = npTwo;
    this.setTime = setTime;
    this.titleText = titleText;
  }
}

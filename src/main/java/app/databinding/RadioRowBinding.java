/*
 * Holds references to a row layout's root ConstraintLayout, a header, a title and a radio button.
 * It stores them only: it has no binding logic and no lookup of its own.
 */
package app.databinding;

import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioRowBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout drawerHeader;

  @NonNull
  public final TextView title;

  @NonNull
  public final RadioButton optionSelector;

  /**
   * Assigns the four views as given. The caller must look them up from the inflated row.
   */
  public RadioRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout drawerHeader, @NonNull TextView title,
      @NonNull RadioButton optionSelector) {
    this.rootView = rootView;
    this.drawerHeader = drawerHeader;
    this.title = title;
    this.optionSelector = optionSelector;
  }
}

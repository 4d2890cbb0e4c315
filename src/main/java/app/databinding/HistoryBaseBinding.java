/*
 * Holds the views of a history screen with date range labels, action buttons, an empty-state text
 * and image, and a list, plus the view model that a concrete subclass binds. A subclass passes
 * every view in through the constructor and implements setViewModel to store the model and
 * schedule a rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class HistoryBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton resetButton;

  @NonNull
  public final AppCompatButton showButton;

  @NonNull
  public final AppCompatTextView noDataText;

  @NonNull
  public final AppCompatImageView noHistoryImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView dateTitleText;

  @NonNull
  public final TextView fromDateLabel;

  @NonNull
  public final AppCompatTextView fromDateText;

  @NonNull
  public final AppCompatTextView labelTitleText;

  @NonNull
  public final TextView toDateLabel;

  @NonNull
  public final AppCompatTextView toDateText;

  @NonNull
  public final AppCompatTextView userText;

  /**
   * Written by the subclass's setViewModel and read when bindings run. It is null until a model is
   * set.
   */
  public SharedDataViewModel viewModel;

  public HistoryBaseBinding(Object bindingComponent, View root, AppCompatButton resetButton, AppCompatButton showButton, AppCompatTextView noDataText, AppCompatImageView noHistoryImage, RecyclerView recyclerView, AppCompatTextView dateTitleText, TextView fromDateLabel, AppCompatTextView fromDateText, AppCompatTextView labelTitleText, TextView toDateLabel, AppCompatTextView toDateText, AppCompatTextView userText) {
      // Zero local fields means the base class observes no observable fields. This matches
      // subclasses whose onFieldChange always returns false.
      super(bindingComponent, root, 0);
      this.resetButton = resetButton;
      this.showButton = showButton;
      this.noDataText = noDataText;
      this.noHistoryImage = noHistoryImage;
      this.recyclerView = recyclerView;
      this.dateTitleText = dateTitleText;
      this.fromDateLabel = fromDateLabel;
      this.fromDateText = fromDateText;
      this.labelTitleText = labelTitleText;
      this.toDateLabel = toDateLabel;
      this.toDateText = toDateText;
      this.userText = userText;
  }

  public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);
}

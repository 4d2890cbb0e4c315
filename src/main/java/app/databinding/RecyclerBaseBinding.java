/*
 * Holds the views of a list screen — an icon, a placeholder container, a RecyclerView and an
 * empty-state message — and the view model a subclass binds through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout placeholder;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView emptyMessage;

  /**
   * Written by the subclass's setViewModel and null until then.
   */
  public SharedDataViewModel viewModel;

  public RecyclerBaseBinding(Object bindingComponent, View root, ImageView iconView, ConstraintLayout placeholder, RecyclerView recyclerList, TextView emptyMessage) {
      // Zero local fields, so no observable fields are tracked by this binding.
      super(bindingComponent, root, 0);
      this.iconView = iconView;
      this.placeholder = placeholder;
      this.recyclerList = recyclerList;
      this.emptyMessage = emptyMessage;
  }

  public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

  public static final int defaultFlags = 0;
}

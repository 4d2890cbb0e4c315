/*
 * Holds the views of a category entry card — an add button, the card, an input field, an image and
 * a title — together with the view model a subclass binds. The static inflate builds an instance
 * through the data-binding inflater, using the default binding component.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class ItemCategoryBaseBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonAdd;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatEditText inputCategory;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextView titleView;

  /**
   * Set by the concrete subclass's setViewModel. It is null until then.
   */
  public SharedDataViewModel viewModel;

  public ItemCategoryBaseBinding(Object bindingComponent, View root, MaterialButton buttonAdd, CardView cardView, AppCompatEditText inputCategory, AppCompatImageView imageView, TextView titleView) {
      // Zero local fields, so the base observes no observable fields.
      super(bindingComponent, root, 0);
      this.buttonAdd = buttonAdd;
      this.cardView = cardView;
      this.inputCategory = inputCategory;
      this.imageView = imageView;
      this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

  public static final int defaultFlags = 0;

    @NonNull
    public static ItemCategoryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates through inflateInternal, using DataBindingUtil's default component.
        // attachToRoot decides whether the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_admin_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Inflates the settings list row and collects its tick icon and four text labels. The two-argument
 * inflate looks up each required child in turn and fails with the missing id's resource name. The
 * three-argument form calls it and can then attach the row to the parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dordefen.menupilot.R;
import androidx.viewbinding.ViewBindings;

public final class ItemSettingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView tvDpi;

  @NonNull
  public final TextView tvLabeltype;

  @NonNull
  public final TextView tvLblName;

  @NonNull
  public final TextView tvPrinter;

  public ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView tick, @NonNull TextView tvDpi,
      @NonNull TextView tvLabeltype, @NonNull TextView tvLblName, @NonNull TextView tvPrinter) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.tick = tick;
    this.tvDpi = tvDpi;
    this.tvLabeltype = tvLabeltype;
    this.tvLblName = tvLblName;
    this.tvPrinter = tvPrinter;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // The row is inflated unattached; attaching is left to the three-argument overload.
    View rootView = inflater.inflate(R.layout.item_layout_setting, parent, false);
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that was missing,
    // and the code after the block turns that id into the exception message.
    missingId: {
      // The three separators are checked for presence but are not kept in the binding.
      id = R.id.sep1;
      View sep1 = ViewBindings.findChildViewById(rootView, id);
      if (sep1 == null) {
        break missingId;
      }

      id = R.id.sep2;
      View sep2 = ViewBindings.findChildViewById(rootView, id);
      if (sep2 == null) {
        break missingId;
      }

      id = R.id.sep3;
      View sep3 = ViewBindings.findChildViewById(rootView, id);
      if (sep3 == null) {
        break missingId;
      }

      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.tv_dpi;
      TextView tvDpi = ViewBindings.findChildViewById(rootView, id);
      if (tvDpi == null) {
        break missingId;
      }

      id = R.id.tv_labeltype;
      TextView tvLabeltype = ViewBindings.findChildViewById(rootView, id);
      if (tvLabeltype == null) {
        break missingId;
      }

      id = R.id.tv_lbl_name;
      TextView tvLblName = ViewBindings.findChildViewById(rootView, id);
      if (tvLblName == null) {
        break missingId;
      }

      id = R.id.tv_printer;
      TextView tvPrinter = ViewBindings.findChildViewById(rootView, id);
      if (tvPrinter == null) {
        break missingId;
      }

      // The root layout fills both rootView and rootLayout, so the two fields reference the same
      // view.
      return new ItemSettingBinding(rootLayout, rootLayout, tick, tvDpi,
          tvLabeltype, tvLblName, tvPrinter);
    }
    // This is reached only through a break. For example, if tv_dpi is absent, id equals
    // R.id.tv_dpi and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    ItemSettingBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since it is dereferenced here.
      parent.addView(binding.rootView);
    }
    return binding;
  }
}

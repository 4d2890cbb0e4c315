/*
 * Inflates a preparation-stage row and exposes its tick icon and name label. inflate fails fast
 * with the missing view's resource name, and the three-argument overload can attach the row to a
 * parent.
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

public final class PrepStageItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView tick;

  @NonNull
  public final TextView labelNameText;

  public PrepStageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView tick,
      @NonNull TextView tvLblName) {
    this.rootView = rootView;
    this.tick = tick;
    // The label found under R.id.tv_lbl_name is stored as labelNameText.
    this.labelNameText = tvLblName;
  }

  @NonNull
  public static PrepStageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.item_prep_stage, parent, false);
    int id;
    // A failed lookup breaks out with id still set to the missing id. For example, a row without
    // R.id.tick ends at the exception naming that id.
    missingId: {
      id = R.id.tick;
      ImageView tick = ViewBindings.findChildViewById(rootView, id);
      if (tick == null) {
        break missingId;
      }

      id = R.id.tv_lbl_name;
      TextView tvLblName = ViewBindings.findChildViewById(rootView, id);
      if (tvLblName == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new PrepStageItemBinding((ConstraintLayout) rootView, tick, tvLblName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepStageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PrepStageItemBinding binding = inflate(inflater, parent);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(binding.rootView);
    }
    return binding;
  }
}

/*
 * Plain view holder for an item-detail row. bind looks up the icon, name label and no-items label
 * under a ConstraintLayout root, and getRoot returns that root.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemDetailBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ico;

  @NonNull
  public final TextView tvLblName;

  @NonNull
  public final TextView tvNoItems;

  public ItemDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ico,
      @NonNull TextView tvLblName, @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.ico = ico;
    this.tvLblName = tvLblName;
    this.tvNoItems = tvNoItems;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailBinding bind(@NonNull View root) {
    // The root must be a ConstraintLayout or the cast throws. The findViewById results are passed
    // on unchecked, so a missing id yields a null field despite the annotation.
    return new ItemDetailBinding((ConstraintLayout) root, root.findViewById(R.id.ico),
        root.findViewById(R.id.tv_lbl_name), root.findViewById(R.id.tv_no_items));
  }
}

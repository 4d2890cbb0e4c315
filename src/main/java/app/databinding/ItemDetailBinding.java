package app.databinding;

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
}

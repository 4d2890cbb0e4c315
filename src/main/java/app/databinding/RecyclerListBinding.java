/*
 * Inflates the recycler_list layout and keeps its ConstraintLayout root and the RecyclerView
 * inside it. inflate can add the root to the parent before the lookup.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.View;
import android.view.LayoutInflater;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout root;

  public RecyclerListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The RecyclerView lookup is not checked, so a layout lacking recycler_view leaves the field
    // null. The root cast requires a ConstraintLayout.
    return new RecyclerListBinding((ConstraintLayout) root, root.findViewById(R.id.recycler_view));
  }
}

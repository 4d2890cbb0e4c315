/*
 * Plain holder for a RecyclerView under a ConstraintLayout root; only the list is kept, and the
 * root argument is not stored.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ListBinding {

    @NonNull public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public ListBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull androidx.recyclerview.widget.RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}

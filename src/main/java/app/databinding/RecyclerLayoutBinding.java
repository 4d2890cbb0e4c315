/*
 * Pairs a RecyclerView with a nested NoDataBinding for the same screen. Both come in already
 * built; the constructor stores the two and keeps no reference to parent.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("unchecked")
public final class RecyclerLayoutBinding {

    @NonNull
    public final NoDataBinding contentBinding;
    @NonNull public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(@NonNull ConstraintLayout parent, @NonNull NoDataBinding contentBinding, @NonNull RecyclerView recyclerView) {
        this.contentBinding = contentBinding;
        this.recyclerView = recyclerView;
    }

}

/*
 * Concrete binding for a list screen with a no-data include and a vertical RecyclerView. Two ids
 * map to array slots, and slot 0, the container, is found through its binding tag. The constructor
 * passes the wrapped no-data binding and the list to ListScreenBinding. Afterwards it tags the
 * root with itself and schedules one rebind, and executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;


public final class TrainingListBinding extends ListScreenBinding {

    @Nullable
    public static final SparseIntArray viewIds;
    /**
     * -1 keeps hasPendingBindings true until the first executeBindings resets the flag to 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.no_data_layout, 1);
        viewIds.put(R.id.rvVertical_training, 2);
    }

    public TrainingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 comes from the container's binding tag, and 1 and 2 come from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    // Views are mapped once and shared between the superclass and this constructor.
    private TrainingListBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 1 is wrapped by NoDataBinding.bind only when present. If the layout lacks
        // no_data_layout, null goes to the superclass instead.
        super(bindingComponent, root,
                objects[1] != null
                        ? NoDataBinding.bind((View) objects[1])
                        : null,
                (RecyclerView) objects[2]);
        ConstraintLayout trainingListContainer = (ConstraintLayout) objects[0];

        // Slot 0 must exist or this throws. Clearing the tag drops the marker the library used to
        // locate it.
        trainingListContainer.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending for hasPendingBindings. Here 2 has the same
            // effect as 1 does in the other bindings: executeBindings will run and reset the flag
            // to 0.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {}

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

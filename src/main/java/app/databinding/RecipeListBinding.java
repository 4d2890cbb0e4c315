/*
 * Concrete binding for a layout with an included no-data view and a RecyclerView. The constructor
 * maps three slots, binds the included layout when it is present, clears the root's tag, registers
 * the binding on the view and marks it dirty. No data is bound, so executeBindings only clears
 * dirtyFlags.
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

import com.dordefen.menupilot.common.SharedDataViewModel;


public final class RecipeListBinding extends EmptyListBinding {

    /**
     * Starts at -1 so a pass is reported pending before the first executeBindings.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dordefen.menupilot.R.id.no_data_layout, 1);
        viewIdIndex.put(com.dordefen.menupilot.R.id.rv_recipe, 2);
    }

    public RecipeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: 0 is the ConstraintLayout root, 1 the included layout and 2 the
        // RecyclerView.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdIndex));
    }

    private RecipeListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The included layout is wrapped by NoDataBinding.bind only when slot 1 was found;
        // otherwise null is passed to the superclass.
        super(bindingComponent, view, bindings[1] != null ? NoDataBinding.bind((View) bindings[1]) : null, (RecyclerView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // The layout binds no data, so a pass only clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as pending; executeBindings reads no particular bit.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel questionnaireViewModel) {
    }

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

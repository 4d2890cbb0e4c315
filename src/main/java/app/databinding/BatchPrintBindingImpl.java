/*
 * Binds the batch-print screen's action button label and empty-state text to a
 * SharedDataViewModel. Dirty bits are set under the lock: bit 1 by setViewModel and bit 2 by
 * invalidateAll. Each setter then calls requestRebind so that executeBindings runs. That pass
 * takes and clears the bits, resolves both strings when a view model is present, and writes them
 * to the views in one step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class BatchPrintBindingImpl extends BatchPrintBaseBinding {

    /**
     * Slots 3 and 4 are found by ID; the button, text and root in slots 0 to 2 are found by
     * binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.no_data, 3);
        sViewsWithIds.put(R.id.rv_batchPrint, 4);
    }

    public long dirtyFlags = -1L;

    public BatchPrintBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots are requested, indices 0 to 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private BatchPrintBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , bindings[3] != null ? NoDataBinding.bind((View) bindings[3]) : null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );

        // Clears the binding tags on the three tag-located views once they are captured; the root
        // then gets the dataBinding tag that points back to this object.
        this.actionButton.setTag(null);
        this.rootLayout.setTag(null);
        this.emptyText.setTag(null);
        View rootView = view;
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the bits in one locked step keeps a bit set by a concurrent
        // setViewModel for the following pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String resolvedStrActionButton = null;
        String resolvedHintEmptyText = null;

        SharedDataViewModel vm = this.viewModel;

        boolean hasVm = vm != null;

        // Either bit triggers the update. With flags 2 after construction and no view model, both
        // the button label and the empty text are set to null.
        if ((dirtyFlags & 3L) != 0) {
            if (hasVm) {
                resolvedHintEmptyText = ResourceHintUtils.resolveHint(emptyText, R.string.batch_print, vm, "batch_print");
                // The view model gets the key "new_batch" and, as its second argument, the bundled
                // new_batch resource string.
                resolvedStrActionButton = vm.getLocalisedString("new_batch", actionButton.getResources().getString(R.string.new_batch));
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(actionButton, resolvedStrActionButton);
            TextViewBindingAdapter.setText(emptyText, resolvedHintEmptyText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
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

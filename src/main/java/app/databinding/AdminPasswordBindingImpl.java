/*
 * Binds an admin-password card to a SharedDataViewModel by filling the title text and the input's
 * hint with strings resolved through the view model. Setters and invalidateAll record dirty bits
 * under the object's lock and then call requestRebind, which leads the data binding library to run
 * executeBindings. That pass takes and clears the bits, resolves the strings only when a view
 * model is set, and writes them to the views. Bit 1 marks a view-model change and bit 2 a full
 * invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AdminPasswordBindingImpl extends ItemCategoryBaseBinding {

    /**
     * Maps layout IDs to slots in the array that mapBindings builds; slots 0 to 2 are not listed
     * because those views are found by their binding tags instead.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnOk, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }

    /**
     * Starts with every bit set, so the object reports pending bindings until the constructor's
     * invalidateAll narrows it to 2.
     */
    public long dirtyFlags = -1L;

    public AdminPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Requests a five-slot array (indices 0 to 4); for example, btnOk lands in slot 3 and is
        // cast to MaterialButton below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private AdminPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );

        // Clears the tags that were used to locate these views; the dataBinding tag set on the
        // root next lets DataBindingUtil.getBinding return this object from the view.
        this.cardView.setTag(null);
        this.inputCategory.setTag(null);
        this.titleView.setTag(null);
        View rootView = view;
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and zeroing the bits in one locked step means a setViewModel call that lands
        // after the copy keeps its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String resolvedHintNameInput = null;
        String resolvedTitleText = null;

        SharedDataViewModel vm = this.viewModel;

        boolean hasVm = vm != null;

        // Mask 3 covers both bits. Right after construction the flags are 2, and 2 & 3 = 2, so the
        // views are written even with no view model, which sets null text and a null hint.
        if ((dirtyFlags & 3L) != 0) {
            if (hasVm) {
                resolvedTitleText = ResourceHintUtils.resolveHint(titleView, R.string.admin_password, vm, "admin_password");
                resolvedHintNameInput = ResourceHintUtils.resolveHint(inputCategory, R.string.enter_admin_pswd, vm, "enter_admin_password");
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            inputCategory.setHint(resolvedHintNameInput);
            TextViewBindingAdapter.setText(titleView, resolvedTitleText);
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

/*
 * Binds a list screen's empty-state message to a SharedDataViewModel. setViewModel sets bit 1 and
 * invalidateAll sets bit 2, each under the lock and followed by requestRebind. executeBindings
 * then takes the bits, resolves the message through ResourceHintUtils when a view model is
 * present, and writes it to emptyMessage.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AnnouncementBindingImpl extends RecyclerBaseBinding {

    /**
     * Views in slots 3 and 4 are found by ID through this table; slots 0 to 2 are found by binding
     * tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.rv_batchPrint, 4);
    }

    public long dirtyFlags = -1L;

    public AnnouncementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots are requested, indices 0 to 4, matching the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private AnnouncementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );
        // Slot 2 holds an included layout; it is passed to NoDataBinding.bind only when
        // mapBindings found a view for it.
        if (bindings[2] != null) {
            NoDataBinding.bind((View) bindings[2]);
        }

        this.placeholder.setTag(null);
        this.emptyMessage.setTag(null);
        View rootView = view;
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are read and reset together under the lock, so a concurrent setViewModel is not
        // overwritten by the reset.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        SharedDataViewModel vm = this.viewModel;

        String resolvedHintEmptyText = null;

        boolean hasVm = vm != null;

        // For example, after setViewModel(vm) the flags are 1, and 1 & 3 = 1, so the
        // "announcement_notifications" text is resolved; with a null model the message is set to
        // null.
        if ((dirtyFlags & 3L) != 0) {
            if (hasVm) {
                resolvedHintEmptyText = ResourceHintUtils.resolveHint(emptyMessage, R.string.announcement_notifications, vm, "announcement_notifications");
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(emptyMessage, resolvedHintEmptyText);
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

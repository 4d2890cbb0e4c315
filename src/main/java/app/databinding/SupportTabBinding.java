/*
 * Binds the support card: a label whose text comes from the shared view model, a close icon, and
 * an included tab layout wrapped by SupportTabsBinding. mapBindings fills five slots: the root
 * layout in 0, the label in 1, the card in 2, the tab layout in 3 and the close icon in 4.
 * invalidateAll sets bit 2 and setViewModel adds bit 1, and executeBindings rewrites the label
 * when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SupportTabBinding extends SupportTabBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Only the tab layout and close icon are looked up by id. The label and card, in slots 1
        // and 2, are found by mapBindings from their layout tags, which the constructor then
        // clears.
        viewIndexById.put(R.id.layout_tab_common, 3);
        viewIndexById.put(R.id.close_dialog, 4);
    }

    public long dirtyFlags = -1;

    public SupportTabBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, SupportTabBinding.viewIndexById));
    }

    private SupportTabBinding(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        // The tab layout is wrapped by SupportTabsBinding.bind only when it was found; otherwise
        // null is passed.
        super(bindingComponent, view, (CardView)bindings[2], (AppCompatImageView)bindings[4], (bindings[3] != null ? SupportTabsBinding.bind((android.view.View) bindings[3]) : null),
                (TextView)bindings[1]);
        this.cardRoot.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.supportLabel.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Sets bit 2 so the label is filled on the first pass even with no view model.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String support_labelResource = null;
        String support_labelResourceFromViewModel = null;
        SharedDataViewModel vm = this.viewModel;
        // Mask 3 matches bit 1 or bit 2. For example, after setViewModel on a clean binding the
        // flags are 1, and 1 & 3 = 1, so the label is resolved again.
        if ((flags & 3L) != 0L) {
            if (vm != null) {
                support_labelResourceFromViewModel = ResourceHintUtils.resolveHint(this.supportLabel, R.string.nav_support, vm, "nav_support" );
            }
            // With a null view model the label text is set to null.
            support_labelResource = support_labelResourceFromViewModel;
        }
        if ((flags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.supportLabel, support_labelResource);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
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

/*
 * Binds the print-configuration screen's switch label and reset button label to a
 * SharedDataViewModel. It does this through PrinterSettingsBaseBinding, which exposes only the
 * switch, the printer list and the button. Dirty bits are set under the lock: bit 1 by
 * setViewModel and bit 2 by invalidateAll. Each setter is followed by requestRebind, which leads
 * to executeBindings. That pass takes the bits, resolves both labels when a view model is present,
 * and writes them.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class LayoutMappingBindingImpl extends PrinterSettingsBaseBinding {

    /**
     * The guidelines and the view in slots 3, 4 and 6 are mapped by ID but are not handed to the
     * base class; only printer_rv in slot 5 becomes itemList.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start, 3);
        sViewsWithIds.put(R.id.guideline_end, 4);
        sViewsWithIds.put(R.id.printer_rv, 5);
        sViewsWithIds.put(R.id.view, 6);
    }

    public long dirtyFlags = -1L;

    public LayoutMappingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots are requested, indices 0 to 6, to cover the highest ID slot, 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, sViewsWithIds));
    }

    private LayoutMappingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base class takes the switch from slot 1, the list from slot 5 and the button from
        // slot 2, in that order.
        super(bindingComponent, view
                , (androidx.appcompat.widget.SwitchCompat) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (androidx.appcompat.widget.AppCompatButton) bindings[2]
        );

        this.switchView.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.actionButton.setTag(null);
        View rootView = view;
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the bits together under the lock keeps a bit from a concurrent
        // setViewModel for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String resolvedStrSwitchView = null;
        String resolvedStrActionButton = null;

        SharedDataViewModel vm = this.viewModel;

        boolean hasVm = vm != null;

        // For example, after setViewModel(vm) the flags are 1, and 1 & 3 = 1, so both labels are
        // re-resolved; with a null model both are set to null.
        if ((dirtyFlags & 3L) != 0) {
            if (hasVm) {
                // Each key is paired with its bundled resource string, which is passed as the
                // second argument to getLocalisedString.
                resolvedStrSwitchView = vm.getLocalisedString("emergency_unlock_title", switchView.getResources().getString(R.string.emergency_unlock_title));
                resolvedStrActionButton = vm.getLocalisedString("reset_layout_mapping", actionButton.getResources().getString(R.string.reset_layout_mapping));
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(switchView, resolvedStrSwitchView);
            TextViewBindingAdapter.setText(actionButton, resolvedStrActionButton);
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

/*
 * Binds the print utility layout and fills its button text, two hints and two labels from the
 * shared view model. The constructor maps eleven view slots and passes them to the superclass,
 * then requests a first rebind. setViewModel and invalidateAll only set dirty bits and request a
 * rebind. executeBindings later takes those bits under the lock, resolves the strings, and writes
 * them to the views on a single pass. The ids in viewIdMap cover only views with no expressions.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds localised strings from the shared view model onto the button, the two input hints and the
 * two labels. The view fields themselves come from FragmentUtilityPrintBinding.
 */
public final class PrinterBinding extends FragmentUtilityPrintBinding {

    // bit 0: view model changed, bit 1: full rebind requested
    public long dirtyFlags;

    public PrinterBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Slots 1 to 5 have no entry in viewIdMap, so mapBindings fills them from the views'
        // binding tags. Slots 6 to 10 come from ids, and slot 0 is the root.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdMap));
    }

    private PrinterBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, (Button) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatEditText) bindings[2],
                (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[3],
                (RelativeLayout) bindings[8],
                (View) bindings[10],
                (TextView) bindings[7],
                (AppCompatTextView) bindings[9],
                (TextView) bindings[1]);
        // Starts with every bit set; invalidateAll below replaces it with 2.
        this.dirtyFlags = -1L;

        // The views driven by expressions have their tags cleared once mapping has read them.
        this.createButton.setTag(null);
        this.editText.setTag(null);
        this.descriptionInput.setTag(null);
        this.titleText.setTag(null);
        RelativeLayout parent = (RelativeLayout) bindings[0];
        parent.setTag(null);
        this.labelText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change made while the views
            // update sets fresh bits and causes another pass instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        final SharedDataViewModel vm = this.viewModel;
        // The mask covers both bits. For example, 1 from setViewModel gives 1 & 3 = 1, 2 from
        // invalidateAll gives 2, and both rebind; 0 skips all view writes.
        boolean bone = (dirty & 3L) != 0L;

        String hintLabel = null;
        String hintInfo = null;
        String quantity = null;
        String printNow = null;
        String hintSelect = null;

        // With a null model the five strings stay null but the view writes below still run, so
        // text and hints are set to null.
        if (bone && vm != null) {
            hintLabel = ResourceHintUtils.resolveHint(this.labelText, R.string.utility_header, vm, "utility_header");
            hintInfo = ResourceHintUtils.resolveHint(this.titleText, R.string.utility_select_printer, vm, "utility_select_printer");
            quantity = ResourceHintUtils.resolveHint(this.editText, R.string.utility_hint, vm, "utility_hint");
            // The key print_now is looked up with the app's print_now resource string passed as
            // the second argument.
            printNow = vm.getLocalisedString("print_now", createButton.getResources().getString(R.string.print_now));
            hintSelect = ResourceHintUtils.resolveHint(this.descriptionInput, R.string.select_printer, vm, "utility_select_printer");
        }

        // All five views are written together, so a change to either bit refreshes every text and
        // hint.
        if (bone) {
            TextViewBindingAdapter.setText(this.createButton, printNow);
            this.editText.setHint(quantity);
            this.descriptionInput.setHint(hintSelect);
            TextViewBindingAdapter.setText(this.titleText, hintInfo);
            TextViewBindingAdapter.setText(this.labelText, hintLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (this.dirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites any pending bit 0 instead of adding to it. Bit 1 still passes the
            // mask, so the next pass rebinds everything.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        // The field is written before the dirty bit, so executeBindings, which reads the model
        // after taking the flags, sees the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // notifyChange tells any callbacks registered on this binding that its properties changed,
        // before the rebind is requested.
        notifyChange();
        requestRebind();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // These are slots 6 to 10 of the constructor's array; the expression views in slots 1 to 5
        // are found by tag instead.
        final SparseIntArray map = viewIdMap;
        map.put(R.id.close_dialog, 6);
        map.put(R.id.tv_counter, 7);
        map.put(R.id.lay_selectprinter, 8);
        map.put(R.id.tv_printerstatus, 9);
        map.put(R.id.printer_selector, 10);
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

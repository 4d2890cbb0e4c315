/*
 * Binds the barcode dialog layout to a binding object that carries no data: a card holding a close
 * control, a label, a barcode field, and submit and scan buttons. The public constructor asks
 * mapBindings to collect six views into slots using the id table. The private constructor then
 * hands slot 0 to the card base, tags the root with this binding and marks it dirty. Because the
 * layout has no variables, executeBindings only clears the dirty flag, so hasPendingBindings turns
 * false after the next rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;


public final class BarcodeDialogBinding extends CardBindingBase {
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Slot numbers start at 1 because slot 0 holds the card root. These five views are
        // located, but only the card is kept in a field.
        viewIndexById.put(R.id.close_dialog, 1);
        viewIndexById.put(R.id.tv_label_enter, 2);
        viewIndexById.put(R.id.edit_barcode, 3);
        viewIndexById.put(R.id.btn_submit, 4);
        viewIndexById.put(R.id.btn_scan, 5);
    }

    public long dirtyFlags = -1;

    public BarcodeDialogBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, BarcodeDialogBinding.viewIndexById));
    }

    private BarcodeDialogBinding(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        super(bindingComponent, view, (CardView)bindings[0]);
        this.cardRoot.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding,this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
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
            dirtyFlags = 1;
        }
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

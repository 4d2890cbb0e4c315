/*
 * Binds a layout with a title, two number pickers, a set_time button and an image to a binding
 * that has no variables. mapBindings collects six slots using the id table, with the
 * ConstraintLayout root in slot 0. The private constructor passes slots 5, 2, 3, 4 and 1 to the
 * parent constructor in the order it takes them, casting each only when present. With nothing
 * bound, executeBindings merely clears the dirty flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;


public final class NumberPickerBinding extends TimePickerDialogBinding {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Slot numbers here must match the bindings indexes read in the private constructor. For
        // example, np_two maps to 3, which becomes the second NumberPicker argument.
        viewIndexById.put(R.id.title, 1);
        viewIndexById.put(R.id.np_one, 2);
        viewIndexById.put(R.id.np_two, 3);
        viewIndexById.put(R.id.set_time, 4);
        viewIndexById.put(R.id.imageView2, 5);
    }

    public long dirtyFlags = -1;

    public NumberPickerBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, NumberPickerBinding.viewIndexById));
    }

    private NumberPickerBinding(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        super(bindingComponent, view, bindings[5] != null ? (ImageView)bindings[5] : null,
                bindings[2] != null ? (NumberPicker)bindings[2] : null,
                bindings[3] != null ? (NumberPicker)bindings[3] : null,
                bindings[4] != null ? (Button)bindings[4] : null,
                bindings[1] != null ? (TextView)bindings[1] : null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the data binding utilities can recover it from the
        // view.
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

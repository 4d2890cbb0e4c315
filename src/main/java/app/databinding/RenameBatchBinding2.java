/*
 * Binds the rename batch card to a binding that has no variables; the card holds a title, current
 * and new name fields, two labels, a save button and an icon. mapBindings fills eight slots from
 * the id table, with slot 0 being the card. The private constructor passes the slots to the base
 * in the base's own parameter order. executeBindings only clears the dirty flag, so
 * hasPendingBindings is true from invalidateAll until the next rebind runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;


public final class RenameBatchBinding2 extends RenameBatchBindingBase {
    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Each id's number is the slot read in the constructor. For example, btnSave maps to 6,
        // which becomes saveButton, and currentBatchName maps to 2, which becomes
        // currentBatchInput.
        viewIndexById.put(R.id.tv_renameBatch, 1);
        viewIndexById.put(R.id.currentBatchName, 2);
        viewIndexById.put(R.id.textView22, 3);
        viewIndexById.put(R.id.textView24, 4);
        viewIndexById.put(R.id.newBatchName, 5);
        viewIndexById.put(R.id.btnSave, 6);
        viewIndexById.put(R.id.imageView2, 7);
    }

    public long dirtyFlags = -1;

    public RenameBatchBinding2(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, RenameBatchBinding2.viewIndexById));
    }

    private RenameBatchBinding2(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        // textView22 and textView24, in slots 3 and 4, become batchNameLabel and newBatchLabel.
        super(bindingComponent, view, (AppCompatButton)bindings[6], (CardView)bindings[0], (AppCompatEditText)bindings[2], (ImageView)bindings[7],
                (AppCompatEditText)bindings[5], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1]);
        this.cardRoot.setTag(null);
        // Tags the root so the binding can be looked up from it later.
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

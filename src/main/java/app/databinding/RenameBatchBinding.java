/*
 * Binds the rename dialog layout to the eight typed view fields of RenameDialogBaseBinding. The
 * layout has no binding expressions: the constructor maps the views, registers the binding on the
 * root and requests a rebind, and each rebind only clears the pending state. The dirty flags are
 * the only state, and every access to them holds this object's monitor.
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

public final class RenameBatchBinding extends RenameDialogBaseBinding {

    /**
     * Nonzero while a rebind is pending; after construction only invalidateAll sets it, to 1.
     */
    public long dirtyFlags;

    public RenameBatchBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Asks for eight slots: slot 0 is the root card, and slots 1 to 7 are found by the ids in
        // viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null, viewIdMap));
    }

    /**
     * The casts rely on the slot order in viewIdMap. For example, slot 6 must hold the save button
     * and slot 7 the close image.
     */
    private RenameBatchBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, (AppCompatButton) bindings[6],
                (CardView) bindings[0],
                (AppCompatEditText) bindings[2],
                (ImageView) bindings[7],
                (AppCompatEditText) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[1]);
        // All bits are set until invalidateAll, called last, narrows the value to 1.
        this.dirtyFlags = -1L;

        // Clears the root card's tag after mapping; the root view then takes the binding itself
        // under the dataBinding key.
        this.cardRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole rebind; hasPendingBindings then
            // returns false.
            this.dirtyFlags = 0L;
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
            // Replaces any earlier value, so repeated calls still leave exactly 1 pending until
            // the next rebind.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // The indices here must match the cast order in the constructor; changing one without the
        // other puts the wrong view in a field or throws ClassCastException.
        final SparseIntArray map = viewIdMap;
        map.put(R.id.tv_renameBatch, 1);
        map.put(R.id.currentBatchName, 2);
        map.put(R.id.tv_category_title, 3);
        map.put(R.id.tv_item_title, 4);
        map.put(R.id.newBatchName, 5);
        map.put(R.id.btnSave, 6);
        map.put(R.id.iv_close, 7);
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

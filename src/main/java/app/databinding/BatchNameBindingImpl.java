/*
 * Concrete binding for the batch-name card, which has no bound expressions. It maps the five views
 * into BatchNameBaseBinding, and its executeBindings only clears the dirty flag. invalidateAll
 * sets a single bit, so hasPendingBindings is true from construction until the first
 * executeBindings pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;


public final class BatchNameBindingImpl extends BatchNameBaseBinding {

    /**
     * All four non-root views are found by ID through this table; slot 0 is the root card.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_batchname, 1);
        sViewsWithIds.put(R.id.editTextBatchName, 2);
        sViewsWithIds.put(R.id.btnOk, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }

    public long dirtyFlags = -1L;

    public BatchNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots are needed: the root card at 0 plus the four IDs mapped to 1 through 4.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    private BatchNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view
                , (androidx.appcompat.widget.AppCompatButton) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
        );

        // Only the root card is cleared here, because it is the only one of these views found
        // through a binding tag rather than an ID.
        this.cardContainer.setTag(null);
        View rootView = view;
        rootView.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // No view is written, since the layout binds no expressions; clearing the flag is the
        // whole pass.
        synchronized (this) {
            this.dirtyFlags = 0;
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
            dirtyFlags = 1L;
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

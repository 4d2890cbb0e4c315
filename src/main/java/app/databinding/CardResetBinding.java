/*
 * Binds an inflated card layout holding a title, a subtitle, a reset button and an image to the
 * typed view fields of its parent binding. The layout has no binding expressions, so a rebind only
 * clears the pending state. The constructor maps the views into a five-slot array and passes them
 * to the superclass. It then registers itself on the root view and requests a first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;

public final class CardResetBinding extends ItemCardBinding {

    /**
     * Nonzero while a rebind is pending; invalidateAll sets only bit 0. It is read and written
     * under this object's monitor.
     */
    public long dirtyFlags;

    public CardResetBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // Fills five slots: slot 0 is the root card, and slots 1 to 4 are found by the ids listed
        // in viewIdMap.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdMap));
    }

    private CardResetBinding(@Nullable DataBindingComponent component, @NonNull View root, Object[] bindings) {
        super(component, root, (Button) bindings[3],
                (CardView) bindings[0],
                (ImageView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1]);
        // Starts with every bit set; invalidateAll at the end of the constructor narrows it to 1.
        this.dirtyFlags = -1L;

        this.cardView.setTag(null);
        // Storing the binding under the dataBinding tag lets a later lookup by this root view find
        // this instance.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a rebind only clears the flags, and
            // hasPendingBindings then reports false.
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Nullable
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Each value is the index in the constructor's bindings array; slot 0 is the root, so it
        // has no entry here.
        final SparseIntArray map = viewIdMap;
        map.put(R.id.tv_title, 1);
        map.put(R.id.tv_subtitle, 2);
        map.put(R.id.btn_reset, 3);
        map.put(R.id.imageView2, 4);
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

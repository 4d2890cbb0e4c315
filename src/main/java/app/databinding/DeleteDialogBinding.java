/*
 * Binds a dialog layout's seven views (a root card, two animations, a button, a close image and
 * two texts) to AnimatedDialogBinding without binding any data. The constructor maps the views,
 * clears the card's tag, registers the binding on its root and marks it dirty. executeBindings
 * then only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;


public final class DeleteDialogBinding extends AnimatedDialogBinding {


    /**
     * Starts at -1 so hasPendingBindings reports work before the first pass. Any nonzero value
     * means a pass is pending.
     */
    public long dirtyFlags = -1L;

    @Nullable
    public static final SparseIntArray viewIdIndex;

    static {
        viewIdIndex = new SparseIntArray();
        viewIdIndex.put(com.dordefen.menupilot.R.id.tv_batchname, 1);
        viewIdIndex.put(com.dordefen.menupilot.R.id.textView29, 2);
        viewIdIndex.put(com.dordefen.menupilot.R.id.iv_close, 3);
        viewIdIndex.put(com.dordefen.menupilot.R.id.animationView, 4);
        viewIdIndex.put(com.dordefen.menupilot.R.id.animationDelete, 5);
        viewIdIndex.put(com.dordefen.menupilot.R.id.btnOk, 6);
    }

    public DeleteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Seven slots: slot 0 is the card root, and the six ids in viewIdIndex fill slots 1 to 6.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, viewIdIndex));
    }

    private DeleteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view, Object[] bindings) {
        // The order follows AnimatedDialogBinding's constructor: slot 5 is animationDelete, 4 is
        // animationView, 6 is the button, 0 is the card, 3 is the close image, 2 is the subtitle
        // and 1 is the name text.
        super(bindingComponent, view,
                (LottieAnimationView)bindings[5], (LottieAnimationView)bindings[4], (AppCompatButton)bindings[6], (CardView) bindings[0], (ImageView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);

        this.dialogCard.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Nothing in this layout takes bound data, so a pass just clears the pending flag.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }


    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value is enough here, because executeBindings checks no particular bit.
            dirtyFlags = 0x1;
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

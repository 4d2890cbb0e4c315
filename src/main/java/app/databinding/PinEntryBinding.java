/*
 * Binds the PIN entry card: a label, a PIN field, a confirm field, a submit button and a close
 * icon, with texts resolved through the shared view model. inflate builds the
 * fragment_settings_confirm_pin layout, and the constructors map six views into slots and hand
 * them to the base in its order. Rebinds are driven by dirtyFlags: invalidateAll sets 2 and
 * setViewModel adds 1. When either bit is set, executeBindings computes four strings from the view
 * model and writes them as two hints and two texts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PinEntryBinding extends PinEntryBindingBase {

    @Nullable
    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        // Only the close icon is found by id. The other views are found through the tags the
        // layout gives to views with binding expressions, which the constructor clears afterwards.
        viewIndexById.put(R.id.close_btn, 5);
    }

    public long dirtyFlags = -1;

    @NonNull
    public static PinEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_confirm_pin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public PinEntryBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, PinEntryBinding.viewIndexById));
    }

    private PinEntryBinding(DataBindingComponent bindingComponent,
            View view,
            Object [] bindings) {
        // Slots 2 and 3 reach the base in swapped order: slot 3 becomes confirmPinInput and slot 2
        // becomes pinInput. Slot 5 is the close icon, 4 the button and 1 the label.
        super(bindingComponent, view, (CardView)bindings[0], (ImageView)bindings[5], (AppCompatEditText)bindings[3], (AppCompatEditText)bindings[2],
                (MaterialButton)bindings[4], (TextView)bindings[1]);
        // Clears the lookup tags on the tagged views. The close icon is skipped because it was
        // found by id, not by tag.
        this.cardRoot.setTag(null);
        this.confirmPinInput.setTag(null);
        this.pinInput.setTag(null);
        this.submitButton.setTag(null);
        this.enterPinLabel.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding,this);
        // Sets bit 2 so the first pass resolves every string even before a view model is given;
        // with none, all four are written as null.
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String settings_confirm_pinResource = null;
        String settings_confirm_pinResourceFromViewModel = null;
        String settings_enter_pinResource = null;
        String settings_enter_pinResourceFromViewModel = null;
        String settings_pinResource = null;
        String settings_pinResourceFromViewModel = null;
        String settings_submitResource = null;
        String settings_submitResourceFromViewModel = null;
        SharedDataViewModel vm = this.viewModel;
        // Mask 3 covers bit 1 from setViewModel and bit 2 from invalidateAll. For example, flags 2
        // gives 2 & 3 = 2, so all strings are recomputed.
        if ((flags & 3L) != 0L) {
            if (vm != null) {
                settings_confirm_pinResourceFromViewModel = ResourceHintUtils.resolveHint(confirmPinInput, R.string.settings_confirm_pin, vm, "settings_confirm_pin" );
                settings_enter_pinResourceFromViewModel = ResourceHintUtils.resolveHint(this.enterPinLabel, R.string.settings_enter_pin, vm, "settings_enter_pin" );
                settings_pinResourceFromViewModel = ResourceHintUtils.resolveHint(this.pinInput, R.string.settings_pin, vm, "settings_pin" );
                // Unlike the other three, the submit text goes straight to the view model with its
                // key and the resource string read from the button's resources.
                settings_submitResourceFromViewModel = vm.getLocalisedString("settings_submit",this.submitButton.getResources().getString(R.string.settings_submit));
            }
            // These copies run even when vm is null, so each target stays null and the views below
            // are cleared rather than left unchanged.
            settings_confirm_pinResource = settings_confirm_pinResourceFromViewModel;
            settings_enter_pinResource = settings_enter_pinResourceFromViewModel;
            settings_pinResource = settings_pinResourceFromViewModel;
            settings_submitResource = settings_submitResourceFromViewModel;
        }
        if ((flags & 3L) != 0L) {
            this.confirmPinInput.setHint(settings_confirm_pinResource);
            this.pinInput.setHint(settings_pinResource);
            TextViewBindingAdapter.setText(this.submitButton, settings_submitResource);
            TextViewBindingAdapter.setText(this.enterPinLabel, settings_enter_pinResource);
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
            // The OR keeps a pending bit 2 from invalidateAll, so that refresh is not lost.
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

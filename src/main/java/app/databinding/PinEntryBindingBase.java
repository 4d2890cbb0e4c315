/*
 * Declares the views of the PIN entry card and its view model as public fields, the views set once
 * by the constructor, so callers reach them without lookups. setViewModel is abstract so the
 * concrete binding can flag a rebind when the model is replaced.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class PinEntryBindingBase extends ViewDataBinding {
    public static final int bindingIndex = 0;
    /**
     * Read by the concrete binding's executeBindings to resolve the hints and texts; it is null
     * until setViewModel is called.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final AppCompatEditText confirmPinInput;
    @NonNull
    public final AppCompatEditText pinInput;
    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final TextView enterPinLabel;

    public PinEntryBindingBase(Object bindingComponent, View root,
                                  CardView cardRoot, ImageView closeButton,
                                  AppCompatEditText confirmPinInput, AppCompatEditText pinInput,
                                  MaterialButton submitButton, TextView enterPinLabel) {
        // Zero observed fields: this layout reacts only to setViewModel, not to observable values.
        super(bindingComponent, root, 0);
        this.cardRoot = cardRoot;
        this.closeButton = closeButton;
        this.confirmPinInput = confirmPinInput;
        this.pinInput = pinInput;
        this.submitButton = submitButton;
        this.enterPinLabel = enterPinLabel;
    }

    // Abstract method to be overridden in the generated class
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);
}

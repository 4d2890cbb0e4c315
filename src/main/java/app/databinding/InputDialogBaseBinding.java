/*
 * Serves as the abstract holder for an input dialog with a title, an edit field and cancel and
 * confirm buttons. Subclasses find the views and implement setViewModel(). inflate() uses
 * fragment_admin_pass_config through ViewDataBinding.inflateInternal with the default component,
 * so the object returned is the subclass registered for that layout.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class InputDialogBaseBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final AppCompatEditText inputField;
    @NonNull
    public final TextView titleView;

    public SharedDataViewModel viewModel;

    public InputDialogBaseBinding(Object bindingComponent, View root, TextView titleView, AppCompatEditText inputField, Button cancelButton, Button confirmButton) {
        super(bindingComponent, root, 0);
        this.titleView = titleView;
        this.inputField = inputField;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    /**
     * Implementations are expected to store the model in viewModel and request a rebind.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel ViewModel);

    @NonNull
    public static InputDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged; with false, the view takes root's layout
        // params but is not added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_admin_pass_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares what the history list binding exposes: the view model, the included list binding and
 * the title view. inflate builds the fragment_history layout through the data binding runtime with
 * the default component. setViewModel is left abstract so the concrete binding can mark its flags
 * when the model changes.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class HistoryListBindingBase extends ViewDataBinding {
    public static final int bindingIndex = 0;
    /**
     * Written by setViewModel and read by executeBindings; a null value clears the title.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final HistoryBaseBinding includedBinding;
    @NonNull
    public final TextView titleView;

    public HistoryListBindingBase(Object bindingComponent, View root,
                                     HistoryBaseBinding includedBinding, TextView titleView) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }

    // Abstract method to be overridden in the generated class
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static HistoryListBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

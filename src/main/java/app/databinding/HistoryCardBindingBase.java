/*
 * Declares the fields of the history detail binding (the view model, the included details binding
 * and the title view), which the concrete binding fills and rebinds. inflate builds the
 * fragment_history_details layout through the data binding runtime using the default component.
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

public abstract class HistoryCardBindingBase extends ViewDataBinding {
    public static final int bindingIndex = 0;
    /**
     * Set by setViewModel in the concrete binding and read on each executeBindings pass; it stays
     * null until then.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final HistoryDetailBaseBinding includedBinding;
    @NonNull
    public final TextView titleView;

    public HistoryCardBindingBase(Object bindingComponent, View root,
                                     HistoryDetailBaseBinding includedBinding, TextView titleView) {
        super(bindingComponent, root, 1);
        this.includedBinding = includedBinding;
        this.titleView = titleView;
    }

    // Abstract method to be overridden in the generated class
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static HistoryCardBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal is generic, so the binding the runtime creates for this layout is
        // returned as this base type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_history_details, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

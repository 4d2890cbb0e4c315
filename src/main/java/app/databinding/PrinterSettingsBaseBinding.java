/*
 * Abstract binding for the fragment_print_config screen. It holds a switch, a RecyclerView and a
 * button, together with a nullable SharedDataViewModel. The static inflate method creates the
 * concrete binding through the data binding library, and LayoutMappingBindingImpl implements
 * setViewModel to store the model and schedule a rebind.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class PrinterSettingsBaseBinding extends ViewDataBinding {

    public static final int sDefaultFlag;

    /**
     * Nullable; LayoutMappingBindingImpl leaves both labels null while it is unset.
     */
    @Nullable
    public SharedDataViewModel viewModel;

    @NonNull public final SwitchCompat switchView;
    /**
     * Filled from the printer_rv view by LayoutMappingBindingImpl.
     */
    @NonNull public final RecyclerView itemList;
    @NonNull public final AppCompatButton actionButton;

    public PrinterSettingsBaseBinding(Object bindingComponent, View view, SwitchCompat switchView, RecyclerView itemList, AppCompatButton actionButton) {
        super(bindingComponent, view, 0);
        this.switchView = switchView;
        this.itemList = itemList;
        this.actionButton = actionButton;
    }

    static {
        sDefaultFlag = 0;
    }

    public abstract void setViewModel(@Nullable final SharedDataViewModel viewModel);

    /**
     * Inflates fragment_print_config with the default DataBindingComponent; the library's mapping
     * for that layout chooses the concrete binding returned.
     */
    @NonNull
    public static PrinterSettingsBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_print_config, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the support card's views, its included tab binding and the view model as public fields;
 * the views and tab binding are filled once by the concrete binding's constructor. inflate builds
 * the fragment_support layout through the data binding runtime with the default component and
 * returns it as this base type. setViewModel is abstract so the concrete binding can flag a
 * rebind.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class SupportTabBindingBase extends ViewDataBinding {
    public static final int bindingIndex = 0;
    /**
     * Null until setViewModel is called; the concrete binding reads it when it rebinds the label.
     */
    public SharedDataViewModel viewModel;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final AppCompatImageView closeButton;
    @NonNull
    public final SupportTabsBinding commonTabIncluded;
    @NonNull
    public final TextView supportLabel;

    public SupportTabBindingBase(Object bindingComponent, View root,
                                    CardView cardRoot, AppCompatImageView closeButton,
                                    SupportTabsBinding commonTabIncluded, TextView supportLabel) {
        // Zero observed fields: the label changes only through setViewModel.
        super(bindingComponent, root, 0);
        this.cardRoot = cardRoot;
        this.closeButton = closeButton;
        this.commonTabIncluded = commonTabIncluded;
        this.supportLabel = supportLabel;
    }

    // Abstract method to be overridden in the generated class
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static SupportTabBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_support, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

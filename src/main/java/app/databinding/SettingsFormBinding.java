/*
 * Abstract data binding base for a settings form layout. It keeps typed references to two text
 * input layouts, three included rows bound as ItemImageNameBinding, an icon, five check boxes, a
 * save button, six labels and three dropdowns, plus a public viewModel field. Subclasses supply
 * setViewModel, and inflate inflates fragment_display_settings through the data binding library.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SettingsFormBinding extends ViewDataBinding {
    /**
     * Passed to the ViewDataBinding constructor as the count of local observable fields. Zero
     * means none are tracked.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * Public and not final, so a caller can assign it directly; doing so sets no dirty bits and
     * schedules no rebind.
     */
    public SharedDataViewModel viewModel;

    @NonNull
    public final TextInputLayout nameInputLayout;
    @NonNull
    public final TextInputLayout valueInputLayout;

    /**
     * These rows are bindings of included layouts, not plain views, so their child views are
     * reached through these objects.
     */
    @NonNull
    public final ItemImageNameBinding rowOne;
    @NonNull
    public final ItemImageNameBinding rowTwo;
    @NonNull
    public final ItemImageNameBinding rowThree;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final MaterialCheckBox checkOne;
    @NonNull
    public final MaterialCheckBox checkTwo;
    @NonNull
    public final MaterialCheckBox checkThree;
    @NonNull
    public final MaterialCheckBox checkFour;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final MaterialCheckBox checkFive;

    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final TextView labelThree;
    @NonNull
    public final TextView labelFour;
    @NonNull
    public final TextView labelFive;
    @NonNull
    public final TextView labelSix;

    @NonNull
    public final AutoCompleteTextView dropdownOne;
    @NonNull
    public final AutoCompleteTextView dropdownTwo;
    @NonNull
    public final AutoCompleteTextView dropdownThree;

    /**
     * Arguments are stored by position. The check boxes arrive as the first four, then the save
     * button, then the fifth. Since the five check boxes, six labels and three dropdowns each
     * share a type, a misordered subclass call still compiles.
     */
    public SettingsFormBinding(Object o, View root, TextInputLayout nameInputLayout, TextInputLayout valueInputLayout, ItemImageNameBinding rowOne, ItemImageNameBinding rowTwo, ItemImageNameBinding rowThree, ImageView iconView,
                               MaterialCheckBox checkBox1, MaterialCheckBox checkBox2, MaterialCheckBox checkBox3, MaterialCheckBox checkBox4, MaterialButton saveButton, MaterialCheckBox checkBox5, TextView labelOne,
                               TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive, TextView labelSix, AutoCompleteTextView dropdownOne, AutoCompleteTextView dropdownTwo, AutoCompleteTextView dropdownThree) {

        // LOCAL_FIELD_COUNT of zero tells ViewDataBinding that no observable fields are
        // registered.
        super(o, root, LOCAL_FIELD_COUNT);

        this.nameInputLayout = nameInputLayout;
        this.valueInputLayout = valueInputLayout;

        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;

        this.iconView = iconView;

        this.checkOne = checkBox1;
        this.checkTwo = checkBox2;
        this.checkThree = checkBox3;
        this.checkFour = checkBox4;
        this.saveButton = saveButton;
        this.checkFive = checkBox5;

        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;

        this.dropdownOne = dropdownOne;
        this.dropdownTwo = dropdownTwo;
        this.dropdownThree = dropdownThree;
    }

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates fragment_display_settings and returns the binding mapped to it.
        // attachToRoot decides whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_display_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the abstract data-binding holder for the utility print dialog. A concrete subclass
 * receives the ten mapped views from fragment_utility_print, passes them to this constructor and
 * implements setViewModel. The shared view model sits in a public field, so subclass and caller
 * use one reference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

/**
 * Base for the utility print dialog: a free-text field with its counter, the printer selector and its status, the close icon and the print button.
 */
public abstract class FragmentUtilityPrintBinding extends ViewDataBinding {
    @NonNull
    public final Button createButton;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatTextView descriptionInput;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final RelativeLayout rootLayout;
    /**
     * divider is typed as a plain View, so only generic View calls apply to it.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final TextView labelText;

    /**
     * Set through the subclass setViewModel.
     */
    public SharedDataViewModel viewModel;

    /**
     * Passes a local field count of 0 to ViewDataBinding, so no observable fields are watched.
     * Views are stored in parameter order, which must match the subclass's call because several
     * parameters share a type.
     */
    public FragmentUtilityPrintBinding(Object bindingComponent, View root, Button createButton, AppCompatImageView iconImage, AppCompatEditText editText, AppCompatTextView descriptionInput, AppCompatTextView titleText, RelativeLayout rootLayout, View divider, TextView hintText, AppCompatTextView subtitleText, TextView labelText) {
        super(bindingComponent, root, 0);
        this.createButton = createButton;
        this.iconImage = iconImage;
        this.editText = editText;
        this.descriptionInput = descriptionInput;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.hintText = hintText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
    }

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    /**
     * Inflates fragment_utility_print through inflateInternal with the default binding component,
     * so any component set through DataBindingUtil applies. The concrete subclass instance is
     * returned under this base type.
     */
    @NonNull
    public static FragmentUtilityPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_utility_print, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

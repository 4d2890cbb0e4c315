/*
 * Serves as the abstract holder for a dialog with a message, an image, a divider and two buttons.
 * Concrete subclasses find the views, pass them to the constructor and implement setViewModel().
 * inflate() goes through ViewDataBinding.inflateInternal with layout_add_item_category, so it
 * returns whichever subclass the data-binding mapper registers for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class DialogBaseBinding extends ViewDataBinding {
    public static final int FLAG_NONE = 0;

    @NonNull
    public final AppCompatButton leftButton;
    @NonNull
    public final AppCompatButton rightButton;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final ConstraintLayout layoutRoot;

    /**
     * Set by the subclass in setViewModel() and read once at the start of each of its binding
     * passes.
     */
    public SharedDataViewModel viewModel;

    /**
     * Whether the add-item and add-category buttons show; null hides them.
     */
    public Boolean addItemEnabled;
    public Boolean addCategoryEnabled;

    /**
     * Passes zero observed fields to ViewDataBinding; every view reference must already be found
     * by the subclass.
     */
    public DialogBaseBinding(Object bindingComponent, View root, ConstraintLayout layoutRoot, View dividerView, ImageView imageView, AppCompatButton leftButton, AppCompatButton rightButton, TextView messageView) {
        super(bindingComponent, root, 0);
        this.layoutRoot = layoutRoot;
        this.dividerView = dividerView;
        this.imageView = imageView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.messageView = messageView;
    }

    /**
     * Implementations store the model in viewModel, set their dirty bit and request a rebind, as
     * ConfirmDialogBinding does.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel ViewModel);

    @NonNull
    public static DialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged; with false, the view takes root's layout
        // params but is not added to root.
        return ViewDataBinding.inflateInternal(inflater, com.dordefen.menupilot.R.layout.layout_add_item_category, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

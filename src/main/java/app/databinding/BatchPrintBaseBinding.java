/*
 * Abstract binding for the fragment_batch_print screen. It holds an action button, an included
 * empty-state layout, the root layout, a list and an empty-state text, together with a nullable
 * SharedDataViewModel. The static inflate method creates the concrete binding through the data
 * binding library, and subclasses implement setViewModel to store the model and schedule a rebind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class BatchPrintBaseBinding extends ViewDataBinding {

    public static final int sDefaultFlag;

    /**
     * May be null; BatchPrintBindingImpl reads it in executeBindings and leaves both texts null
     * when it is missing.
     */
    @Nullable
    public SharedDataViewModel viewModel;

    @NonNull public final MaterialButton actionButton;
    /**
     * This is a binding for an included layout, not a view.
     */
    @NonNull public final NoDataBinding toolbar;
    @NonNull public final ConstraintLayout rootLayout;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView emptyText;

    public BatchPrintBaseBinding(Object bindingComponent, View view, MaterialButton actionButton, NoDataBinding toolbar, ConstraintLayout rootLayout, RecyclerView recyclerView, TextView emptyText) {
        super(bindingComponent, view, 0);
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    static {
        sDefaultFlag = 0;
    }

    public abstract void setViewModel(@Nullable final SharedDataViewModel viewModel);

    /**
     * Inflates fragment_batch_print with the default DataBindingComponent; the data binding
     * library's mapping for that layout decides which concrete binding is returned, and
     * attachToRoot decides whether the view is added to root.
     */
    @NonNull
    public static BatchPrintBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_batch_print, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

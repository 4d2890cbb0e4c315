/*
 * Base binding for a layout that holds an included no-data view and a RecyclerView. inflate
 * creates the concrete binding through the data binding library, and subclasses supply
 * setViewModel.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class EmptyListBinding extends ViewDataBinding {

    /**
     * Count of local observable fields. Zero means no field changes are tracked.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    @NonNull
    public final NoDataBinding includedBinding;

    @NonNull
    public final RecyclerView recyclerView;

    public EmptyListBinding(Object localFieldCount, View rootView, NoDataBinding noDataLayout, RecyclerView rvEmptyList) {
        super(localFieldCount, rootView, 0);
        this.includedBinding = noDataLayout;
        this.recyclerView = rvEmptyList;
    }

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the fragment_recipe layout and returns the binding the data
        // binding library maps to it. attachToRoot decides whether the view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_recipe, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the data binding for R.layout.fragment_training, exposing a RecyclerView and a nested
 * NoDataBinding as fields; a subclass supplies them and implements setViewModel. inflate inflates
 * that layout with the default binding component and returns the result as this type.
 * LOCAL_FIELD_COUNT of 0 means no observable local fields are tracked.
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

public abstract class ListScreenBinding extends ViewDataBinding {
    @NonNull
    public final NoDataBinding includedToolbar;
    @NonNull
    public final RecyclerView recyclerView;

    public ListScreenBinding(Object _bindingComponent, View root, NoDataBinding includedToolbar, RecyclerView recyclerView) {
        super(_bindingComponent, root, LOCAL_FIELD_COUNT);
        this.includedToolbar = includedToolbar;
        this.recyclerView = recyclerView;

    }

    public static final int LOCAL_FIELD_COUNT = 0;

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_training, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

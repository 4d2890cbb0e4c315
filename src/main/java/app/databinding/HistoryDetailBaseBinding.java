/*
 * Serves as the abstract holder for a history detail screen's title, icon, list and two labels.
 * The subclass finds the views and passes them in, and it must implement setViewModel() to feed
 * localised strings to the labels.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class HistoryDetailBaseBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final TextView labelPrimary;
    @NonNull
    public final TextView labelSecondary;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Assigned by the subclass's setViewModel() and read by its binding pass.
     */
    public SharedDataViewModel viewModel;

    public HistoryDetailBaseBinding(Object bindingComponent, View root, AppCompatTextView titleText, AppCompatImageView iconImage, RecyclerView recyclerView, TextView labelPrimary, TextView labelSecondary) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.recyclerView = recyclerView;
        this.labelPrimary = labelPrimary;
        this.labelSecondary = labelSecondary;
    }

    /**
     * HistoryDetailBinding stores the model and schedules a pass that localises labelPrimary.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel ViewModel);
}

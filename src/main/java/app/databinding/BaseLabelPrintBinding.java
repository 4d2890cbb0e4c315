/*
 * Declares the abstract data-binding holder for one print-history detail row. A concrete subclass
 * maps the inflated item_history_detail_list views into the twenty final fields and implements
 * setViewModel. Callers create it through inflate and then set a SharedDataViewModel. The
 * viewModel field is public, so subclass and caller share one reference to it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

/**
 * Base for one print-history detail row: the record's values and their localised captions.
 */
public abstract class BaseLabelPrintBinding extends ViewDataBinding {
    @NonNull
    public final TextView discardDateTime;
    @NonNull
    public final TextView discardMessage;
    @NonNull
    public final TextView historyManagerText;
    @NonNull
    public final TextView printCount;
    @NonNull
    public final TextView historyUserText;
    @NonNull
    public final TextView printedLabelName;
    @NonNull
    public final TextView labelCountText;
    @NonNull
    public final TextView printLayoutType;
    /**
     * headerText is the only field that is not a TextView; it is a ConstraintLayout container, so
     * text cannot be set on it directly.
     */
    @NonNull
    public final ConstraintLayout headerText;
    @NonNull
    public final TextView labelNameText;
    @NonNull
    public final TextView managerName;
    @NonNull
    public final TextView preppedDateTime;
    @NonNull
    public final TextView preppedMessage;
    @NonNull
    public final TextView labelTypeText;
    @NonNull
    public final TextView printType;
    @NonNull
    public final TextView printTypeText;
    @NonNull
    public final TextView storeNoText;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView storeNumberText;
    @NonNull
    public final TextView recordIdText;

    /**
     * Set through the subclass setViewModel.
     */
    public SharedDataViewModel viewModel;

    /**
     * Passes a local field count of 0 to ViewDataBinding, so no observable fields are tracked,
     * then stores each view exactly as passed. All but one parameter are TextViews, so a subclass
     * that swaps two arguments still compiles and silently puts views in the wrong fields.
     */
    public BaseLabelPrintBinding(Object bindingComponent, View root, TextView discardDateTime, TextView discardMessage, TextView historyManagerText, TextView printCount, TextView historyUserText, TextView printedLabelName, TextView labelCountText, TextView printLayoutType, ConstraintLayout headerText, TextView labelNameText, TextView managerName, TextView preppedDateTime, TextView preppedMessage, TextView labelTypeText, TextView printType, TextView printTypeText, TextView storeNoText, TextView itemName, TextView storeNumberText, TextView recordIdText) {
        super(bindingComponent, root, 0);
        this.discardDateTime = discardDateTime;
        this.discardMessage = discardMessage;
        this.historyManagerText = historyManagerText;
        this.printCount = printCount;
        this.historyUserText = historyUserText;
        this.printedLabelName = printedLabelName;
        this.labelCountText = labelCountText;
        this.printLayoutType = printLayoutType;
        this.headerText = headerText;
        this.labelNameText = labelNameText;
        this.managerName = managerName;
        this.preppedDateTime = preppedDateTime;
        this.preppedMessage = preppedMessage;
        this.labelTypeText = labelTypeText;
        this.printType = printType;
        this.printTypeText = printTypeText;
        this.storeNoText = storeNoText;
        this.itemName = itemName;
        this.storeNumberText = storeNumberText;
        this.recordIdText = recordIdText;
    }

    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    /**
     * Inflates item_history_detail_list with the default binding component. inflateInternal
     * returns the concrete subclass generated for that layout, typed here as this abstract base.
     * As with LayoutInflater, root must be non-null when attachToRoot is true.
     */
    @NonNull
    public static BaseLabelPrintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_detail_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

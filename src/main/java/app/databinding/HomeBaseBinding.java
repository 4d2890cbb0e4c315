/*
 * Abstract binding for the fragment_batch_print_detail_new screen. It holds the screen's buttons,
 * Layer groups, print-mode and connection radio buttons, item list, text views and an included
 * empty-state binding, together with a nullable SharedDataViewModel. All view fields are final and
 * are set once in the constructor. The static inflate method creates the concrete binding through
 * the data binding library, and subclasses implement setViewModel.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dordefen.menupilot.common.SharedDataViewModel;

public abstract class HomeBaseBinding extends ViewDataBinding {

    public static final int sDefaultFlag;

    /**
     * Nullable; any code that reads it must handle the case where no view model has been set.
     */
    @Nullable
    public SharedDataViewModel viewModel;

    @NonNull public final Button button;
    @NonNull public final AppCompatImageView ivBack;
    @NonNull public final CardView cardContainer;
    @NonNull public final AppCompatImageView avatarImage;
    @NonNull public final AppCompatImageView ivRename;
    /**
     * These four are ConstraintLayout Layer helpers that group other views, not plain buttons.
     */
    @NonNull public final Layer btnAddItem;
    @NonNull public final Layer btnChangePrintType;
    @NonNull public final Layer btnEdit;
    @NonNull public final Layer btnDeleteBatch;
    /**
     * This is a binding for an included layout rather than a view, so its views are reached
     * through this object.
     */
    @NonNull public final NoDataBinding layoutEmpty;
    /**
     * Typed only as View, so no widget-specific methods are available on it without a cast.
     */
    @NonNull public final View printerSelector;
    /**
     * Four radio buttons: two named for connection types and two named for print modes.
     */
    @NonNull public final RadioButton rbBluetooth;
    @NonNull public final RadioButton rbUsb;
    @NonNull public final RadioButton rbParcel;
    @NonNull public final RadioButton rbNormal;
    @NonNull public final RecyclerView rvBatchItems;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final TextView tvBatchName;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final TextView tvSelectedCount;
    @NonNull public final AppCompatTextView tvPrinterStatus;
    @NonNull public final AppCompatTextView tvRename;
    @NonNull public final AppCompatTextView tvPrinterName;
    @NonNull public final ImageView ivLocallyAdded;
    @NonNull public final TextView tvLocallyAdded;
    @NonNull public final AppCompatTextView tvTotalItems;

    /**
     * The parameters end with tvTotalItems, ivLocallyAdded, tvLocallyAdded, which differs from the
     * field order above, so callers must follow this signature and not the declarations.
     */
    public HomeBaseBinding(Object bindingComponent, View view, Button button, AppCompatImageView ivBack, CardView cardContainer, AppCompatImageView avatarImage, AppCompatImageView ivRename, Layer btnAddItem, Layer btnChangePrintType, Layer btnEdit, Layer btnDeleteBatch, NoDataBinding layoutEmpty, View printerSelector, RadioButton rbBluetooth, RadioButton rbUsb, RadioButton rbParcel, RadioButton rbNormal, RecyclerView rvBatchItems, AppCompatTextView titleText, AppCompatTextView subtitleText, TextView tvBatchName, AppCompatTextView valueText, AppCompatTextView labelText, TextView tvSelectedCount, AppCompatTextView tvPrinterStatus, AppCompatTextView tvRename, AppCompatTextView tvPrinterName, AppCompatTextView tvTotalItems, ImageView ivLocallyAdded, TextView tvLocallyAdded) {
        // Zero local observable fields are tracked by ViewDataBinding for this layout.
        super(bindingComponent, view, 0);
        this.button = button;
        this.ivBack = ivBack;
        this.cardContainer = cardContainer;
        this.avatarImage = avatarImage;
        this.ivRename = ivRename;
        this.btnAddItem = btnAddItem;
        this.btnChangePrintType = btnChangePrintType;
        this.btnEdit = btnEdit;
        this.btnDeleteBatch = btnDeleteBatch;
        this.layoutEmpty = layoutEmpty;
        this.printerSelector = printerSelector;
        this.rbBluetooth = rbBluetooth;
        this.rbUsb = rbUsb;
        this.rbParcel = rbParcel;
        this.rbNormal = rbNormal;
        this.rvBatchItems = rvBatchItems;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.tvBatchName = tvBatchName;
        this.valueText = valueText;
        this.labelText = labelText;
        this.tvSelectedCount = tvSelectedCount;
        this.tvPrinterStatus = tvPrinterStatus;
        this.tvRename = tvRename;
        this.tvPrinterName = tvPrinterName;
        this.tvTotalItems = tvTotalItems;
        this.ivLocallyAdded = ivLocallyAdded;
        this.tvLocallyAdded = tvLocallyAdded;
    }

    static {
        sDefaultFlag = 0;
    }

    public abstract void setViewModel(@Nullable final SharedDataViewModel viewModel);

    /**
     * Inflates fragment_batch_print_detail_new with the default DataBindingComponent; the
     * library's mapping for that layout chooses the concrete binding, and attachToRoot decides
     * whether the view is added to root.
     */
    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_batch_print_detail_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

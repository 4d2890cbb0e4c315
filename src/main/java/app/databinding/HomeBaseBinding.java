package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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

/**
 * Base for the home layout binding; it holds over two dozen final views plus a mutable view model.
 */
public abstract class HomeBaseBinding extends ViewDataBinding {

    public static final int sDefaultFlag;

    /**
     * Nullable and reassignable; setViewModel is the declared way to change it.
     */
    @Nullable
    public SharedDataViewModel viewModel;

    @NonNull public final Button saveButton;
    @NonNull public final AppCompatImageView backIcon;
    @NonNull public final CardView cardContainer;
    @NonNull public final AppCompatImageView avatarImage;
    @NonNull public final AppCompatImageView logoImage;
    @NonNull public final Layer groupLayerA;
    @NonNull public final Layer groupLayerB;
    @NonNull public final Layer groupLayerC;
    @NonNull public final Layer groupLayerD;
    /**
     * A binding object for an included layout, not a view.
     */
    @NonNull public final NoDataBinding toolbar;
    @NonNull public final View divider;
    @NonNull public final RadioButton radioOne;
    @NonNull public final RadioButton radioTwo;
    @NonNull public final RadioButton radioThree;
    @NonNull public final RadioButton radioFour;
    @NonNull public final RecyclerView itemList;
    @NonNull public final AppCompatTextView titleText;
    @NonNull public final AppCompatTextView subtitleText;
    @NonNull public final TextView hintText;
    @NonNull public final AppCompatTextView valueText;
    @NonNull public final AppCompatTextView labelText;
    @NonNull public final TextView statusText;
    @NonNull public final AppCompatTextView footerText;
    @NonNull public final AppCompatTextView captionText;
    /**
     * The only editable field in this binding.
     */
    @NonNull public final AppCompatEditText inputEdit;
    @NonNull public final AppCompatTextView footerNote;

    /**
     * Views are stored in argument order. Four Layers, four RadioButtons and many
     * AppCompatTextViews share types, so swapping two of them compiles and binds the wrong view;
     * keep the order in step with what the caller passes.
     */
    public HomeBaseBinding(Object bindingComponent, View view, Button saveButton, AppCompatImageView backIcon, CardView cardContainer, AppCompatImageView avatarImage, AppCompatImageView logoImage, Layer groupLayerA, Layer groupLayerB, Layer groupLayerC, Layer groupLayerD, NoDataBinding toolbar, View divider, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RecyclerView itemList, AppCompatTextView titleText, AppCompatTextView subtitleText, TextView hintText, AppCompatTextView valueText, AppCompatTextView labelText, TextView statusText, AppCompatTextView footerText, AppCompatTextView captionText, AppCompatEditText inputEdit, AppCompatTextView footerNote) {
        super(bindingComponent, view, 0);
        this.saveButton = saveButton;
        this.backIcon = backIcon;
        this.cardContainer = cardContainer;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.groupLayerA = groupLayerA;
        this.groupLayerB = groupLayerB;
        this.groupLayerC = groupLayerC;
        this.groupLayerD = groupLayerD;
        this.toolbar = toolbar;
        this.divider = divider;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioFour = radioFour;
        this.itemList = itemList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.statusText = statusText;
        this.footerText = footerText;
        this.captionText = captionText;
        this.inputEdit = inputEdit;
        this.footerNote = footerNote;
    }

    static {
        // Set once to 0 here and never changed.
        sDefaultFlag = 0;
    }

    public abstract void setViewModel(@Nullable final SharedDataViewModel viewModel);

    @NonNull
    public static HomeBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_batch_print_detail_new, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the data binding for layout R.layout.fragment_item_add: each widget it exposes is a
 * public final field, and the view model that supplies localised texts sits in mViewModel. A
 * concrete subclass passes the views in through the long constructor and implements setViewModel.
 * inflate inflates the layout through ViewDataBinding.inflateInternal with the default binding
 * component and returns the resulting binding as this type. No observable local fields are
 * registered, so a view model change reaches the views only through setViewModel or another
 * rebind.
 */
package app.databinding;

import com.dordefen.menupilot.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class CategoryDetailModifyBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView addNewItemLabel;
    /**
     * Stored here but given no hint or text by CategoryDetailModifyBindingImpl.executeBindings.
     * The same holds for endCountEdit, startCountEdit, the ImageView fields, itemNameLabel,
     * itemNameHeaderLabel and selectCategoryLabel.
     */
    @NonNull
    public final AppCompatEditText barcodeEdit;
    @NonNull
    public final TextView barcodeLabel;
    @NonNull
    public final AppCompatEditText barcodeTypeEdit;
    @NonNull
    public final TextView barcodeTypeLabel;
    @NonNull
    public final AppCompatEditText batchCategoryEdit;
    /**
     * A checkbox that CategoryDetailModifyBindingImpl gives a hint, not a text, through setHint.
     * customiseMessageEdit and defaultMessageEdit are handled the same way.
     */
    @NonNull
    public final MaterialCheckBox customiseEdit;
    @NonNull
    public final MaterialCheckBox customiseMessageEdit;
    @NonNull
    public final MaterialCheckBox defaultMessageEdit;
    @NonNull
    public final AppCompatEditText defaultMessageHintEdit;
    @NonNull
    public final MaterialCheckBox defaultCheckBox;
    @NonNull
    public final TextView endDayHoursMinsLabel;
    @NonNull
    public final TextView endTimeLabel;
    @NonNull
    public final AppCompatEditText endCountEdit;
    @NonNull
    public final ImageView decreaseEndButton;
    @NonNull
    public final ImageView decreaseStartButton;
    @NonNull
    public final AppCompatEditText eodHintEdit;
    @NonNull
    public final TextView eodMessageLabel;
    @NonNull
    public final AppCompatEditText hoursMinsEdit;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView increaseEndButton;
    @NonNull
    public final ImageView increaseStartButton;
    @NonNull
    public final AppCompatEditText itemNameEdit;
    @NonNull
    public final TextView itemNameHeaderLabel;
    @NonNull
    public final TextView itemNameLabel;
    @NonNull
    public final AppCompatEditText itemNameOnLabelEdit;
    @NonNull
    public final TextView priceLabel;
    @NonNull
    public final AppCompatEditText priceEdit;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextView selectCategoryLabel;
    @NonNull
    public final TextView startTimeLabel;
    @NonNull
    public final AppCompatEditText startHoursMinsEdit;
    @NonNull
    public final TextView startDayHoursMinsLabel;
    @NonNull
    public final TextView startTimeDelayLabel;
    @NonNull
    public final AppCompatEditText startCountEdit;
    @NonNull
    public final MaterialCheckBox startTimeDelayCheckBox;
    /**
     * Public and not final: CategoryDetailModifyBindingImpl.setViewModel writes it and
     * executeBindings reads it once per pass. While it is null, each bound hint and text is set to
     * null.
     */
    public SharedDataViewModel mViewModel;

    /**
     * The parameter order differs from the field order and must match the casts in
     * CategoryDetailModifyBindingImpl one for one. Twelve AppCompatEditText, three MaterialCheckBox, five ImageView and
     * thirteen TextView parameters sit side by side, so swapping two of the same type still
     * compiles but wires the wrong view.
     */
    public CategoryDetailModifyBinding2(Object _bindingComponent, View root,
            AppCompatEditText barcodeTypeEdit,
            AppCompatEditText barcodeEdit,
            AppCompatEditText batchCategoryEdit,
            MaterialCheckBox customiseEdit,
            MaterialCheckBox customiseMessageEdit,
            AppCompatEditText eodHintEdit,
            AppCompatEditText hoursMinsEdit,
            MaterialCheckBox defaultMessageEdit,
            AppCompatEditText itemNameEdit,
            AppCompatEditText itemNameOnLabelEdit,
            AppCompatEditText priceEdit,
            AppCompatEditText startHoursMinsEdit,
            AppCompatEditText defaultMessageHintEdit,
            AppCompatEditText endCountEdit,
            AppCompatEditText startCountEdit,
            ImageView imageView2,
            ImageView decreaseEndButton,
            ImageView decreaseStartButton,
            ImageView increaseEndButton,
            ImageView increaseStartButton,
            MaterialButton saveButton,
            MaterialCheckBox startTimeDelayCheckBox,
            TextView addNewItemLabel,
            TextView barcodeLabel,
            TextView barcodeTypeLabel,
            TextView endTimeLabel,
            TextView eodMessageLabel,
            TextView endDayHoursMinsLabel,
            TextView itemNameLabel,
            TextView itemNameHeaderLabel,
            TextView priceLabel,
            TextView selectCategoryLabel,
            TextView startTimeLabel,
            TextView startTimeDelayLabel,
            TextView startDayHoursMinsLabel,
            MaterialCheckBox defaultCheckBox) {

        // LOCAL_FIELD_COUNT is 0, so ViewDataBinding reserves no slots for observable local fields
        // on this binding.
        super(_bindingComponent, root, LOCAL_FIELD_COUNT);
        this.barcodeTypeEdit = barcodeTypeEdit;
        this.barcodeEdit = barcodeEdit;
        this.batchCategoryEdit = batchCategoryEdit;
        this.customiseEdit = customiseEdit;
        this.customiseMessageEdit = customiseMessageEdit;
        this.eodHintEdit = eodHintEdit;
        this.hoursMinsEdit = hoursMinsEdit;
        this.defaultMessageEdit = defaultMessageEdit;
        this.itemNameEdit = itemNameEdit;
        this.itemNameOnLabelEdit = itemNameOnLabelEdit;
        this.priceEdit = priceEdit;
        this.startHoursMinsEdit = startHoursMinsEdit;
        this.defaultMessageHintEdit = defaultMessageHintEdit;
        this.endCountEdit = endCountEdit;
        this.startCountEdit = startCountEdit;
        this.imageView2 = imageView2;
        this.decreaseEndButton = decreaseEndButton;
        this.decreaseStartButton = decreaseStartButton;
        this.increaseEndButton = increaseEndButton;
        this.increaseStartButton = increaseStartButton;
        this.saveButton = saveButton;
        this.startTimeDelayCheckBox = startTimeDelayCheckBox;
        this.addNewItemLabel = addNewItemLabel;
        this.barcodeLabel = barcodeLabel;
        this.barcodeTypeLabel = barcodeTypeLabel;
        this.endTimeLabel = endTimeLabel;
        this.eodMessageLabel = eodMessageLabel;
        this.endDayHoursMinsLabel = endDayHoursMinsLabel;
        this.itemNameLabel = itemNameLabel;
        this.itemNameHeaderLabel = itemNameHeaderLabel;
        this.priceLabel = priceLabel;
        this.selectCategoryLabel = selectCategoryLabel;
        this.startTimeLabel = startTimeLabel;
        this.startTimeDelayLabel = startTimeDelayLabel;
        this.startDayHoursMinsLabel = startDayHoursMinsLabel;
        // All 36 view fields are assigned exactly once here. mViewModel is not, and stays null
        // until setViewModel runs.
        this.defaultCheckBox = defaultCheckBox;
    }

    /**
     * CategoryDetailModifyBindingImpl stores the model and marks the binding dirty, so the next
     * executeBindings recomputes the localised texts. Null is accepted.
     */
    public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

    /**
     * Read by the constructor above. Being a static final constant, the forward reference compiles
     * and is 0 when used.
     */
    public static final int LOCAL_FIELD_COUNT = 0;

    /**
     * attachToRoot follows LayoutInflater, so when true the inflated layout is added to root. The
     * returned object is whatever binding the data-binding mapper builds for fragment_item_add,
     * cast to this type through the generic return.
     */
    @NonNull
    public static CategoryDetailModifyBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_item_add, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}

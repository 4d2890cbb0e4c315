/*
 * Binds the views of the item-add layout to a SharedDataViewModel that supplies localised labels,
 * button texts and input hints. The public constructor maps the layout into 44 view slots and
 * hands them to the base constructor. It then clears the binding tags and calls invalidateAll.
 * setViewModel and invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes and clears the flags under the lock, looks up each string through
 * ResourceHintUtils.resolveHint or viewModel.getLocalisedString, and writes twelve hints and
 * twelve texts. With no view model, all 24 are set to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CategoryDetailModifyBindingImpl extends CategoryDetailModifyBinding2  {

    // Views without binding expressions, mapped to their binding index.
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 25 to 43 are found by view id. Slots 1 to 24, the views that receive hints and
        // texts, are absent here and are located through layout tags, with slot 0 the root.
        sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline_start, 25);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.imageView2, 26);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline_end, 27);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline16, 28);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline17, 29);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.tvSelectCatg, 30);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.tv_ItemName, 31);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.edit_Barcode, 32);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.tv_ItemName_label, 33);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.edit_Currentdate1, 34);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.rl_start_time, 35);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_decrease_start_time, 36);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_increase_start_time, 37);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.et_start_count, 38);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.rl_start_time2, 39);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_decrease_end_time, 40);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_increase_end_time, 41);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.et_end_count, 42);
        sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline_hz_center, 43);
    }

    /**
     * Bit 1L marks a new view model from setViewModel and bit 2L a full invalidation;
     * executeBindings reacts to either through the 0x3L mask. The -1L start has both bits set, so
     * the binding reads as pending before the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

	public CategoryDetailModifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count must exceed every slot index read below, the highest being 43 for
        // R.id.guideline_hz_center, or mapBindings has no room for that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 44, null, sViewsWithIds));
    }

    private CategoryDetailModifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks the slot for the matching base-constructor parameter. For example,
        // bindings[9] becomes barcodeTypeEdit, and bindings[32], mapped from R.id.edit_Barcode,
        // becomes barcodeEdit. A wrong index either throws ClassCastException here or wires a
        // different widget of the same type without any error.
        super(bindingComponent, root,
                (AppCompatEditText) bindings[9],
                (AppCompatEditText) bindings[32],
                (AppCompatEditText) bindings[2],
                (MaterialCheckBox) bindings[12],
                (MaterialCheckBox) bindings[13],
                (AppCompatEditText) bindings[22],
                (AppCompatEditText) bindings[24],
                (MaterialCheckBox) bindings[15],
                (AppCompatEditText) bindings[3],
                (AppCompatEditText) bindings[5],
                (AppCompatEditText) bindings[7],
                (AppCompatEditText) bindings[23],
                (AppCompatEditText) bindings[11],
                (AppCompatEditText) bindings[42],
                (AppCompatEditText) bindings[38],
                (ImageView) bindings[26],
                (ImageView) bindings[40],
                (ImageView) bindings[36],
                (ImageView) bindings[41],
                (ImageView) bindings[37],
                (MaterialButton) bindings[16],
                (MaterialCheckBox) bindings[19],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[8],
                (TextView) bindings[14],
                (TextView) bindings[17],
                (TextView) bindings[21],
                (TextView) bindings[31],
                (TextView) bindings[33],
                (TextView) bindings[6],
                (TextView) bindings[30],
                (TextView) bindings[10],
                null, // startTimeDelayLabel: the layout binds no view to it
                (TextView) bindings[20],
                (MaterialCheckBox) bindings[18]);
        // Views that are only type-checked and not kept on the binding.
        AppCompatEditText editCurrentDate = (AppCompatEditText) bindings[34];
        Guideline guideline16 = (Guideline) bindings[28];
        Guideline guideline17 = (Guideline) bindings[29];
        Guideline guidelineReference1 = (Guideline) bindings[27];
        Guideline guidelineReference2 = (Guideline) bindings[43];
        Guideline guidelineReference3 = (Guideline) bindings[25];
        RelativeLayout rlStartTime = (RelativeLayout) bindings[35];
        RelativeLayout rlStartTime2 = (RelativeLayout) bindings[39];
        // The views cleared here are exactly slots 0 to 24, the ones located through tags rather
        // than sViewsWithIds, so those tags are removed once mapping is done.
        barcodeTypeEdit.setTag(null);
        batchCategoryEdit.setTag(null);
        customiseEdit.setTag(null);
        customiseMessageEdit.setTag(null);
        eodHintEdit.setTag(null);
        hoursMinsEdit.setTag(null);
        defaultMessageEdit.setTag(null);
        itemNameEdit.setTag(null);
        itemNameOnLabelEdit.setTag(null);
        priceEdit.setTag(null);
        startHoursMinsEdit.setTag(null);
        defaultMessageHintEdit.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        saveButton.setTag(null);
        startTimeDelayCheckBox.setTag(null);
        addNewItemLabel.setTag(null);
        barcodeLabel.setTag(null);
        barcodeTypeLabel.setTag(null);
        endTimeLabel.setTag(null);
        eodMessageLabel.setTag(null);
        endDayHoursMinsLabel.setTag(null);
        priceLabel.setTag(null);
        startTimeLabel.setTag(null);
        startDayHoursMinsLabel.setTag(null);
        defaultCheckBox.setTag(null);
        // Stores this binding on the root under androidx.databinding.library.R.id.dataBinding.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 2L, so the first executeBindings writes all 24 views even before any view model
        // is set; with none set, their hints and texts become null.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction (-1L, then 2L) until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, dropping bit 1L. Nothing is lost, because
                // executeBindings treats both bits alike.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Read and cleared in one locked step, so a setViewModel arriving during the view updates
        // below sets bit 1L again and requests a further pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once, so both blocks below use the same model even if setViewModel runs in between.
        SharedDataViewModel viewModel = mViewModel;
        String barcodeTypeEditHint = null;
        String batchCategoryEditHint = null;
        String customiseEditHint = null;
        String customiseMessageEditHint = null;
        String eodHintEditHint = null;
        String hoursMinsEditHint = null;
        String defaultMessageEditHint = null;
        String itemNameEditHint = null;
        String itemNameOnLabelEditHint = null;
        String priceEditHint = null;
        String startHoursMinsEditHint = null;
        String defaultMessageHintEditHint = null;
        String saveButtonText = null;
        String startTimeDelayCheckBoxText = null;
        String addNewItemLabelText = null;
        String barcodeLabelText = null;
        String barcodeTypeLabelText = null;
        String endTimeLabelText = null;
        String eodMessageLabelText = null;
        String endDayHoursMinsLabelText = null;
        String priceLabelText = null;
        String startTimeLabelText = null;
        String startDayHoursMinsLabelText = null;
        String defaultCheckBoxText = null;

        // Example: after setViewModel on a clean binding, mDirtyFlags is 1L, and 1L & 0x3L is 1,
        // so the strings are recomputed; a value of 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // Localised texts, falling back to the string resources.
                itemNameEditHint = ResourceHintUtils.resolveHint(itemNameEdit, com.dordefen.menupilot.R.string.category_detail_modify_item_name, viewModel
, "category_detail_modify_item_name");
                customiseMessageEditHint = ResourceHintUtils.resolveHint(customiseMessageEdit, com.dordefen.menupilot.R.string.category_detail_modify_customise_message, viewModel
, "category_detail_modify_customise_message");
                // Three texts (defaultCheckBox, saveButton, startTimeDelayCheckBox) call
                // getLocalisedString directly with the resource string as fallback. The resource
                // is read through the target view's Resources on each pass.
                defaultCheckBoxText = viewModel.getLocalisedString("category_detail_modify_default", defaultCheckBox.getResources().getString(com.dordefen.menupilot.R.string.category_detail_modify_default));
                defaultMessageEditHint = ResourceHintUtils.resolveHint(defaultMessageEdit, com.dordefen.menupilot.R.string.category_detail_modify_default_message, viewModel
, "category_detail_modify_default_message");
                barcodeLabelText = ResourceHintUtils.resolveHint(barcodeLabel, com.dordefen.menupilot.R.string.category_detail_modify_barcode, viewModel
, "category_detail_modify_barcode");
                eodHintEditHint = ResourceHintUtils.resolveHint(eodHintEdit, com.dordefen.menupilot.R.string.category_details_eod_hint, viewModel
, "category_details_eod_hint");
                saveButtonText = viewModel.getLocalisedString("user_initial_save", saveButton.getResources().getString(com.dordefen.menupilot.R.string.user_initial_save));
                // The same key and resource also feed priceLabelText. Likewise, hoursmins serves
                // two edits, default_message feeds defaultMessageEdit and defaultMessageHintEdit,
                // and customise_message feeds both customise checkboxes.
                priceEditHint = ResourceHintUtils.resolveHint(priceEdit, com.dordefen.menupilot.R.string.category_detail_modify_price, viewModel
, "category_detail_modify_price");
                defaultMessageHintEditHint = ResourceHintUtils.resolveHint(defaultMessageHintEdit, com.dordefen.menupilot.R.string.category_detail_modify_default_message, viewModel
, "category_detail_modify_default_message");
                eodMessageLabelText = ResourceHintUtils.resolveHint(eodMessageLabel, com.dordefen.menupilot.R.string.category_details_eod_message, viewModel
, "category_details_eod_message");
                startTimeLabelText = ResourceHintUtils.resolveHint(startTimeLabel, com.dordefen.menupilot.R.string.category_detail_modify_start_time, viewModel
, "category_detail_modify_start_time");
                hoursMinsEditHint = ResourceHintUtils.resolveHint(hoursMinsEdit, com.dordefen.menupilot.R.string.category_detail_modify_hoursmins, viewModel
, "category_detail_modify_hoursmins");
                customiseEditHint = ResourceHintUtils.resolveHint(customiseEdit, com.dordefen.menupilot.R.string.category_detail_modify_customise_message, viewModel
, "category_detail_modify_customise_message");
                barcodeTypeEditHint = ResourceHintUtils.resolveHint(barcodeTypeEdit, com.dordefen.menupilot.R.string.barcode_type_select_message, viewModel
, "barcode_type_select_message");
                batchCategoryEditHint = ResourceHintUtils.resolveHint(batchCategoryEdit, com.dordefen.menupilot.R.string.batch_add_item_select_category, viewModel
, "batch_add_item_select_category");
                addNewItemLabelText = ResourceHintUtils.resolveHint(addNewItemLabel, com.dordefen.menupilot.R.string.add_newitem, viewModel
, "add_newitem");
                endTimeLabelText = ResourceHintUtils.resolveHint(endTimeLabel, com.dordefen.menupilot.R.string.category_detail_modify_end_time, viewModel
, "category_detail_modify_end_time");
                endDayHoursMinsLabelText = ResourceHintUtils.resolveHint(endDayHoursMinsLabel, com.dordefen.menupilot.R.string.category_detail_modify_end_dayshoursmins, viewModel
, "category_detail_modify_end_dayshoursmins");
                startTimeDelayCheckBoxText = viewModel.getLocalisedString("category_detail_modify_start_time_delay", startTimeDelayCheckBox.getResources().getString(com.dordefen.menupilot.R.string.category_detail_modify_start_time_delay));
                startDayHoursMinsLabelText = ResourceHintUtils.resolveHint(startDayHoursMinsLabel, com.dordefen.menupilot.R.string.category_detail_modify_start_dayshoursmins, viewModel
, "category_detail_modify_start_dayshoursmins");
                barcodeTypeLabelText = ResourceHintUtils.resolveHint(barcodeTypeLabel, com.dordefen.menupilot.R.string.barcode_type_text, viewModel
, "barcode_type_text");
                priceLabelText = ResourceHintUtils.resolveHint(priceLabel, com.dordefen.menupilot.R.string.category_detail_modify_price, viewModel
, "category_detail_modify_price");
                startHoursMinsEditHint = ResourceHintUtils.resolveHint(startHoursMinsEdit, com.dordefen.menupilot.R.string.category_detail_modify_hoursmins, viewModel
, "category_detail_modify_hoursmins");
                itemNameOnLabelEditHint = ResourceHintUtils.resolveHint(itemNameOnLabelEdit, com.dordefen.menupilot.R.string.category_detail_modify_item_name_on_label, viewModel
, "category_detail_modify_item_name_on_label");
            }
        }
        // Unlike the block above, this one does not depend on viewModel. With no view model,
        // setHint(null) clears the hints and null is passed to TextViewBindingAdapter.setText.
        if ((dirtyFlags & 0x3L) != 0) {
            // setHint also reaches the three MaterialCheckBox views here, since they are
            // TextViews.
            barcodeTypeEdit.setHint(barcodeTypeEditHint);
            batchCategoryEdit.setHint(batchCategoryEditHint);
            customiseEdit.setHint(customiseEditHint);
            customiseMessageEdit.setHint(customiseMessageEditHint);
            eodHintEdit.setHint(eodHintEditHint);
            hoursMinsEdit.setHint(hoursMinsEditHint);
            defaultMessageEdit.setHint(defaultMessageEditHint);
            itemNameEdit.setHint(itemNameEditHint);
            itemNameOnLabelEdit.setHint(itemNameOnLabelEditHint);
            priceEdit.setHint(priceEditHint);
            startHoursMinsEdit.setHint(startHoursMinsEditHint);
            defaultMessageHintEdit.setHint(defaultMessageHintEditHint);
            // TextViewBindingAdapter.setText leaves a view untouched when the new text has the
            // same contents as the current one, so repeated passes do not reset unchanged texts.
            TextViewBindingAdapter.setText(saveButton, saveButtonText);
            TextViewBindingAdapter.setText(startTimeDelayCheckBox, startTimeDelayCheckBoxText);
            TextViewBindingAdapter.setText(addNewItemLabel, addNewItemLabelText);
            TextViewBindingAdapter.setText(barcodeLabel, barcodeLabelText);
            TextViewBindingAdapter.setText(barcodeTypeLabel, barcodeTypeLabelText);
            TextViewBindingAdapter.setText(endTimeLabel, endTimeLabelText);
            TextViewBindingAdapter.setText(eodMessageLabel, eodMessageLabelText);
            TextViewBindingAdapter.setText(endDayHoursMinsLabel, endDayHoursMinsLabelText);
            TextViewBindingAdapter.setText(priceLabel, priceLabelText);
            TextViewBindingAdapter.setText(startTimeLabel, startTimeLabelText);
            TextViewBindingAdapter.setText(startDayHoursMinsLabel, startDayHoursMinsLabelText);
            TextViewBindingAdapter.setText(defaultCheckBox, defaultCheckBoxText);
        }
    }

    @Override
    public final void setViewModel(@Nullable SharedDataViewModel viewModel) {
        // The model is stored before bit 1L is set, so the rebind requested below reads the new
        // value. notifyChange reports the change to callbacks registered on this binding.
        mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending 2L from invalidateAll, so the flags can read 3L before the next
            // pass.
            mDirtyFlags |= 1L;
        }
        notifyChange();
        requestRebind();
    }

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any generic setVariable call, whatever the id, leaves mViewModel unchanged; setViewModel
        // is the only path for the model.
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

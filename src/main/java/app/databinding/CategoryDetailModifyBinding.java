/*
 * Binds a settings form to a SharedDataViewModel so that its labels, button and switch captions
 * and field hints show localised strings. The constructor locates 36 view slots, hands them to the
 * SettingsBinding superclass, clears the layout's binding tags, registers itself on the root and
 * calls invalidateAll() to schedule a first pass. invalidateAll() and setViewModel() only set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings() later takes and
 * clears those bits, resolves every string through the view model with the app's string resources
 * as fallback, and writes them to the views. Without a view model, each pass writes null
 * everywhere it writes.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordefen.menupilot.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Concrete binding for the category detail form. SettingsBinding holds the view fields and the
 * viewModel field; this class fills them and keeps the dirty-flag state that drives each pass.
 */
@SuppressWarnings("unchecked")
public final class CategoryDetailModifyBinding extends app.databinding.SettingsBinding {
  /**
   * Maps layout ids to binding slots for views that mapBindings() finds by id rather than by a
   * binding tag. mapBindings() stores each view it finds at the index given here, and the private
   * constructor reads slots 24 to 35 by those same positions, so the two lists must change
   * together.
   */
  @Nullable
  public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(com.dordefen.menupilot.R.id.guideline5, 24);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.tv_ItemName, 25);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.edit_BarCode, 26);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.rl_start_time, 27);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_decrease_start_time, 28);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_increase_start_time, 29);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.et_start_count, 30);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.tv_ItemNameOnLabel, 31);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.rl_End_time, 32);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_decrease_end_time, 33);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.iv_increase_end_time, 34);
    sViewsWithIds.put(com.dordefen.menupilot.R.id.et_end_count, 35);
  }

  /**
   * Finds every view in one walk of root. mapBindings() fills a 36-slot array, with the root
   * ConstraintLayout at index 0, and the private constructor then hands the slots to the
   * superclass.
   */
  public CategoryDetailModifyBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 36 is one more than the highest slot used, 35.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 36, null, sViewsWithIds));
  }
  private CategoryDetailModifyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order follows the SettingsBinding constructor, not slot order; for example, the
    // first argument is slot 26 and the second is slot 5. Each cast must match the view class in
    // the layout, or construction fails with ClassCastException.
    super(bindingComponent, root
        , (androidx.appcompat.widget.AppCompatEditText) bindings[26]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[19]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[21]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[18]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[13]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[16]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[12]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[15]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[35]
        , (androidx.appcompat.widget.AppCompatEditText) bindings[30]
        , (android.widget.ImageView) bindings[33]
        , (android.widget.ImageView) bindings[28]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[29]
        , (androidx.appcompat.widget.AppCompatButton) bindings[22]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[8]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[7]
        , (androidx.appcompat.widget.AppCompatButton) bindings[23]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        );
    // Clears the tags the layout used to mark bound views, which leaves each view's ordinary tag
    // free for app code. Views found only by id are not touched.
    this.tvBarcodeType.setTag(null);
    this.etProductCode.setTag(null);
    this.tvStartLabel.setTag(null);
    this.tvExpire1Time.setTag(null);
    this.etStartLabel.setTag(null);
    this.etItemName.setTag(null);
    this.etItemNameOnLabel.setTag(null);
    this.etPrice.setTag(null);
    this.tvEndLabel.setTag(null);
    this.tvExpire2Time.setTag(null);
    this.etEndLabel.setTag(null);
    ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
    this.btnSave.setTag(null);
    this.rbWithExpiry.setTag(null);
    this.rbNoExpiry.setTag(null);
    this.btnSync.setTag(null);
    this.textOne.setTag(null);
    this.textTwo.setTag(null);
    this.textThree.setTag(null);
    this.textFour.setTag(null);
    this.textFive.setTag(null);
    this.textEight.setTag(null);
    this.textNine.setTag(null);
    this.textTen.setTag(null);
    // Storing this binding under the dataBinding key lets DataBindingUtil.getBinding(root) return
    // this instance later.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Sets the full-refresh bit and schedules the first pass, so the texts and hints are written
    // even if setViewModel() is never called; in that case they are written as null.
    invalidateAll();
  }

  /**
   * Replaces all pending bits with the full-refresh bit 0x2 before calling requestRebind(). A pending
   * viewModel bit is dropped but still covered, because executeBindings() tests both bits together through the
   * 0x3 mask.
   */
  @Override
  public final void invalidateAll() {
    // The lock guards mDirtyFlags against setViewModel() and executeBindings() running on other
    // threads.
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // requestRebind() is called after the lock is released, so the scheduling code never runs
    // while this object is held.
    requestRebind();
  }

  /**
   * Returns true while any dirty bit is set, from construction or a setter call until
   * executeBindings() zeroes the flags. The read uses the same lock as the writes.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * The field is written before the bit is set under the lock. So an executeBindings() pass that takes 0x1 also
   * sees the new model. A null model is accepted, and the next pass then pushes null to every text
   * and hint.
   */
  @Override
  public final void setViewModel(@Nullable com.dordefen.menupilot.common.SharedDataViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    // notifyChange() alerts observers of this binding object; it is separate from the rebind that
    // refreshes the views.
    notifyChange();
    // Bits set by several calls before the next pass are OR-ed together, and that single pass
    // reads them all.
    requestRebind();
  }

  /**
   * Runs when a requested rebind fires. The flags are copied and zeroed in one locked step, so a
   * setter that fires during the pass sets fresh bits and schedules another pass instead of being
   * lost.
   */
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // Reads the field once into a local, so the whole pass uses one model even if setViewModel()
    // replaces it midway.
    com.dordefen.menupilot.common.SharedDataViewModel viewModel = this.viewModel;
    // Every result starts as null; when the view model is null they stay null and are written that
    // way below.
    java.lang.String viewModelGetLocalisedStringCategoryDetailModifyStartTimeDelayViewSwitchFirstGetResourcesGetStringIdCategoryDetailModifyStartTimeDelay = null;
    java.lang.String editEndvisiteditSecondHint = null;
    java.lang.String editEndvisityviewModelGetLocalisedStringEodMessageCategoryDetailsEodMessage0xcL0xdfL17 = null;
    java.lang.String editFourthvisiteditFourthHint = null;
    java.lang.String editNinthvisiteditNinthHint = null;
    java.lang.String editTenthvisiteditTenthHint = null;
    java.lang.String viewModelGetLocalisedStringUserInitialBtnReportsAnalyticssaveViewBtnPrimaryGetResourcesGetStringIdUserInitialSaveEodMessage = null;
    java.lang.String viewModelGetLocalisedStringFooterViewErrorViewFooterMsg = null;
    java.lang.String editEighthvisiteditEighthHint = null;
    java.lang.String editSeventhvisiteditSeventhHint = null;
    java.lang.String editSixthvisiteditSixthHint = null;
    java.lang.String viewModelGetLocalisedStringCategoryDetailModifyDailyDelayViewSwitchSecondGetResourcesGetStringIdCategoryDetailModifyDefault = null;
    java.lang.String textOnetextOneViewModelGetLocalisedStringBarcodeCategoryDetailModifyBarcode = null;
    java.lang.String editWeevisiteditWeeHint = null;
    java.lang.String editTwelviseditTwelfthHint = null;
    java.lang.String viewModelGetLocalisedStringStringsSyncTagTextViewBtnSecondaryGetResourcesGetStringIdSyncTitle = null;
    java.lang.String viewModelGetLocalisedStringBarcodeTypeConvertIntoSpannableEditEndHintTextViewTextFive = null;
    java.lang.String editThirdvisieditThirdHint = null;
    java.lang.String textTentextTenViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime = null;
    java.lang.String textFourtextFourViewModelGetLocalisedStringEndDayshoursminsCategoryDetailModifyEndDayshoursmins = null;
    java.lang.String textNinetextNineViewModelGetLocalisedStringStartDayshoursminsCategoryDetailModifyStartDayshoursmins = null;
    java.lang.String textEighttextEightViewModelGetLocalisedStringPriceCategoryDetailModifyPrice = null;
    java.lang.String textFourtextFourViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime = null;

    // The 0x3 mask covers both the viewModel bit (0x1) and the full-refresh bit (0x2). For
    // example, right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the block runs;
    // after only setViewModel() they are 0x1, which also passes. The zero left by a finished pass
    // does not.
    if ((dirtyFlags & 0x3L) != 0) {
        // Each value is either produced by resolveHint(), which reads the fallback from the target
        // view's resources, or by calling getLocalisedString() directly with the fallback read
        // from the button's or switch's resources. Both paths pass a key together with the
        // matching resource string.
        if (viewModel != null) {
            // read viewModel.getLocalisedString("category_detail_modify_start_time_delay",rbWithExpiry.getResources().getString(R.string.category_detail_modify_start_time_delay))
            viewModelGetLocalisedStringCategoryDetailModifyStartTimeDelayViewSwitchFirstGetResourcesGetStringIdCategoryDetailModifyStartTimeDelay = viewModel.getLocalisedString("category_detail_modify_start_time_delay",rbWithExpiry.getResources().getString(R.string.category_detail_modify_start_time_delay));
            // read ResourceHintUtils.resolveHint(textTwo,R.string.barcode_type_text,viewModel,"barcode_type_text")
            viewModelGetLocalisedStringBarcodeTypeConvertIntoSpannableEditEndHintTextViewTextFive = ResourceHintUtils.resolveHint(textTwo,R.string.barcode_type_text,viewModel,"barcode_type_text");
            // read a_2.b(etItemName,R.string.category_detail_modify_item_name,viewModel,"category_detail_modify_item_name")
            editSeventhvisiteditSeventhHint = ResourceHintUtils.resolveHint(etItemName,R.string.category_detail_modify_item_name,viewModel,"category_detail_modify_item_name");
            // read a_2.b(etStartLabel,R.string.category_detail_modify_default_message,viewModel,"category_detail_modify_default_message")
            editSixthvisiteditSixthHint = ResourceHintUtils.resolveHint(etStartLabel,R.string.category_detail_modify_default_message,viewModel,"category_detail_modify_default_message");
            // read ResourceHintUtils.resolveHint(textOne,R.string.category_detail_modify_barcode,viewModel,"category_detail_modify_barcode")
            textOnetextOneViewModelGetLocalisedStringBarcodeCategoryDetailModifyBarcode = ResourceHintUtils.resolveHint(textOne,R.string.category_detail_modify_barcode,viewModel,"category_detail_modify_barcode");
            // read a_2.b(etProductCode,R.string.category_details_eod_hint,viewModel,"category_details_eod_hint")
            editThirdvisieditThirdHint = ResourceHintUtils.resolveHint(etProductCode,R.string.category_details_eod_hint,viewModel,"category_details_eod_hint");
            // read viewModel.getLocalisedString("user_initial_save",btnSave.getResources().getString(R.string.user_initial_save))
            viewModelGetLocalisedStringUserInitialBtnReportsAnalyticssaveViewBtnPrimaryGetResourcesGetStringIdUserInitialSaveEodMessage = viewModel.getLocalisedString("user_initial_save",btnSave.getResources().getString(R.string.user_initial_save));
            // read ResourceHintUtils.resolveHint(textThree,R.string.category_details_eod_message,viewModel,"category_details_eod_message")
            viewModelGetLocalisedStringFooterViewErrorViewFooterMsg = ResourceHintUtils.resolveHint(textThree,R.string.category_details_eod_message,viewModel,"category_details_eod_message");
            // read a_2.b(etPrice,R.string.category_detail_modify_price,viewModel,"category_detail_modify_price")
            editNinthvisiteditNinthHint = ResourceHintUtils.resolveHint(etPrice,R.string.category_detail_modify_price,viewModel,"category_detail_modify_price");
            // read a_2.b(etEndLabel,R.string.category_detail_modify_default_message,viewModel,"category_detail_modify_default_message")
            editTwelviseditTwelfthHint = ResourceHintUtils.resolveHint(etEndLabel,R.string.category_detail_modify_default_message,viewModel,"category_detail_modify_default_message");
            // read viewModel.getLocalisedString("sync_title",btnSync.getResources().getString(R.string.sync_title))
            viewModelGetLocalisedStringStringsSyncTagTextViewBtnSecondaryGetResourcesGetStringIdSyncTitle = viewModel.getLocalisedString("sync_title",btnSync.getResources().getString(R.string.sync_title));
            // read a_2.b(tvExpire1Time,R.string.category_detail_modify_hoursmins,viewModel,"category_detail_modify_hoursmins")
            editEndvisityviewModelGetLocalisedStringEodMessageCategoryDetailsEodMessage0xcL0xdfL17 = ResourceHintUtils.resolveHint(tvExpire1Time,R.string.category_detail_modify_hoursmins,viewModel,"category_detail_modify_hoursmins");
            // read a_2.b(tvEndLabel,R.string.category_detail_modify_customise_message,viewModel,"category_detail_modify_customise_message")
            editTenthvisiteditTenthHint = ResourceHintUtils.resolveHint(tvEndLabel,R.string.category_detail_modify_customise_message,viewModel,"category_detail_modify_customise_message");
            // read a_2.b(etItemNameOnLabel,R.string.category_detail_modify_item_name_on_label,viewModel,"category_detail_modify_item_name_on_label")
            editEighthvisiteditEighthHint = ResourceHintUtils.resolveHint(etItemNameOnLabel,R.string.category_detail_modify_item_name_on_label,viewModel,"category_detail_modify_item_name_on_label");
            // read a_2.b(tvBarcodeType,R.string.barcode_type_text,viewModel,"barcode_type_text")
            editEndvisiteditSecondHint = ResourceHintUtils.resolveHint(tvBarcodeType,R.string.barcode_type_text,viewModel,"barcode_type_text");
            // read ResourceHintUtils.resolveHint(textTen,R.string.category_detail_modify_start_time,viewModel,"category_detail_modify_start_time")
            textTentextTenViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime = ResourceHintUtils.resolveHint(textTen,R.string.category_detail_modify_start_time,viewModel,"category_detail_modify_start_time");
            // read ResourceHintUtils.resolveHint(textFour,R.string.category_detail_modify_end_dayshoursmins,viewModel,"category_detail_modify_end_dayshoursmins")
            textFourtextFourViewModelGetLocalisedStringEndDayshoursminsCategoryDetailModifyEndDayshoursmins = ResourceHintUtils.resolveHint(textFour,R.string.category_detail_modify_end_dayshoursmins,viewModel,"category_detail_modify_end_dayshoursmins");
            // read ResourceHintUtils.resolveHint(textNine,R.string.category_detail_modify_start_dayshoursmins,viewModel,"category_detail_modify_start_dayshoursmins")
            textNinetextNineViewModelGetLocalisedStringStartDayshoursminsCategoryDetailModifyStartDayshoursmins = ResourceHintUtils.resolveHint(textNine,R.string.category_detail_modify_start_dayshoursmins,viewModel,"category_detail_modify_start_dayshoursmins");
            // read ResourceHintUtils.resolveHint(textEight,R.string.category_detail_modify_price,viewModel,"category_detail_modify_price")
            textEighttextEightViewModelGetLocalisedStringPriceCategoryDetailModifyPrice = ResourceHintUtils.resolveHint(textEight,R.string.category_detail_modify_price,viewModel,"category_detail_modify_price");
            // read viewModel.getLocalisedString("category_detail_modify_default",rbNoExpiry.getResources().getString(R.string.category_detail_modify_default))
            viewModelGetLocalisedStringCategoryDetailModifyDailyDelayViewSwitchSecondGetResourcesGetStringIdCategoryDetailModifyDefault = viewModel.getLocalisedString("category_detail_modify_default",rbNoExpiry.getResources().getString(R.string.category_detail_modify_default));
            // read a_2.b(tvStartLabel,R.string.category_detail_modify_customise_message,viewModel,"category_detail_modify_customise_message")
            editFourthvisiteditFourthHint = ResourceHintUtils.resolveHint(tvStartLabel,R.string.category_detail_modify_customise_message,viewModel,"category_detail_modify_customise_message");
            // read a_2.b(tvExpire2Time,R.string.category_detail_modify_hoursmins,viewModel,"category_detail_modify_hoursmins")
            editWeevisiteditWeeHint = ResourceHintUtils.resolveHint(tvExpire2Time,R.string.category_detail_modify_hoursmins,viewModel,"category_detail_modify_hoursmins");
            // read ResourceHintUtils.resolveHint(textFive,R.string.category_detail_modify_end_time,viewModel,"category_detail_modify_end_time")
            textFourtextFourViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime = ResourceHintUtils.resolveHint(textFive,R.string.category_detail_modify_end_time,viewModel,"category_detail_modify_end_time");
        }
    }
    // Uses the same mask, so whatever was recomputed is pushed, including the nulls left when
    // there is no view model. etBarcode (slot 26) and the start and end count fields get no hint
    // here.
    if ((dirtyFlags & 0x3L) != 0) {
        // Writes only under the same mask as the reads, so views change only when their strings
        // were just recomputed. Text goes through TextViewBindingAdapter.setText(), which leaves a
        // view alone when the new text equals its current one.
        TextViewBindingAdapter.setText(this.btnSave, viewModelGetLocalisedStringUserInitialBtnReportsAnalyticssaveViewBtnPrimaryGetResourcesGetStringIdUserInitialSaveEodMessage);
            TextViewBindingAdapter.setText(this.btnSync, viewModelGetLocalisedStringStringsSyncTagTextViewBtnSecondaryGetResourcesGetStringIdSyncTitle);
            // Edit fields receive hints, not text, so anything the user typed is kept across
            // passes.
            this.etItemNameOnLabel.setHint(editEighthvisiteditEighthHint);
            // Some views share a key: tvExpire2Time and tvExpire1Time share
            // category_detail_modify_hoursmins, etStartLabel and etEndLabel share
            // category_detail_modify_default_message, and tvStartLabel and tvEndLabel share
            // category_detail_modify_customise_message. Changing the string for one of these keys
            // changes both views.
            this.tvExpire2Time.setHint(editWeevisiteditWeeHint);
            this.tvExpire1Time.setHint(editEndvisityviewModelGetLocalisedStringEodMessageCategoryDetailsEodMessage0xcL0xdfL17);
            this.tvStartLabel.setHint(editFourthvisiteditFourthHint);
            // etPrice and textEight both use category_detail_modify_price, one as a hint and one
            // as text.
            this.etPrice.setHint(editNinthvisiteditNinthHint);
            // tvBarcodeType shows barcode_type_text as a hint, and textTwo shows the same key as
            // text.
            this.tvBarcodeType.setHint(editEndvisiteditSecondHint);
            this.etItemName.setHint(editSeventhvisiteditSeventhHint);
            this.etStartLabel.setHint(editSixthvisiteditSixthHint);
            this.tvEndLabel.setHint(editTenthvisiteditTenthHint);
            this.etProductCode.setHint(editThirdvisieditThirdHint);
            this.etEndLabel.setHint(editTwelviseditTwelfthHint);
            // The two switches get only their captions here; their checked state is not touched by
            // any pass.
            TextViewBindingAdapter.setText(this.rbWithExpiry, viewModelGetLocalisedStringCategoryDetailModifyStartTimeDelayViewSwitchFirstGetResourcesGetStringIdCategoryDetailModifyStartTimeDelay);
            TextViewBindingAdapter.setText(this.rbNoExpiry, viewModelGetLocalisedStringCategoryDetailModifyDailyDelayViewSwitchSecondGetResourcesGetStringIdCategoryDetailModifyDefault);
            TextViewBindingAdapter.setText(this.textEight, textEighttextEightViewModelGetLocalisedStringPriceCategoryDetailModifyPrice);
            // textFive is written with the value resolved for the key
            // category_detail_modify_end_time.
            TextViewBindingAdapter.setText(this.textFive, textFourtextFourViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime);
            TextViewBindingAdapter.setText(this.textFour, textFourtextFourViewModelGetLocalisedStringEndDayshoursminsCategoryDetailModifyEndDayshoursmins);
            TextViewBindingAdapter.setText(this.textNine, textNinetextNineViewModelGetLocalisedStringStartDayshoursminsCategoryDetailModifyStartDayshoursmins);
            TextViewBindingAdapter.setText(this.textOne, textOnetextOneViewModelGetLocalisedStringBarcodeCategoryDetailModifyBarcode);
            TextViewBindingAdapter.setText(this.textTen, textTentextTenViewModelGetLocalisedStringStartTimeCategoryDetailModifyStartTime);
            TextViewBindingAdapter.setText(this.textThree, viewModelGetLocalisedStringFooterViewErrorViewFooterMsg);
            TextViewBindingAdapter.setText(this.textTwo, viewModelGetLocalisedStringBarcodeTypeConvertIntoSpannableEditEndHintTextViewTextFive);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): null
    flag mapping end*/

  // No layout variable is set through here; callers use the typed setter.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers that no variable id is accepted, so the view model reaches
    // this binding only through setViewModel().
    return false;
  }

  // The layout observes no fields.
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no observed field change ever marks this binding dirty; only the
    // setters and invalidateAll() do.
    return false;
  }
}

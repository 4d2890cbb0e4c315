/*
 * Data-binding implementation for the settings form. The constructors map 37 view slots, hand 21
 * of them (including three included item layouts) to the base class, and clear the tags of the
 * views that get text. Setting the view model or invalidating raises a dirty bit and requests a
 * rebind. executeBindings then consumes the bits and, given a view model, fills six section
 * labels, five check boxes and the save button with localized strings; with no view model it sets
 * all twelve to null text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;

public final class SettingsBindingImpl extends SettingsFormBinding {
  @Nullable
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
  // bit 0: view model changed, bit 1: everything invalidated
  public long mDirtyFlags = -1L;

  static {
    // Slots 13 to 36 are found by id. Slots 1 to 12 are not listed and hold the text views, check
    // boxes and save button, and slot 0 is the ConstraintLayout root.
    VIEW_INDEXES.put(R.id.item1, 13);
    VIEW_INDEXES.put(R.id.item2, 14);
    VIEW_INDEXES.put(R.id.item3, 15);
    VIEW_INDEXES.put(R.id.iv_close, 16);
    VIEW_INDEXES.put(R.id.guideline_end, 17);
    VIEW_INDEXES.put(R.id.guideline18, 18);
    VIEW_INDEXES.put(R.id.guideline19, 19);
    VIEW_INDEXES.put(R.id.guideline20, 20);
    VIEW_INDEXES.put(R.id.view1, 21);
    VIEW_INDEXES.put(R.id.lay_access, 22);
    VIEW_INDEXES.put(R.id.imageView5, 23);
    VIEW_INDEXES.put(R.id.imageView6, 24);
    VIEW_INDEXES.put(R.id.dark_checkbox, 25);
    VIEW_INDEXES.put(R.id.imageView3, 26);
    VIEW_INDEXES.put(R.id.light_checkbox, 27);
    VIEW_INDEXES.put(R.id.imageView4, 28);
    VIEW_INDEXES.put(R.id.view_hor_divider, 29);
    VIEW_INDEXES.put(R.id.textView37, 30);
    VIEW_INDEXES.put(R.id.edit_language, 31);
    VIEW_INDEXES.put(R.id.typesLanguage, 32);
    VIEW_INDEXES.put(R.id.edit_dateformat, 33);
    VIEW_INDEXES.put(R.id.typesdateFormat, 34);
    VIEW_INDEXES.put(R.id.edit_timeformat, 35);
    VIEW_INDEXES.put(R.id.typesFilterTime, 36);
  }

  public SettingsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array is indexed by the numbers in VIEW_INDEXES, so its size is the top slot, 36, plus
    // one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 37, null, VIEW_INDEXES));
  }

  private SettingsBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's order: two text-input layouts, three included
    // ItemImageNameBinding rows (each null if its view was not found), the close icon, five check
    // boxes, the save button, six text views and three drop-down fields. Slots 17 to 30 and 35 are
    // located but not passed.
    super(bindingComponent, root
        , (com.google.android.material.textfield.TextInputLayout) bindings[33]
        , (com.google.android.material.textfield.TextInputLayout) bindings[31]
        , (bindings[13] != null) ? ItemImageNameBinding.bind((android.view.View) bindings[13]) : null
        , (bindings[14] != null) ? ItemImageNameBinding.bind((android.view.View) bindings[14]) : null
        , (bindings[15] != null) ? ItemImageNameBinding.bind((android.view.View) bindings[15]) : null
        , (android.widget.ImageView) bindings[16]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[8]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[5]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[7]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[12]
        , (com.google.android.material.checkbox.MaterialCheckBox) bindings[6]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[1]
        , (android.widget.AutoCompleteTextView) bindings[36]
        , (android.widget.AutoCompleteTextView) bindings[32]
        , (android.widget.AutoCompleteTextView) bindings[34]
        );
    // Tags are reset on the root and on the twelve views that executeBindings writes to.
    this.checkOne.setTag(null);
    this.checkTwo.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.checkThree.setTag(null);
    this.checkFour.setTag(null);
    this.saveButton.setTag(null);
    this.checkFive.setTag(null);
    this.labelOne.setTag(null);
    this.labelTwo.setTag(null);
    this.labelThree.setTag(null);
    this.labelFour.setTag(null);
    this.labelFive.setTag(null);
    this.labelSix.setTag(null);
    // Stores this binding on the root view under androidx.databinding.library.R.id.dataBinding.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // This overwrites the flags with bit 1 only and discards a pending view-model bit. Losing
      // that bit does not matter, because the 0x3 mask treats both bits alike.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void setViewModel(@Nullable SharedDataViewModel ViewModel) {
    // viewModel is the base class's field. The dirty bit is raised after storing it, so the next
    // pass reads this value.
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and zeroing the flags together under the lock lets a setViewModel that lands
      // mid-pass schedule another pass rather than be dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelKeyLargeCheckBoxJavaLangStringSettingsKeyLarge = null;
    java.lang.String viewModelTimeFormatString = null;
    java.lang.String viewModelKeyRegularCheckBoxJavaLangStringSettingsKeyRegular = null;
    // The local copy shadows the field, so the whole pass uses one view-model reference even if
    // setViewModel runs meanwhile.
    com.dordefen.menupilot.common.SharedDataViewModel viewModel = this.viewModel;
    java.lang.String viewModelLanguageString = null;
    java.lang.String viewModelDateFormatString = null;
    java.lang.String viewModelItemSizeString = null;
    java.lang.String viewModelKeySmallCheckBoxJavaLangStringSettingsKeySmall = null;
    java.lang.String viewModelAccessibilityString = null;
    java.lang.String viewModelDisplaySettingsString = null;
    java.lang.String viewModelUserInitialSaveButtonJavaLangStringSettingsUserInitialSave = null;
    java.lang.String viewModelLeftHandedCheckBoxJavaLangStringSettingsLeftHanded = null;
    java.lang.String viewModelRightHandedCheckBoxJavaLangStringSettingsRightHanded = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // A null view model leaves all twelve strings null, and the setText calls below apply them
        // as empty text.
        if (viewModel != null) {
          // Section labels go through ResourceHintUtils.resolveHint with the label view, its
          // string resource, the view model and a key. The check boxes and save button instead
          // call getLocalisedString with a key and the resource string as its second argument.
          viewModelTimeFormatString = ResourceHintUtils.resolveHint(this.labelFive, R.string.time_format, viewModel, "time_format");
          viewModelLanguageString = ResourceHintUtils.resolveHint(this.labelThree, R.string.language, viewModel, "language");
          // Each string passed as the second argument is read through the Resources of the view it
          // will be shown on.
          viewModelKeyRegularCheckBoxJavaLangStringSettingsKeyRegular = viewModel.getLocalisedString("key_regular", checkThree.getResources().getString(R.string.key_regular));
          viewModelKeyLargeCheckBoxJavaLangStringSettingsKeyLarge = viewModel.getLocalisedString("key_large", checkOne.getResources().getString(R.string.key_large));
          viewModelAccessibilityString = ResourceHintUtils.resolveHint(this.labelTwo, R.string.accessibility, viewModel, "accessibility");
          viewModelDisplaySettingsString = ResourceHintUtils.resolveHint(this.labelSix, R.string.display_settings, viewModel, "display_settings");
          viewModelDateFormatString = ResourceHintUtils.resolveHint(this.labelFour, R.string.date_format, viewModel, "date_format");
          viewModelRightHandedCheckBoxJavaLangStringSettingsRightHanded = viewModel.getLocalisedString("right_handed", checkFour.getResources().getString(R.string.right_handed));
          viewModelUserInitialSaveButtonJavaLangStringSettingsUserInitialSave = viewModel.getLocalisedString("user_initial_save", saveButton.getResources().getString(R.string.user_initial_save));
          viewModelItemSizeString = ResourceHintUtils.resolveHint(this.labelOne, R.string.item_size, viewModel, "item_size");
          viewModelLeftHandedCheckBoxJavaLangStringSettingsLeftHanded = viewModel.getLocalisedString("left_handed", checkTwo.getResources().getString(R.string.left_handed));
          viewModelKeySmallCheckBoxJavaLangStringSettingsKeySmall = viewModel.getLocalisedString("key_small", checkFive.getResources().getString(R.string.key_small));
        }
    }
    // This uses the same mask as above. When neither bit is set, as when bindings run again with
    // nothing changed, no text is touched.
    if ((dirtyFlags & 0x3L) != 0) {
      // Each computed string goes to its own view; for instance the key_large string goes to
      // checkOne and user_initial_save goes to saveButton.
      TextViewBindingAdapter.setText(this.checkOne, viewModelKeyLargeCheckBoxJavaLangStringSettingsKeyLarge);
      TextViewBindingAdapter.setText(this.checkTwo, viewModelLeftHandedCheckBoxJavaLangStringSettingsLeftHanded);
      TextViewBindingAdapter.setText(this.checkThree, viewModelKeyRegularCheckBoxJavaLangStringSettingsKeyRegular);
      TextViewBindingAdapter.setText(this.checkFour, viewModelRightHandedCheckBoxJavaLangStringSettingsRightHanded);
      TextViewBindingAdapter.setText(this.saveButton, viewModelUserInitialSaveButtonJavaLangStringSettingsUserInitialSave);
      TextViewBindingAdapter.setText(this.checkFive, viewModelKeySmallCheckBoxJavaLangStringSettingsKeySmall);
      TextViewBindingAdapter.setText(this.labelOne, viewModelItemSizeString);
      TextViewBindingAdapter.setText(this.labelTwo, viewModelAccessibilityString);
      TextViewBindingAdapter.setText(this.labelThree, viewModelLanguageString);
      TextViewBindingAdapter.setText(this.labelFour, viewModelDateFormatString);
      TextViewBindingAdapter.setText(this.labelFive, viewModelTimeFormatString);
      TextViewBindingAdapter.setText(this.labelSix, viewModelDisplaySettingsString);
    }
  }

    // No layout variable is set through here; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    // The layout observes no fields.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

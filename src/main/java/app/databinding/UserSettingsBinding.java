/*
 * Binds localized labels, hints and button texts of the user settings screen from a
 * SharedDataViewModel. The constructor maps 29 views: slot 0 is the root, slots 1 to 20 are tagged
 * views with expressions, and slots 21 to 28 are views found by id through viewIndexMap.
 * setViewModel ORs in bit 1 and invalidateAll sets bit 2. Either one requests a rebind, and
 * executeBindings takes and clears the flags under the lock. With a view model present, it
 * resolves twenty strings and writes them as text or as input hints. Without one, it writes null
 * to the same views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class UserSettingsBinding extends UserSettingsBaseBinding {
  /**
   * Filled once in the static block. mapBindings uses it to put untagged views into slots 21 to
   * 28.
   */
  @Nullable
  public static final SparseIntArray viewIndexMap;

  public long pendingFlags;

  public UserSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The array must have 29 slots because the highest index, count_minus, is 28.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIndexMap));
  }

  private UserSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
      // Arguments follow the base constructor's parameter order, not the slot order. For example,
      // countMinus is slot 28 and countPlus is slot 27.
      super(bindingComponent, root, (TextView) bindings[28], (TextView) bindings[27], (MaterialButton) bindings[17], (AppCompatEditText) bindings[26], (AppCompatEditText) bindings[12], (AppCompatEditText) bindings[16], (SwitchMaterial) bindings[1], (SwitchMaterial) bindings[2], (MaterialButton) bindings[19], (MaterialButton) bindings[20], (AppCompatEditText) bindings[14], (AppCompatEditText) bindings[10], (SwitchMaterial) bindings[4], (SwitchMaterial) bindings[6], (SwitchMaterial) bindings[3], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[13], (TextView) bindings[15], (MaterialButton) bindings[18], (MaterialButton) bindings[5], (TextView) bindings[7], (AppCompatEditText) bindings[25]);
      this.pendingFlags = -1;
      // Only tagged views are cleared. The four id-mapped views kept as fields (slots 25 to 28)
      // carry no binding tag, so they are skipped.
      this.downloadButton.setTag(null);
      this.managerNameInput.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.phoneInput.setTag(null);
      this.requiredIdSwitch.setTag(null);
      this.userInitialsSwitch.setTag(null);
      this.resetUserInitialButton.setTag(null);
      this.saveButton.setTag(null);
      this.storeNoInput.setTag(null);
      this.locationInput.setTag(null);
      this.barcodePriceSyncSwitch.setTag(null);
      this.instructionSyncSwitch.setTag(null);
      this.warningSyncSwitch.setTag(null);
      this.printingWarningLabel.setTag(null);
      this.locationLabel.setTag(null);
      this.managerOnDutyLabel.setTag(null);
      this.storeNoLabel.setTag(null);
      this.phoneLabel.setTag(null);
      this.uploadButton.setTag(null);
      this.uploadAppLogButton.setTag(null);
      this.timeLabel.setTag(null);
      root.setTag(androidx.databinding.library.R.id.dataBinding, this);
      // Sets flags from -1 to 2 and schedules the first pass, so texts are written even before a
      // view model is set.
      invalidateAll();
  }

  // Ids of views without binding expressions, mapped to their index in the bindings array.
  static {
      viewIndexMap = new SparseIntArray();
      // The four guideline views take slots but are not stored in any field.
      viewIndexMap.put(R.id.guideline_start, 21);
      viewIndexMap.put(R.id.guideline_centre, 22);
      viewIndexMap.put(R.id.guideline_mid, 23);
      viewIndexMap.put(R.id.guideline_end, 24);
      viewIndexMap.put(R.id.user_initial_minutes, 25);
      viewIndexMap.put(R.id.label_printing_warning, 26);
      viewIndexMap.put(R.id.count_plus, 27);
      viewIndexMap.put(R.id.count_minus, 28);
  }

  @Override
  public void executeBindings() {
      long pendingFlags = 0;
      String hintText3 = null;
      String labelText6 = null;
      String labelText11 = null;
      String hintText2 = null;
      String buttonText4 = null;
      String hintText4 = null;
      String labelText13 = null;
      String labelText8 = null;
      String labelText12 = null;
      String labelText9 = null;
      String switchText4 = null;
      String switchText3 = null;
      String labelText7 = null;
      String switchText5 = null;
      String labelText4 = null;
      String hintText = null;
      String switchText1 = null;
      String switchText2 = null;
      String buttonText2 = null;
      String labelText10 = null;
      // Swaps the flags to zero atomically, so a concurrent setViewModel either lands in this pass
      // or sets a bit for the next one.
      synchronized(this) {
          pendingFlags = this.pendingFlags;
          this.pendingFlags = 0;
      }
      SharedDataViewModel viewModelObj = viewModel;
      boolean dataAvailable = viewModelObj != null;
      // Strings are resolved only when a bit is set and a view model exists.
      if ((pendingFlags & 3) != 0 && dataAvailable) {
          // The switch and button captions go straight through getLocalisedString by key, with the
          // bundled resource as the default.
          switchText4 = viewModelObj.getLocalisedString("settings_user_initials", this.userInitialsSwitch.getResources().getString(R.string.settings_user_initials));

          labelText10 = ResourceHintUtils.resolveHint(
                  this.locationLabel, 
                  R.string.settings_user_enter_location, 
                  viewModelObj, 
                  "settings_user_enter_location");

          hintText4 = ResourceHintUtils.resolveHint(
                  this.phoneInput, 
                  R.string.settings_phone_no, 
                  viewModelObj, 
                  "settings_phone_no");

          labelText9 = viewModelObj.getLocalisedString("setting_upload_app_log", this.uploadAppLogButton.getResources().getString(R.string.setting_upload_app_log));

          labelText7 = ResourceHintUtils.resolveHint(
                  this.timeLabel, 
                  R.string.user_initial_time_label, 
                  viewModelObj, 
                  "user_initial_time_label");

          hintText3 = ResourceHintUtils.resolveHint(
                  this.locationInput, 
                  R.string.selectLocation, 
                  viewModelObj, 
                  "selectLocation");

          labelText4 = viewModelObj.getLocalisedString("settings_instruction_sync", this.instructionSyncSwitch.getResources().getString(R.string.settings_instruction_sync));

          buttonText4 = viewModelObj.getLocalisedString("settings_warning_sync", this.warningSyncSwitch.getResources().getString(R.string.settings_warning_sync));

          hintText2 = ResourceHintUtils.resolveHint(
                  this.storeNoInput, 
                  R.string.enter_store_no, 
                  viewModelObj, 
                  "enter_store_no");

          // phoneLabel and phoneInput are resolved from the same resource and key, so the label
          // and the input hint match.
          labelText11 = ResourceHintUtils.resolveHint(
                  this.phoneLabel, 
                  R.string.settings_phone_no, 
                  viewModelObj, 
                  "settings_phone_no");

          labelText13 = ResourceHintUtils.resolveHint(
                  this.managerOnDutyLabel, 
                  R.string.settings_user_manager_on_duty, 
                  viewModelObj, 
                  "settings_user_manager_on_duty");

          hintText = viewModelObj.getLocalisedString("download", this.downloadButton.getResources().getString(R.string.download));

          buttonText2 = viewModelObj.getLocalisedString("reset_user_initial", this.resetUserInitialButton.getResources().getString(R.string.reset_user_initial));

          labelText8 = viewModelObj.getLocalisedString("user_initial_save", this.saveButton.getResources().getString(R.string.user_initial_save));

          labelText6 = viewModelObj.getLocalisedString("settings_barcode_price_sync", this.barcodePriceSyncSwitch.getResources().getString(R.string.settings_barcode_price_sync));

          switchText1 = viewModelObj.getLocalisedString("settings_user_required_id", this.requiredIdSwitch.getResources().getString(R.string.settings_user_required_id));

          labelText12 = viewModelObj.getLocalisedString("upload", this.uploadButton.getResources().getString(R.string.upload));

          switchText3 = ResourceHintUtils.resolveHint(
                  this.printingWarningLabel, 
                  R.string.settings_user_warning_label_printing, 
                  viewModelObj, 
                  "settings_user_warning_label_printing");

          switchText5 = ResourceHintUtils.resolveHint(
                  this.managerNameInput, 
                  R.string.enterManagerName, 
                  viewModelObj, 
                  "enterManagerName");

          // storeNoLabel uses the same resource and key as the storeNoInput hint above.
          switchText2 = ResourceHintUtils.resolveHint(
                  this.storeNoLabel, 
                  R.string.enter_store_no, 
                  viewModelObj, 
                  "enter_store_no");
      }
      // This runs even when the view model is null, and then clears every bound text and hint.
      if ((pendingFlags & 3) != 0) {
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadButton, hintText);
          // The edit fields receive hints through setHint, and the other views receive text
          // through TextViewBindingAdapter.setText.
          this.managerNameInput.setHint(switchText5);
          this.phoneInput.setHint(hintText4);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.requiredIdSwitch, switchText1);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userInitialsSwitch, switchText4);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetUserInitialButton, buttonText2);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saveButton, labelText8);
          this.storeNoInput.setHint(hintText2);
          this.locationInput.setHint(hintText3);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.barcodePriceSyncSwitch, labelText6);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instructionSyncSwitch, labelText4);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.warningSyncSwitch, buttonText4);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.printingWarningLabel, switchText3);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.locationLabel, labelText10);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.managerOnDutyLabel, labelText13);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeNoLabel, switchText2);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneLabel, labelText11);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadButton, labelText12);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.uploadAppLogButton, labelText9);
          androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabel, labelText7);
      }
  }

  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (pendingFlags != 0) {
              return true;
          }
          return false;
      }
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Replaces the pending bits with 2, which executeBindings treats the same as a
          // view-model change.
          pendingFlags = 2;
      }
      requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SharedDataViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized(this) {
          // For example, flags of 0 become 1. The next pass reads 1 & 3 = 1 and resolves all
          // strings again from the new model.
          pendingFlags |= 1;
      }
      notifyChange();
      requestRebind();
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

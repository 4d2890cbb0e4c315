/*
 * Holds the views of a user settings screen — text inputs, labels, switches, buttons and two
 * counter texts — plus the view model bound by a subclass. The subclass maps every view out of the
 * layout and passes all 24 in this constructor's parameter order, then implements setViewModel to
 * store the model and schedule a rebind that writes localized texts into many of these views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.dordefen.menupilot.common.SharedDataViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class UserSettingsBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView countMinus;

  @NonNull
  public final TextView countPlus;

  @NonNull
  public final MaterialButton downloadButton;

  /**
   * Typed as an editable field even though its name reads like a label. The subclass finds it by
   * id and writes no text to it.
   */
  @NonNull
  public final AppCompatEditText labelPrintingWarning;

  @NonNull
  public final AppCompatEditText managerNameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  /**
   * The five SwitchMaterial fields get their captions from the subclass's executeBindings.
   */
  @NonNull
  public final SwitchMaterial requiredIdSwitch;

  @NonNull
  public final SwitchMaterial userInitialsSwitch;

  @NonNull
  public final MaterialButton resetUserInitialButton;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final AppCompatEditText storeNoInput;

  @NonNull
  public final AppCompatEditText locationInput;

  @NonNull
  public final SwitchMaterial barcodePriceSyncSwitch;

  @NonNull
  public final SwitchMaterial instructionSyncSwitch;

  @NonNull
  public final SwitchMaterial warningSyncSwitch;

  @NonNull
  public final TextView printingWarningLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView managerOnDutyLabel;

  @NonNull
  public final TextView storeNoLabel;

  @NonNull
  public final TextView phoneLabel;

  @NonNull
  public final MaterialButton uploadButton;

  @NonNull
  public final MaterialButton uploadAppLogButton;

  @NonNull
  public final TextView timeLabel;

  /**
   * Found by id in the subclass. No text or hint is bound to it.
   */
  @NonNull
  public final AppCompatEditText userInitialMinutes;

  /**
   * Read by the subclass's executeBindings. A null value makes every bound text null.
   */
  public SharedDataViewModel viewModel;

  public UserSettingsBaseBinding(Object bindingComponent, View root, TextView countMinus, TextView countPlus, MaterialButton downloadButton, AppCompatEditText labelPrintingWarning, AppCompatEditText managerNameInput, AppCompatEditText phoneInput, SwitchMaterial requiredIdSwitch, SwitchMaterial userInitialsSwitch, MaterialButton resetUserInitialButton, MaterialButton saveButton, AppCompatEditText storeNoInput, AppCompatEditText locationInput, SwitchMaterial barcodePriceSyncSwitch, SwitchMaterial instructionSyncSwitch, SwitchMaterial warningSyncSwitch, TextView printingWarningLabel, TextView locationLabel, TextView managerOnDutyLabel, TextView storeNoLabel, TextView phoneLabel, MaterialButton uploadButton, MaterialButton uploadAppLogButton, TextView timeLabel, AppCompatEditText userInitialMinutes) {
      // Zero local fields, so this binding observes no fields and onFieldChange has nothing to
      // react to.
      super(bindingComponent, root, 0);
      this.countMinus = countMinus;
      this.countPlus = countPlus;
      this.downloadButton = downloadButton;
      this.labelPrintingWarning = labelPrintingWarning;
      this.managerNameInput = managerNameInput;
      this.phoneInput = phoneInput;
      this.requiredIdSwitch = requiredIdSwitch;
      this.userInitialsSwitch = userInitialsSwitch;
      this.resetUserInitialButton = resetUserInitialButton;
      this.saveButton = saveButton;
      this.storeNoInput = storeNoInput;
      this.locationInput = locationInput;
      this.barcodePriceSyncSwitch = barcodePriceSyncSwitch;
      this.instructionSyncSwitch = instructionSyncSwitch;
      this.warningSyncSwitch = warningSyncSwitch;
      this.printingWarningLabel = printingWarningLabel;
      this.locationLabel = locationLabel;
      this.managerOnDutyLabel = managerOnDutyLabel;
      this.storeNoLabel = storeNoLabel;
      this.phoneLabel = phoneLabel;
      this.uploadButton = uploadButton;
      this.uploadAppLogButton = uploadAppLogButton;
      this.timeLabel = timeLabel;
      this.userInitialMinutes = userInitialMinutes;
  }

  public abstract void setViewModel(@Nullable SharedDataViewModel viewModel);

  public static final int defaultFlags = 0;
}

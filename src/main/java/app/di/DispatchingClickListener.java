/*
 * Routes clicks from several screens through one View.OnClickListener. The constructor stores a
 * target object and an int kind, and onClick casts target to the type that kind expects and runs
 * that screen's action. Kinds 0 and 10 dismiss dialogs, 1 picks a colour swatch, and 2, 6 and 9
 * step a number in a text field up or down within bounds. Kinds 3 and 8 dismiss dialog fragments
 * and notify their listeners, 4 starts voice input, 5 opens a delete confirmation dialog and 7
 * opens a date picker. Pairing a kind with the wrong target type throws ClassCastException on
 * click; a kind outside 0 to 10 does nothing.
 */
package app.di;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.batch.listeners.FragmentClickListener2;
import app.batch.listeners.MultiActionClickListener;
import app.databinding.AnimatedDialogBinding;
import app.databinding.SettingsBinding;
import app.databinding.UserSettingsBaseBinding;
import app.itemdetail.ReportSubmitter;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AdminPasswordDialogFragment;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

/**
 * Click listener shared by several screens; {@code kind} selects the action
 * performed on {@code target}.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick and stays fixed for the listener's lifetime.
     */
    public final int kind;
    /**
     * Cast on every click to the type the kind requires; the listener keeps a strong reference to
     * it.
     */
    public final Object target;

    /**
     * Nothing here ties kind to target, so a mismatch shows up only when the view is clicked.
     */
    public DispatchingClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Kind 0 expects the AndroidX AlertDialog, while kind 10 expects the platform
            // android.app.AlertDialog; the two cannot be swapped.
            case 0:
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return;

            case 1: {
                AddCategorySubDialogFragment f = (AddCategorySubDialogFragment) target;
                // Yellow chosen as the category colour
                f.setLargeSwatchSize(f.getBinding().colorCard6);
                // Swatch 6 is enlarged and the other six are shrunk, so only the chosen swatch
                // stands out; the preview background and colorHex are then updated in the same
                // click.
                f.setSmallSwatchSize(f.getBinding().colorCard7);
                f.setSmallSwatchSize(f.getBinding().colorCard2);
                f.setSmallSwatchSize(f.getBinding().colorCard3);
                f.setSmallSwatchSize(f.getBinding().colorCard1);
                f.setSmallSwatchSize(f.getBinding().colorCard4);
                f.setSmallSwatchSize(f.getBinding().colorCard5);
                f.getBinding().colorPreview.setBackgroundColor(androidx.core.content.ContextCompat.getColor(f.requireContext(), R.color.yellow));
                f.colorHex = "#FFE400";
                return;
            }

            case 2: {
                AddItemDialogFragment f = (AddItemDialogFragment) target;

                // An empty field starts at 1 with the cursor after it. Otherwise the count rises
                // by one while it is below 9999: 41 becomes 42 and 9998 becomes 9999, and a field
                // already at 9999 or more is left as is.
                if (String.valueOf(f.getBinding().endCountEdit.getText()).length() > 0) {
                    int value = Integer.parseInt(String.valueOf(f.getBinding().endCountEdit.getText()));

                    if (value < 9999) {
                        f.getBinding().endCountEdit.setText(String.valueOf(value + 1));
                        // Moves the cursor to the end of the new text, e.g. index 2 for 42.
                        f.getBinding().endCountEdit.setSelection(String.valueOf(value + 1).length());
                    }

                } else {
                    f.getBinding().endCountEdit.setText("1");
                    f.getBinding().endCountEdit.setSelection(1);
                }
                return;
            }

            case 3: {
                AdminPasswordDialogFragment f = (AdminPasswordDialogFragment) target;
                // The keyboard is hidden using the clicked view, and getDialog may return null,
                // hence the check before dismissing.
                MPUtils.INSTANCE.hideKeyboard(v);
                Dialog fragmentDialog = f.getDialog();
                if (fragmentDialog != null) {
                    fragmentDialog.dismiss();
                }
                // The listener is called after dismissal, with a fixed string rather than anything
                // the user typed.
                f.dialogListener.onPasswordEntered("wrongPassword");
                return;
            }

            case 4: {
                ItemHomeFragment f = (ItemHomeFragment) target;
                // Voice recognition starts only when a network is available. The offline toast is
                // shown only while f.getActivity() is non-null.
                if (!MPUtils.INSTANCE.isNetworkAvailable()) {
                    if (f.getActivity() != null) {
                        SharedDataViewModel viewModel = f.getSharedDataViewModel();
                        String message = f.getString(R.string.internet_connection);
                        // The message is looked up by the key internet_connection through the
                        // shared view model, with the resource string passed along.
                        // requireActivity cannot throw here, because getActivity was non-null just
                        // above.
                        MPExtentionKt.makeStatusToast(viewModel.getLocalisedString("internet_connection", message), f.requireActivity(), false);
                    }
                } else {
                    f.startVoiceRecognition();
                }
                return;
            }

            case 5: {
                ItemDetailFragment f = (ItemDetailFragment) target;
                // Inflated through data binding with no parent, so the view is attached only
                // through setView below.
                AnimatedDialogBinding animatedDialogBinding = (AnimatedDialogBinding) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(f.requireContext()), R.layout.layout_delete_batch, null, false, null);
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(f.requireContext(), 0);
                androidx.appcompat.app.AlertDialog dialog = builder.create();
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                // If inflation yields no binding, the dialog built above is dropped without being
                // shown.
                if (animatedDialogBinding == null) {
                    return;
                }
                animatedDialogBinding.nameText.setText(f.getString(R.string.del_item));
                animatedDialogBinding.animationView.setVisibility(View.VISIBLE);
                animatedDialogBinding.animationDelete.setVisibility(View.GONE);
                animatedDialogBinding.subtitleText.setVisibility(View.VISIBLE);
                animatedDialogBinding.okButton.setVisibility(View.VISIBLE);
                dialog.setView(animatedDialogBinding.getRoot());

                // Not cancelable, so back presses and outside taps do not close it; the user has
                // to use its buttons.
                dialog.setCancelable(false);
                dialog.show();
                View okButton = animatedDialogBinding.okButton;

                // Listeners are attached after show; both receive the dialog, and the ok listener
                // also receives the fragment.
                okButton.setOnClickListener(new FragmentClickListener2(dialog, f));
                animatedDialogBinding.closeButton.setOnClickListener(new MultiActionClickListener(dialog, 5));
                return;
            }

            // Every read of f.binding is null-checked because it is a late-initialised Kotlin
            // property; a null read throws UninitializedPropertyAccessException.
            case 6: {
                ItemDetailModifyFragment f = (ItemDetailModifyFragment) target;
                SettingsBinding settingsBinding = f.binding;
                if (settingsBinding == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Empty text becomes 0, and the cursor is not moved.
                if (TextUtils.isEmpty(String.valueOf(settingsBinding.etExpire1Days.getText()))) {
                    settingsBinding = f.binding;
                    if (settingsBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    settingsBinding.etExpire1Days.setText("0");
                } else {
                    try {
                        SettingsBinding settingsBinding2 = f.binding;
                        if (settingsBinding2 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Text that is not a number or is too large for an int throws here and is
                        // handled by the catch below; e.g. 99999999999 shows the Out of Range
                        // toast and resets the field to 0.
                        int priceNew = Integer.parseInt(String.valueOf(settingsBinding2.etExpire1Days.getText()));
                        SettingsBinding settingsBinding3 = f.binding;
                        if (settingsBinding3 == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        settingsBinding3.etExpire1Days.requestFocus();
                        // Only values from 0 to 9998 are incremented: 9998 becomes 9999, 9999 and
                        // above stay, and a negative value is written back unchanged, e.g. -3
                        // stays -3.
                        if (priceNew < 9999) {
                            SettingsBinding settingsBinding4 = f.binding;
                            if (settingsBinding4 == null) {
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            TextView textView = settingsBinding4.etExpire1Days;
                            textView.setText(kotlin.jvm.internal.Intrinsics.stringPlus("", Integer.valueOf(priceNew >= 0 ? priceNew + 1 : priceNew)));
                        }
                        SettingsBinding selectionBinding = f.binding;
                        if (selectionBinding == null) {
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Places the cursor at the end of whatever text the field now holds.
                        selectionBinding.etExpire1Days.setSelection(String.valueOf(selectionBinding.etExpire1Days.getText()).length());
                    } catch (Exception e2) {
                        // The toast needs an attached activity, so it is skipped once the fragment
                        // is detached; the field is still reset to 0 whenever the binding exists.
                        FragmentActivity activity = f.getActivity();
                        if (activity != null) {
                            MPExtentionKt.makeStatusToast("Out of Range", activity, false);
                        }
                        SettingsBinding settingsBinding5 = f.binding;
                        if (settingsBinding5 != null) {
                            settingsBinding5.etExpire1Days.setText("0");
                            e2.printStackTrace();
                            return;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }

            case 7: {
                ItemDetailPrintFragment f = (ItemDetailPrintFragment) target;
                // Nothing happens until checkLayoutSelected returns true.
                if (!f.checkLayoutSelected()) {
                    return;
                }
                ReportSubmitter reportSubmitter = new ReportSubmitter(f);
                // ReportSubmitter wraps the fragment and is handed to the date picker, which is
                // shown through the parent fragment manager.
                MPUtils.INSTANCE.showDatePicker(f.getContext(), reportSubmitter, f.getParentFragmentManager());
                return;
            }

            case 8: {
                VariableDialogFragment f = (VariableDialogFragment) target;
                // The cancel callback is optional; when it is set, it runs before the dialog
                // fragment is dismissed.
                if (f.selectionListener != null) {
                    f.selectionListener.onCancelled();
                }
                f.dismiss();
                return;
            }

            case 9: {
                LocationConfigurationFragment f = (LocationConfigurationFragment) target;
                UserSettingsBaseBinding binding = f.binding;
                // checkNotNull throws NullPointerException when the view binding is null.
                kotlin.jvm.internal.Intrinsics.checkNotNull(binding);
                // Steps the count down with a floor of 0: 5 becomes 4 and 1 becomes 0, while 0 or
                // a negative value is reset to 0 with the cursor at 1. Empty text becomes 0
                // without the cursor being moved.
                if (String.valueOf(binding.labelPrintingWarning.getText()).length() > 0) {
                    UserSettingsBaseBinding binding2 = f.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding2);
                    int currentProductId = Integer.parseInt(String.valueOf(binding2.labelPrintingWarning.getText()));
                    if (currentProductId > 0) {
                        UserSettingsBaseBinding binding3 = f.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding3);
                        binding3.labelPrintingWarning.setText(String.valueOf(currentProductId - 1));
                        UserSettingsBaseBinding binding4 = f.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding4);
                        binding4.labelPrintingWarning.setSelection(String.valueOf(currentProductId - 1).length());
                    } else {
                        UserSettingsBaseBinding binding5 = f.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding5);
                        binding5.labelPrintingWarning.setText("0");
                        UserSettingsBaseBinding binding6 = f.binding;
                        kotlin.jvm.internal.Intrinsics.checkNotNull(binding6);
                        binding6.labelPrintingWarning.setSelection(1);
                    }
                } else {
                    UserSettingsBaseBinding binding7 = f.binding;
                    kotlin.jvm.internal.Intrinsics.checkNotNull(binding7);
                    binding7.labelPrintingWarning.setText("0");
                }
                return;
            }

            case 10: {
                AlertDialog f = (AlertDialog) target;
                // The platform dialog is dismissed first, and then the keyboard is hidden using
                // the clicked view.
                f.dismiss();
                MPUtils.INSTANCE.hideKeyboard(v);
                return;
            }

        }
    }
}

/*
 * Routes one click to one of several screens' handlers, chosen by the int action given at
 * construction, with target cast to the type that action expects. Action 0 opens the batch
 * category picker, 1 selects the rose color in the add-category dialog, 3 sends an empty name and
 * closes the user-initial dialog, 4 opens the history to-date picker, 5 dismisses an alert dialog
 * and 6 lowers the expiry-days field. Action 7 starts a USB connection, 8 confirms a variable
 * value and 9 shows the admin alert. A target of the wrong type makes its cast throw, and branches
 * reading a nullable binding (4, 6, 8) throw when it is unset.
 */
package app.batch.listeners;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.data.model.entitymodel.Item;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.UserInitialDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.dordefen.menupilot.ui.settings.admin.AdminPasswordConfigurationFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;

import app.databinding.HistoryListBindingBase;
import app.databinding.ItemCardBinding2;
import app.databinding.SettingsBinding;
import kotlin.jvm.internal.Intrinsics;

public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * Must match `action`: 0 BatchDetailFragment, 1 AddCategorySubDialogFragment, 2
     * AddItemDialogFragment, 3 UserInitialDialogFragment, 4 HistoryFragment, 5 AlertDialog, 6
     * ItemDetailModifyFragment, 7 ItemDetailPrintFragment, 8 VariableDialogFragment, 9
     * AdminPasswordConfigurationFragment; the picker library's kinds stand in
     * app/trace/MultiActionClickListenerInternals.
     */
    public final Object target;
    // Selects which screen's click handling runs for the target.
    public final int action;

    public MultiActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Actions without a case here, including 2, fall through and do nothing on click.
        switch (action) {
            case 0: {
                // The cast throws ClassCastException when target is not a BatchDetailFragment;
                // every other case casts target the same way for its own type.
                BatchDetailFragment fragment = (BatchDetailFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An empty category list shows a localized toast instead of opening the category
                // picker.
                // The category menu's first entry, "All Categories", holds every category.
                if (!fragment.categoryItemList.isEmpty()) {
                    // The picker gets the first menu entry's full text list as its entries, with
                    // the fragment passed as a further argument.
                    DialogFragment dialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.Category, null, (java.util.List) fragment.categoryItemList.get(0).getTextList(), fragment, null);
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    // The dialog is shown through the parent fragment manager under the tag
                    // "dialog".
                    dialogFragment.show(fragmentManager.beginTransaction(), "dialog");
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // A detached fragment has no activity, so the toast is skipped.
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(fragment.getSharedDataViewModel().getLocalisedString("no_categories", fragment.getString(R.string.no_categories)), activity, false);
                    }
                }
                break;
            }
            case 1: {
                AddCategorySubDialogFragment fragment = (AddCategorySubDialogFragment) target;
                int ignored2 = AddCategorySubDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                CardView cardvwred = fragment.getBinding().colorCard5;
                Intrinsics.checkNotNullExpressionValue(cardvwred, "binding.cardvwred");
                // colorCard5 is passed to setLargeSwatchSize as the picked swatch.
                fragment.setLargeSwatchSize(cardvwred);
                CardView cardvwDef = fragment.getBinding().colorCard7;
                CardView cardvwblue = fragment.getBinding().colorCard2;
                CardView cardvwbrwn = fragment.getBinding().colorCard3;
                CardView cardvwblack = fragment.getBinding().colorCard1;
                CardView cardvwgreen = fragment.getBinding().colorCard4;
                CardView cardvwyellow = fragment.getBinding().colorCard6;
                // The preview image is tinted with the rose color resource, and colorHex is set to
                // the hex string kept for this choice.
                fragment.getBinding().includedLayout.leftImage
                        .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.rose));
                fragment.colorHex = "#EE3124";
                break;
            }
            case 3: {
                UserInitialDialogFragment fragment = (UserInitialDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MPUtils companion = MPUtils.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The keyboard is hidden using the clicked view before the listener is told and
                // the dialog closes.
                companion.hideKeyboard(view);
                // Reports an empty name to the listener, then dismisses the dialog.
                fragment.dialogListener.onNameChanged("");
                Dialog dialog2 = fragment.getDialog();
                // getDialog can return null for a DialogFragment that is not showing as a dialog;
                // dismiss is skipped then.
                if (dialog2 != null) {
                    dialog2.dismiss();
                }
                break;
            }
            case 4: {
                HistoryFragment fragment = (HistoryFragment) target;
                int ignored5 = HistoryFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                HistoryListBindingBase historyListBindingBase = fragment.binding;
                // An unset binding throws here instead of opening the picker.
                if (historyListBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatTextView appCompatTextView = historyListBindingBase.includedBinding.toDateText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.historyList.tvToDate");
                // showDatePicker receives the to-date text view from the included layout.
                fragment.showDatePicker(appCompatTextView);
                break;
            }
            case 5: {
                AlertDialog customDialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                // This path only dismisses the dialog and changes nothing else.
                customDialog.dismiss();
                break;
            }
            case 6: {
                ItemDetailModifyFragment fragment = (ItemDetailModifyFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                SettingsBinding settingsBinding = fragment.binding;
                if (settingsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (!TextUtils.isEmpty(String.valueOf(settingsBinding.etExpire2Days.getText()))) {
                    try {
                        SettingsBinding settingsBinding1 = fragment.binding;
                        if (settingsBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Parsing fails for non-digit text or values beyond the int range, such as
                        // "3000000000", and those cases land in the catch below.
                        int currentValue = Integer.parseInt(String.valueOf(settingsBinding1.etExpire2Days.getText()));

                        // Positive values drop by one, while zero and negative values stay as they
                        // are: "5" becomes "4", "0" stays "0" and "-3" stays "-3".
                        int newValue = currentValue <= 0 ? currentValue : currentValue - 1;
                        SettingsBinding settingsBinding3 = fragment.binding;
                        if (settingsBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = settingsBinding3.etExpire2Days;
                        MPUtils companion2 = MPUtils.INSTANCE;
                        // stringPlus with an empty prefix turns the number into its decimal text.
                        textView.setText(Intrinsics.stringPlus("", Integer.valueOf(newValue)));
                    } catch (Exception e) {
                        FragmentActivity activity5 = fragment.getActivity();
                        if (activity5 != null) {
                            // Any failure in the try block shows the literal "Out of Range" toast,
                            // not a localized string.
                            MPExtentionKt.makeStatusToast("Out of Range", activity5, false);
                        }
                        SettingsBinding settingsBinding1 = fragment.binding;
                        if (settingsBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The field is reset to "0" after the toast, so the next tap starts from
                        // text that parses.
                        settingsBinding1.etExpire2Days.setText("0");
                        e.printStackTrace();
                    }
                } else {
                    SettingsBinding settingsBinding2 = fragment.binding;
                    if (settingsBinding2 != null) {
                        settingsBinding2.etExpire2Days.setText("0");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                break;
            }
            case 7: {
                ItemDetailPrintFragment fragment = (ItemDetailPrintFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // No binding read or other check comes before the USB connect call.
                fragment.connectUSBinBackground();
                break;
            }
            case 8: {
                VariableDialogFragment fragment = (VariableDialogFragment) target;
                int ignored9 = VariableDialogFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                ItemCardBinding2 itemCardBinding2 = fragment.binding;
                if (itemCardBinding2 != null) {
                    CharSequence charSequence = itemCardBinding2.editValue.getText();
                    boolean flag = false;
                    // flag is true when the text is null or empty, and hasValue is its inverse.
                    // Text of only spaces counts as a value because it is not trimmed.
                    if (!(charSequence != null && charSequence.length() != 0)) {
                        flag = true;
                    }
                    boolean hasValue = !flag;
                    // The entered text goes to the listener only if one is set. dismiss is
                    // called either way on this path.
                    if (hasValue) {
                        VariableDialogFragment.VariableSelectionListener listener = fragment.selectionListener;
                        if (listener != null) {
                            ItemCardBinding2 binding = fragment.binding;
                            if (binding != null) {
                                // The field text is sent to onConfirmed as it stands, without
                                // trimming.
                                listener.onConfirmed(String.valueOf(binding.editValue.getText()));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        fragment.dismiss();
                    } else {
                        // The empty path calls onCancelled and shows a toast, but does not
                        // dismiss.
                        VariableDialogFragment.VariableSelectionListener listener2 = fragment.selectionListener;
                        if (listener2 != null) {
                            // A missing listener only skips onCancelled; the toast still shows.
                            listener2.onCancelled();
                        }
                        FragmentActivity activity6 = fragment.getActivity();
                        if (activity6 != null) {
                            MPExtentionKt.makeStatusToast(fragment.getSharedViewModel().getLocalisedString("please_insert_value", fragment.getString(R.string.please_insert_value)), activity6, false);
                        }
                    }
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            case 9:
                ((AdminPasswordConfigurationFragment) target).showAdminAlert();
                break;
        }
    }


}

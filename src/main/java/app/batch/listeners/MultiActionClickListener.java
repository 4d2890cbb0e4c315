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
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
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

/**
 * One click listener shared by several screens. `action` picks the branch and also fixes the
 * runtime type `target` must have, so a mismatched pair throws ClassCastException on the first
 * click rather than at construction.
 */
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

    /**
     * Nothing is validated here, so a wrong action/target pairing only shows up when the view is
     * clicked.
     */
    public MultiActionClickListener(Object target, int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Any value outside 0 to 9, negatives included, falls to the default branch.
        switch (action) {
            case 0: {
                BatchDetailFragment fragment = (BatchDetailFragment) target;
                BatchDetailFragment.Companion ignored1 = BatchDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // An empty category list shows a localized toast instead of opening the category
                // picker.
                if (!fragment.items.isEmpty()) {
                    DialogFragment dialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.Category, null, fragment.items, fragment, null);
                    FragmentManager fragmentManager = fragment.getParentFragmentManager();
                    dialogFragment.show(fragmentManager.beginTransaction(), "dialog");
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    // getActivity() is null once the fragment is detached, and the toast is then
                    // skipped without notice.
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
                fragment.setLargeSwatchSize(cardvwred);
                CardView cardvwDef = fragment.getBinding().colorCard7;
                CardView cardvwblue = fragment.getBinding().colorCard2;
                CardView cardvwbrwn = fragment.getBinding().colorCard3;
                CardView cardvwblack = fragment.getBinding().colorCard1;
                CardView cardvwgreen = fragment.getBinding().colorCard4;
                CardView cardvwyellow = fragment.getBinding().colorCard6;
                // The preview colour comes from a resource while colorHex below is a literal. The
                // two are set independently, so changing the swatch colour means changing both.
                fragment.getBinding().includedLayout.leftImage
                        .setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.rose));
                fragment.colorHex = "#EE3124";
                break;
            }
            case 2: {
                AddItemDialogFragment fragment = (AddItemDialogFragment) target;
                int ignored3 = AddItemDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // String.valueOf on a null Editable yields the text "null", not "", so a field
                // with no Editable would pass the emptiness checks below.
                String itemName = String.valueOf(fragment.getBinding().etItemName.getText());
                String nameOnLabel = String.valueOf(fragment.getBinding().etNameOnLabel.getText());
                String displayName = String.valueOf(fragment.getBinding().etDisplayName.getText());
                String llItemCodePrimary = String.valueOf(fragment.getBinding().etItemCode.getText());
                String itemBEndTime = String.valueOf(fragment.getBinding().etItemBEndTime.getText());
                String itemAEndTime = String.valueOf(fragment.getBinding().etItemAEndTime.getText());
                String tvVariableTypeIntegerType = String.valueOf(fragment.getBinding().etVariableType.getText());
                String name = String.valueOf(fragment.getBinding().etName.getText());
                String imageString2 = String.valueOf(fragment.getBinding().etImageString2.getText());
                String.valueOf(fragment.getBinding().etImageString1.getText());
                String tvItem = String.valueOf(fragment.getBinding().etItem.getText());
                String.valueOf(fragment.getBinding().etItemDescription.getText());
                String categoryName = String.valueOf(fragment.getBinding().etCategoryName.getText());
                String tvReference = String.valueOf(fragment.getBinding().etReference.getText());
                // Fallbacks: an empty B end time takes the A end time, and an empty variable type
                // takes the name field.
                if (TextUtils.isEmpty(itemBEndTime)) {
                    itemBEndTime = itemAEndTime;
                }
                if (TextUtils.isEmpty(tvVariableTypeIntegerType)) {
                    tvVariableTypeIntegerType = name;
                }
                int i = 0;
                // Empty numeric fields become "0" so the parseInt calls further down don't fail on
                // blank input. Non-numeric text still throws NumberFormatException, and nothing in
                // this branch catches it.
                if ((imageString2.length() == 0 ? 1 : 0) != 0) {
                    imageString2 = "0";
                }
                if ((tvItem.length() == 0 ? 1 : 0) != 0) {
                    tvItem = "0";
                }

                // A present tag must be an integer string or parseInt throws. With no tag, i stays
                // 0.
                if (fragment.getBinding().tagView.getTag() != null) {
                    i = Integer.parseInt(fragment.getBinding().tagView.getTag().toString());
                }
                // Validation order is category, then item name, then label name. Only the first
                // missing field is reported, and nothing is saved.
                if ((categoryName.length() == 0 ? 1 : 0) != 0) {
                    FragmentActivity activity2 = fragment.getActivity();
                    if (activity2 != null) {
                        MPExtentionKt.makeStatusToast(fragment.getSharedViewModel().getLocalisedString("please_enter_category", fragment.getString(R.string.please_enter_category)), activity2, false);
                    }
                } else if ((itemName.length() == 0 ? 1 : 0) != 0) {
                    FragmentActivity activity3 = fragment.getActivity();
                    if (activity3 != null) {
                        MPExtentionKt.makeStatusToast(fragment.getSharedViewModel().getLocalisedString("please_enter_item_name", fragment.getString(R.string.please_enter_item_name)), activity3, false);
                    }
                } else if ((nameOnLabel.length() == 0 ? 1 : 0) != 0) {
                    FragmentActivity activity4 = fragment.getActivity();
                    if (activity4 != null) {
                        MPExtentionKt.makeStatusToast(fragment.getSharedViewModel().getLocalisedString("please_enter_item_name_on_label", fragment.getString(R.string.please_enter_item_name_on_label)), activity4, false);
                    }
                } else {
                    // Local id is "LOCAL" followed by the epoch milliseconds, e.g. millis 1234
                    // gives "LOCAL1234".
                    String value = Intrinsics.stringPlus("LOCAL", System.currentTimeMillis());
                    String categoryId = fragment.cateGoryID;
                    // cateGoryID and cateGoryName must be set before submit; otherwise
                    // UninitializedPropertyAccessException ends the click before anything is
                    // inserted.
                    if (categoryId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryID");
                        throw null;
                    }
                    Integer imageValue = Integer.parseInt(imageString2);
                    Integer primaryUnitId = fragment.primaryUnitId;
                    Integer primaryTypeId = fragment.primaryTypeId;
                    Integer checkStockValue = Integer.parseInt(tvItem);
                    Boolean labelPrinted = Boolean.FALSE;
                    // batchId is read from a second clock call, so it can differ from the number
                    // inside the id above.
                    String batchId = String.valueOf(System.currentTimeMillis());
                    String currentUser = fragment.getItemViewModel().currentUser;
                    String savedCategoryName = fragment.cateGoryName;
                    if (savedCategoryName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryName");
                        throw null;
                    }
                    Integer selectedTypeId = fragment.selectedTypeId;
                    // selectedTypeId must be non-null by now, or checkNotNull throws before the
                    // item is built.
                    Intrinsics.checkNotNull(selectedTypeId);
                    ArrayList<Item> items = new ArrayList<>();
                    // Arguments are purely positional and must line up with Item's parameter list.
                    // nameOnLabel is passed twice and i once, near the end.
                    Item it = new Item(
                            value,
                            itemName,
                            categoryId,
                            nameOnLabel,
                            "",
                            itemBEndTime,
                            imageValue,
                            primaryUnitId,
                            primaryTypeId,
                            tvVariableTypeIntegerType,
                            checkStockValue,
                            fragment.secondaryUnitId,
                            fragment.secondaryTypeId,
                            tvReference,
                            llItemCodePrimary,
                            displayName,
                            "",
                            "",
                            0,
                            0,
                            0,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            1,
                            labelPrinted,
                            labelPrinted,
                            "",
                            "",
                            labelPrinted,
                            batchId,
                            currentUser,
                            "",
                            "",
                            "",
                            "",
                            labelPrinted,
                            1,
                            savedCategoryName,
                            null,
                            labelPrinted,
                            "",
                            "",
                            labelPrinted,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            nameOnLabel,
                            i,
                            "",
                            "",
                            0,
                            0,
                            selectedTypeId,
                            true,
                            labelPrinted,
                            labelPrinted,
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "",
                            "");

                    items.add(it);

                    // The insert happens before the listener is told and before the dialog closes.
                    // A failure inside insertItems therefore leaves the dialog open.
                    fragment.getItemViewModel().insertItems(items);
                    String addedCategoryId = fragment.cateGoryID;
                    if (addedCategoryId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryID");
                        throw null;
                    }
                    // The listener receives the same item name and category id that were used for
                    // the insert.
                    fragment.listener.onItemAdded(itemName, addedCategoryId);
                    Dialog dialog = fragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            case 3: {
                UserInitialDialogFragment fragment = (UserInitialDialogFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                MPUtils companion = MPUtils.INSTANCE;
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The keyboard is hidden from the clicked view before the dialog is dismissed.
                companion.hideKeyboard(view);
                // Reports an empty string to the listener, then dismisses the dialog held in w0.
                fragment.listener.onUserInitialSet("");
                Dialog dialog2 = fragment.getDialog();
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
                if (historyListBindingBase == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                AppCompatTextView appCompatTextView = historyListBindingBase.includedBinding.toDateText;
                Intrinsics.checkNotNullExpressionValue(appCompatTextView, "binding.historyList.tvToDate");
                // The picker is bound to the to-date text view, not the from-date one.
                fragment.showDatePicker(appCompatTextView);
                break;
            }
            case 5: {
                AlertDialog customDialog = (AlertDialog) target;
                ItemDetailFragment.Companion ignored6 = ItemDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                customDialog.dismiss();
                break;
            }
            case 6: {
                ItemDetailModifyFragment fragment = (ItemDetailModifyFragment) target;
                ItemDetailModifyFragment.Companion ignored7 = ItemDetailModifyFragment.Companion;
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
                        // Text outside int range or not made of digits throws here. The catch
                        // below then shows "Out of Range" and resets the field to "0".
                        int currentValue = Integer.parseInt(String.valueOf(settingsBinding1.etExpire2Days.getText()));

                        // The decrement floors at zero: 5 becomes 4, 0 stays 0, and an already
                        // negative value such as -3 is left unchanged.
                        int newValue = currentValue <= 0 ? currentValue : currentValue - 1;
                        SettingsBinding settingsBinding3 = fragment.binding;
                        if (settingsBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        TextView textView = settingsBinding3.etExpire2Days;
                        MPUtils companion2 = MPUtils.INSTANCE;
                        textView.setText(Intrinsics.stringPlus("", Integer.valueOf(newValue)));
                    } catch (Exception e) {
                        FragmentActivity activity5 = fragment.getActivity();
                        if (activity5 != null) {
                            MPExtentionKt.makeStatusToast("Out of Range", activity5, false);
                        }
                        SettingsBinding settingsBinding1 = fragment.binding;
                        if (settingsBinding1 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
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
                ItemDetailPrintFragment.Companion ignored8 = ItemDetailPrintFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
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
                    // A null text and an empty text both count as no value.
                    if (!(charSequence != null && charSequence.length() != 0)) {
                        flag = true;
                    }
                    boolean hasValue = !flag;
                    // The entered text goes to the listener only if one is set. e1 is called
                    // either way on this path.
                    if (hasValue) {
                        VariableDialogFragment.VariableSelectionListener listener = fragment.selectionListener;
                        if (listener != null) {
                            ItemCardBinding2 binding = fragment.binding;
                            if (binding != null) {
                                listener.onValueEntered(String.valueOf(binding.editValue.getText()));
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        fragment.dismiss();
                    } else {
                        // The empty path calls onEmptyValue and shows a toast, but does not call
                        // e1.
                        VariableDialogFragment.VariableSelectionListener listener2 = fragment.selectionListener;
                        if (listener2 != null) {
                            listener2.onEmptyValue();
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

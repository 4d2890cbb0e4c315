/*
 * Runs one of two actions on the object held in target, chosen by kind. Kind 2 reads the add-item
 * form and fills some blank fields with fallbacks. It then checks the category, the item name and
 * the name on the label, in that order. If all three are filled, it builds one local Item, inserts
 * it through the item view model, tells the fragment's listener and dismisses the dialog. Every
 * other kind calls u1 and then z1 on a TimePickerDialog.
 */
package app.trace;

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
 * The dispatch kinds that R8 merged into app.batch.listeners.MultiActionClickListener from the date and time picker
 * library (its own click and selection handlers). They call the library's obfuscated private
 * members, which have no public form, so this file stays out of the build; the app's kinds stay in
 * MultiActionClickListener. Kind 2 is an earlier add-item save: it reads form fields (etItemName,
 * etCategoryName, tagView ...) and dialog fields (cateGoryID, primaryUnitId, selectedTypeId ...)
 * that neither CategoryDetailModifyBinding2 nor AddItemDialogFragment holds, and nothing
 * constructs kind 2; the add-item dialog saves through its own listeners.
 */
public final class MultiActionClickListenerInternals {
    /**
     * 2 selects the add-item save; every other value takes the time picker branch, so target must
     * then be a TimePickerDialog.
     */
    public int kind;
    /**
     * Both branches read it: kind 2 needs an AddItemDialogFragment and every other kind a
     * TimePickerDialog. run never reads obj.
     */
    public Object target;
    public Object obj;

    public final void run() {
        switch (kind) {
            case 2: {
                AddItemDialogFragment fragment = (AddItemDialogFragment) target;
                int ignored3 = AddItemDialogFragment.DEFAULT_VALUE;
                // A null target passes the cast above but throws here, before any form field is
                // read.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // String.valueOf turns a null text into the four-letter string "null", so such a
                // field passes every emptiness check below.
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
                // An empty end time B falls back to end time A, and an empty variable type falls
                // back to the name field, so the Item receives end time A when only that field is
                // filled.
                if (TextUtils.isEmpty(itemBEndTime)) {
                    itemBEndTime = itemAEndTime;
                }
                if (TextUtils.isEmpty(tvVariableTypeIntegerType)) {
                    tvVariableTypeIntegerType = name;
                }
                int i = 0;
                // Blank image and stock fields become "0" so that the parseInt calls further down
                // see a number; a field holding a space or letters still throws
                // NumberFormatException there.
                if ((imageString2.length() == 0 ? 1 : 0) != 0) {
                    imageString2 = "0";
                }
                if ((tvItem.length() == 0 ? 1 : 0) != 0) {
                    tvItem = "0";
                }

                // The tag view's tag, when set, must print as an integer: a tag of 3 gives i = 3.
                // With no tag, i stays 0, and i is passed to the Item near the end of its
                // arguments.
                if (fragment.getBinding().tagView.getTag() != null) {
                    i = Integer.parseInt(fragment.getBinding().tagView.getTag().toString());
                }
                // Only the first failing check is reported: with both the category and the item
                // name empty, only the category message reaches makeStatusToast, and nothing is
                // saved.
                if ((categoryName.length() == 0 ? 1 : 0) != 0) {
                    FragmentActivity activity2 = fragment.getActivity();
                    // A detached fragment has no activity, so the message is skipped; the save
                    // still does not happen.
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
                    // The local id is "LOCAL" followed by the current time in milliseconds, so a
                    // clock reading of 12345 gives "LOCAL12345".
                    String value = Intrinsics.stringPlus("LOCAL", System.currentTimeMillis());
                    String categoryId = fragment.cateGoryID;
                    // A null cateGoryID, like a null cateGoryName below, throws
                    // UninitializedPropertyAccessException, so the throw null after it is never
                    // reached.
                    if (categoryId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryID");
                        throw null;
                    }
                    // Parses the text as a base-10 int; a blank field was turned into "0" above,
                    // so it yields 0 here.
                    Integer imageValue = Integer.parseInt(imageString2);
                    Integer primaryUnitId = fragment.primaryUnitId;
                    Integer primaryTypeId = fragment.primaryTypeId;
                    Integer checkStockValue = Integer.parseInt(tvItem);
                    Boolean labelPrinted = Boolean.FALSE;
                    // A second clock read, so batchId can differ from the number in the local id
                    // by a millisecond or more.
                    String batchId = String.valueOf(System.currentTimeMillis());
                    String currentUser = fragment.getItemViewModel().currentUser;
                    String savedCategoryName = fragment.cateGoryName;
                    if (savedCategoryName == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryName");
                        throw null;
                    }
                    Integer selectedTypeId = fragment.selectedTypeId;
                    // selectedTypeId has no fallback: null throws NullPointerException here, after
                    // the id and the category name have already been checked.
                    Intrinsics.checkNotNull(selectedTypeId);
                    ArrayList<Item> items = new ArrayList<>();
                    // The arguments are positional. The id, item name, category id and name on the
                    // label come first. End time B, the image and stock numbers, the units and
                    // types, the reference, the item code and the display name follow.
                    // labelPrinted, which is FALSE, fills several slots, and nameOnLabel is passed
                    // a second time just before the tag value i. selectedTypeId comes near the
                    // end, next to the literal true.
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

                    // The list holds just this one Item, and the insert comes before the listener
                    // call, so the listener hears of an item already handed to the view model.
                    fragment.getItemViewModel().insertItems(items);
                    // cateGoryID is read again under the same check and passed with the item name
                    // to onItemAdded.
                    String addedCategoryId = fragment.cateGoryID;
                    if (addedCategoryId == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("cateGoryID");
                        throw null;
                    }
                    fragment.listener.onItemAdded(itemName, addedCategoryId);
                    // getDialog can return null when the fragment is not shown as a dialog, and
                    // then nothing is dismissed.
                    Dialog dialog = fragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;
            }
            default: {
                TimePickerDialog timePickerDialog = (TimePickerDialog) target;
                // Passes 2 as the first argument, where the sibling dispatchers pass 1 or 0. This
                // branch takes its picker from target, whereas DialogClickDispatcherInternals
                // takes it from obj.
                timePickerDialog.u1(2, true, false, true);
                timePickerDialog.z1();
                break;
            }
        }
    }
}

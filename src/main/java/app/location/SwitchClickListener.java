/*
 * Handles clicks for eleven cases chosen by action, each casting the single target field to the
 * type it needs. Action 0 dismisses an appcompat dialog. Action 1 refreshes the home screen in
 * MainActivity and then opens display settings. Actions 2 to 9 and the default case run inside the
 * switch. They cover batch renaming, PDF paging, the category, item and PIN dialogs, leaving item
 * detail, a platform dialog and a printer row. A target that does not match its action throws
 * ClassCastException.
 */
package app.location;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.pdf.PdfRenderer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.batch.listeners.DualDialogListener;
import app.databinding.HomeBaseBinding;
import app.databinding.RenameBatchBindingBase;
import androidx.navigation.fragment.NavHostFragment;
import app.printing.BluetoothPrinterAdapter;

import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.batch.BatchDialogClickListener;
import com.dordefen.menupilot.data.model.entitymodel.LanguageItem;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.dialogfrags.VerificationPinDialogFragment;
import com.dordefen.menupilot.ui.item.ItemHomeFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.settings.print.PrintSystemConfigurationFragment;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Any value other than 0 to 9 takes the switch's default printer branch.
     */
    public final int action;
    public final Object target;

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        int actionId = this.action;
        // Stays null. It is used only as the dialog view when the rename binding is null.
        View view = null;
        if (actionId != 0) {
            if (actionId != 1) {
                // Each holder stays null unless the rename binding exists, so a null binding skips
                // every text setup rather than throwing.
                TextView currentBatchLabel = null;
                TextView newBatchLabel = null;
                TextView currentBatchInput = null;
                TextView renameTitle = null;
                TextView newBatchInput = null;
                TextView saveButton = null;
                View iconView = null;
                Object targetObject = this.target;
                // Every case returns, so the MainActivity code after this switch is reached only
                // for action 1.
                switch (actionId) {
                    case 2:
                        BatchDetailFragment batchDetailFragment = (BatchDetailFragment) targetObject;
                        Intrinsics.checkNotNullParameter(batchDetailFragment, "this$0");
                        HomeBaseBinding homeBaseBinding = batchDetailFragment.binding;
                        Intrinsics.checkNotNull(homeBaseBinding);
                        // The rename dialog opens only while the hint text
                        // shows; otherwise the click clears the batch selection.
                        if (homeBaseBinding.tvBatchName.getVisibility() == View.VISIBLE) {
                            FragmentActivity activity = batchDetailFragment.getActivity();
                            // activity is read before inflating and is handed to the save listener
                            // as it is, possibly null.
                            RenameBatchBindingBase renameBatchBinding = (RenameBatchBindingBase) androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(batchDetailFragment.requireContext()), R.layout.layout_rename_dialog, null, false);
                            Context context = batchDetailFragment.requireContext();
                            // Theme 0 makes the builder use the context's default dialog theme.
                            androidx.appcompat.app.AlertDialog renameDialog = new androidx.appcompat.app.AlertDialog.Builder(context, 0).create();
                            Window window = renameDialog.getWindow();
                            if (window != null) {
                                // A transparent window background lets the inflated layout supply
                                // the dialog's look.
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }
                            if (renameBatchBinding != null) {
                                currentBatchLabel = renameBatchBinding.batchNameLabel;
                            }
                            if (currentBatchLabel != null) {
                                // Each label prefers the localised string for its key and falls
                                // back to the app's string resource.
                                currentBatchLabel.setText(batchDetailFragment.getSharedDataViewModel().getLocalisedString("current_batch_name", batchDetailFragment.getString(R.string.current_batch_name)));
                            }
                            if (renameBatchBinding != null) {
                                newBatchLabel = renameBatchBinding.newBatchLabel;
                            }
                            if (newBatchLabel != null) {
                                newBatchLabel.setText(batchDetailFragment.getSharedDataViewModel().getLocalisedString("new_batch_name", batchDetailFragment.getString(R.string.new_batch_name)));
                            }
                            if (renameBatchBinding != null) {
                                currentBatchInput = renameBatchBinding.currentBatchInput;
                            }
                            if (currentBatchInput != null) {
                                String str = batchDetailFragment.batchName;
                                // An unset batchName throws UninitializedPropertyAccessException,
                                // which ends the click before the dialog shows.
                                if (str == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("batchName");
                                    throw null;
                                }
                                // The current name is shown as a hint, not as editable text.
                                currentBatchInput.setHint(str);
                            }
                            if (renameBatchBinding != null) {
                                renameTitle = renameBatchBinding.renameTitle;
                            }
                            if (renameTitle != null) {
                                renameTitle.setText(batchDetailFragment.getSharedDataViewModel().getLocalisedString("batch_detail_rename", batchDetailFragment.getString(R.string.batch_detail_rename)));
                            }
                            if (renameBatchBinding != null) {
                                newBatchInput = renameBatchBinding.newBatchInput;
                            }
                            if (newBatchInput != null) {
                                newBatchInput.setHint(batchDetailFragment.getSharedDataViewModel().getLocalisedString("batch_detail_enter_name", batchDetailFragment.getString(R.string.please_enter_new_batch_name)));
                            }
                            if (renameBatchBinding != null) {
                                saveButton = renameBatchBinding.saveButton;
                            }
                            if (saveButton != null) {
                                saveButton.setText(batchDetailFragment.getSharedDataViewModel().getLocalisedString("user_initial_save", batchDetailFragment.getString(R.string.user_initial_save)));
                            }
                            renameDialog.setView(renameBatchBinding != null ? renameBatchBinding.getRoot() : view);
                            // The dialog cannot be cancelled, so it closes only through the
                            // listeners attached below.
                            renameDialog.setCancelable(false);
                            renameDialog.show();
                            if (renameBatchBinding != null && (saveButton = renameBatchBinding.saveButton) != null) {
                                // Listeners are attached after show(). The save button gets the
                                // binding, activity, fragment and dialog, and the icon gets only
                                // the dialog.
                                saveButton.setOnClickListener(new BatchDialogClickListener(renameBatchBinding, activity, batchDetailFragment, renameDialog, 0));
                            }
                            if (renameBatchBinding != null && (iconView = renameBatchBinding.iconView) != null) {
                                iconView.setOnClickListener(new DualDialogListener(renameDialog, 0));
                            }
                        } else {
                            batchDetailFragment.clearSelection();
                        }
                        return;
                    case 3:
                        PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) targetObject;
                        Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                        PdfRenderer.Page currentPage = pdfViewerFragment.currentPage;
                        if (currentPage != null) {
                            // Moves one page forward: current index 2 asks for index 3. With no
                            // page open, the document is reloaded instead.
                            pdfViewerFragment.showPage(currentPage.getIndex() + 1);
                            return;
                        } else {
                            pdfViewerFragment.reloadPdf();
                            return;
                        }
                    case 4:
                        AddCategoryDialogFragment addCategoryDialogFragment = (AddCategoryDialogFragment) targetObject;
                        int categoryStyle = AddCategoryDialogFragment.defaultStyle;
                        Intrinsics.checkNotNullParameter(addCategoryDialogFragment, "this$0");
                        // The listener is told before the dialog is dismissed. A null dialog skips
                        // only the dismiss.
                        addCategoryDialogFragment.dialogListener.onAddCategory();
                        Dialog dialog = addCategoryDialogFragment.getDialog();
                        if (dialog != null) {
                            dialog.dismiss();
                            return;
                        }
                        return;
                    case 5:
                        AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) targetObject;
                        Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                        // Passes true, while case 8 calls pickTime(false) on
                        // ItemDetailModifyFragment.
                        addItemDialogFragment.pickTime(true);
                        return;
                    case 6:
                        VerificationPinDialogFragment verificationPinDialogFragment = (VerificationPinDialogFragment) targetObject;
                        int pinCode = VerificationPinDialogFragment.defaultCode;
                        Intrinsics.checkNotNullParameter(verificationPinDialogFragment, "this$0");
                        Dialog pinDialog = verificationPinDialogFragment.getDialog();
                        if (pinDialog != null) {
                            // Only closes the PIN dialog. A null dialog leaves nothing to do.
                            pinDialog.dismiss();
                            return;
                        }
                        return;
                    case 7:
                        ItemDetailFragment itemDetailFragment = (ItemDetailFragment) targetObject;
                        Intrinsics.checkNotNullParameter(itemDetailFragment, "this$0");
                        // This is only a null check on the companion; the flag itself is a static
                        // field.
                        Objects.requireNonNull(ItemHomeFragment.Companion);
                        // The flag is cleared before popBackStack, so it is already false when
                        // navigation back starts.
                        ItemHomeFragment.isFirstLoadPending = false;
                        NavHostFragment.findNavController(itemDetailFragment).popBackStack();
                        return;
                    case 8:
                        ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) targetObject;
                        Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                        itemDetailModifyFragment.pickTime(false);
                        return;
                    case 9:
                        // This is the platform AlertDialog, not the appcompat one used by action
                        // 0.
                        Dialog printDialog = (AlertDialog) targetObject;
                        printDialog.dismiss();
                        return;
                    default:
                        BluetoothPrinterAdapter.PrinterViewHolder printerViewHolder = (BluetoothPrinterAdapter.PrinterViewHolder) targetObject;
                        Intrinsics.checkNotNullParameter(printerViewHolder, "this$0");
                        // Forwards the click to the row's right icon, so both views share that
                        // icon's handler.
                        printerViewHolder.binding.rightIcon.callOnClick();
                        return;
                }
            }
            MainActivity mainActivity = (MainActivity) this.target;
            Intrinsics.checkNotNullParameter(mainActivity, "this$0");
            // The refresh runs before the language list check, so it still happens when that check
            // throws below.
            mainActivity.refreshHomeFragment();
            DisplaySettingsFragment.SettingsListener settingsListener = mainActivity.getDisplayDialogListner();
            List<LanguageItem> list = mainActivity.languageList;
            if (list != null) {
                DisplaySettingsFragment displaySettingsFragment = new DisplaySettingsFragment(settingsListener, list);
                FragmentManager fragmentManager = mainActivity.getSupportFragmentManager();
                // A new fragment is created and shown with the tag "dialog" on each click.
                displaySettingsFragment.show(fragmentManager.beginTransaction(), "dialog");
                return;
            }
            // Reached only when languageList was never set. It throws
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("languageList");
            throw null;
        }
        androidx.appcompat.app.AlertDialog customDialog = (androidx.appcompat.app.AlertDialog) this.target;
        Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
        // Action 0 only dismisses; no callback follows.
        customDialog.dismiss();
    }
}

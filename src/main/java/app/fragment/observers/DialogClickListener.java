/*
 * Dispatches a click to one of several screen actions, picked by the integer kind given at
 * construction, each acting on the target object passed with it. onClick casts target to the type
 * its kind expects, so a kind paired with the wrong target throws ClassCastException at click
 * time, and a null target fails the Kotlin not-null check. The actions dismiss a dialog fragment's
 * dialog, navigate up, step a numeric field up or down, open a PIN dialog or close an AlertDialog.
 * Any kind other than 0 to 8 falls to the default branch, which treats the target as a
 * SupportFragment.
 */
package app.fragment.observers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.Announcement.AnnouncementFragment;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.support.SupportFragment;

import app.databinding.ActionDialogBaseBinding;
import app.databinding.HomeBaseBinding;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {

    /**
     * Object the action works on; its runtime type must match the one kind selects, for example an
     * AlertDialog for kind 8.
     */
    public final Object target;
    /**
     * Selects the branch in onClick; 0 to 8 have their own cases and every other value runs the
     * default branch.
     */
    public final int kind;

    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int action = this.kind;
        // Shared by the two counter branches (kinds 4 and 6) to record whether the field held
        // text.
        boolean hasText = false;
        switch (action) {
            case 0:
                // Closes the dialog only while the fragment still has one; with no dialog the
                // click does nothing.
                AnnouncementFragment announcementFragment = (AnnouncementFragment) this.target;
                int defaultIndex = AnnouncementFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(announcementFragment, "this$0");
                Dialog dialog = announcementFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 1:
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(batchDetailFragment, "this$0");
                HomeBaseBinding homeBaseBinding = batchDetailFragment.binding;
                Intrinsics.checkNotNull(homeBaseBinding);
                // While tvBatchName is VISIBLE, back leaves the screen. Otherwise the first back
                // clears the current selection and stays on the screen.
                if (homeBaseBinding.tvBatchName.getVisibility() == View.VISIBLE) {
                    NavHostFragment.findNavController(batchDetailFragment).navigateUp();
                    return;
                } else {
                    batchDetailFragment.clearSelection();
                    return;
                }
            case 2:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.target;
                Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                // The activity is null once the fragment is detached, and then the click neither
                // restores the content views nor navigates up.
                FragmentActivity activity = pdfViewerFragment.getActivity();
                if (activity != null) {
                    MPExtentionKt.showContentViews(activity);
                    NavHostFragment.findNavController(pdfViewerFragment).navigateUp();
                    return;
                }
                return;
            case 3:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) this.target;
                int defaultFlag = AddCategorySubDialogFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                Dialog dialog2 = addCategorySubDialogFragment.getDialog();
                if (dialog2 != null) {
                    dialog2.dismiss();
                    return;
                }
                return;
            case 4:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) this.target;
                int defaultValue = AddItemDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                try {
                    // Increments the start count by one. Example: "41" parses to 41, is below 9999
                    // and becomes "42", with the caret moved to position 2, the end of the text.
                    // At "9999" the click changes nothing, which caps the count at 9999.
                    int parseInt = Integer.parseInt(String.valueOf(addItemDialogFragment.getBinding().startCountEdit.getText()));
                    if (String.valueOf(addItemDialogFragment.getBinding().startCountEdit.getText()).length() > 0) {
                        hasText = true;
                    }
                    if (hasText) {
                        if (parseInt < 9999) {
                            TextView textView = addItemDialogFragment.getBinding().startCountEdit;
                            int incremented = parseInt + 1;
                            textView.setText(String.valueOf(incremented));
                            // setText would otherwise leave the caret elsewhere; moving the
                            // selection to the text length keeps it after the last digit.
                            addItemDialogFragment.getBinding().startCountEdit.setSelection(String.valueOf(incremented).length());
                            return;
                        }
                        return;
                    }
                    addItemDialogFragment.getBinding().startCountEdit.setText("1");
                    addItemDialogFragment.getBinding().startCountEdit.setSelection(1);
                    return;
                } catch (NumberFormatException e) {
                    addItemDialogFragment.getBinding().startCountEdit.setText("1");
                    addItemDialogFragment.getBinding().startCountEdit.setSelection(1);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 5:
                DisplaySettingsFragment displaySettingsFragment = (DisplaySettingsFragment) this.target;
                int defaultInt = DisplaySettingsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(displaySettingsFragment, "this$0");
                Dialog dialog3 = displaySettingsFragment.getDialog();
                if (dialog3 != null) {
                    dialog3.dismiss();
                    return;
                }
                return;
            case 6:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) this.target;
                Intrinsics.checkNotNullParameter(itemDetailPrintFragment, "this$0");
                // The field is stepped down only while checkLayoutSelected returns true; otherwise
                // the click is ignored.
                if (itemDetailPrintFragment.checkLayoutSelected()) {
                    ActionDialogBaseBinding actionDialogBaseBinding = itemDetailPrintFragment.getBinding();
                    Intrinsics.checkNotNull(actionDialogBaseBinding);
                    // Text is trimmed before both the emptiness test and parsing, so " 5 " counts
                    // as 5 and "   " counts as empty.
                    if (kotlin.text.StringsKt.trim((CharSequence) String.valueOf(actionDialogBaseBinding.editFirst.getText())).toString().length() > 0) {
                        hasText = true;
                    }
                    if (hasText) {
                        try {
                            ActionDialogBaseBinding actionDialogBaseBinding2 = itemDetailPrintFragment.getBinding();
                            Intrinsics.checkNotNull(actionDialogBaseBinding2);
                            // Decrements by one with a floor of 0. Example: "5" becomes "4" with
                            // the caret at 1, while "0" or a negative value such as "-3" is
                            // replaced by "0".
                            int parseInt2 = Integer.parseInt(kotlin.text.StringsKt.trim((CharSequence) String.valueOf(actionDialogBaseBinding2.editFirst.getText())).toString());
                            if (parseInt2 > 0) {
                                ActionDialogBaseBinding actionDialogBaseBinding3 = itemDetailPrintFragment.getBinding();
                                Intrinsics.checkNotNull(actionDialogBaseBinding3);
                                TextView textView2 = actionDialogBaseBinding3.editFirst;
                                int decremented = parseInt2 - 1;
                                textView2.setText(String.valueOf(decremented));
                                ActionDialogBaseBinding actionDialogBaseBinding4 = itemDetailPrintFragment.getBinding();
                                Intrinsics.checkNotNull(actionDialogBaseBinding4);
                                actionDialogBaseBinding4.editFirst.setSelection(String.valueOf(decremented).length());
                                return;
                            }
                            ActionDialogBaseBinding actionDialogBaseBinding5 = itemDetailPrintFragment.getBinding();
                            Intrinsics.checkNotNull(actionDialogBaseBinding5);
                            actionDialogBaseBinding5.editFirst.setText("0");
                            ActionDialogBaseBinding actionDialogBaseBinding6 = itemDetailPrintFragment.getBinding();
                            Intrinsics.checkNotNull(actionDialogBaseBinding6);
                            actionDialogBaseBinding6.editFirst.setSelection(1);
                            return;
                        } catch (NumberFormatException e) {
                            ActionDialogBaseBinding actionDialogBaseBinding7 = itemDetailPrintFragment.getBinding();
                            Intrinsics.checkNotNull(actionDialogBaseBinding7);
                            actionDialogBaseBinding7.editFirst.setText("0");
                            ActionDialogBaseBinding actionDialogBaseBinding8 = itemDetailPrintFragment.getBinding();
                            Intrinsics.checkNotNull(actionDialogBaseBinding8);
                            actionDialogBaseBinding8.editFirst.setSelection(1);
                            return;
                        }
                    } else {
                        // Blank or whitespace-only text is set to "0"; unlike the other paths,
                        // this one does not set the caret position.
                        ActionDialogBaseBinding actionDialogBaseBinding9 = itemDetailPrintFragment.getBinding();
                        Intrinsics.checkNotNull(actionDialogBaseBinding9);
                        actionDialogBaseBinding9.editFirst.setText("0");
                        return;
                    }
                } else {
                    return;
                }
            case 7:
                LocationConfigurationFragment locationConfigurationFragment = (LocationConfigurationFragment) this.target;
                Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
                // The click only opens the verification dialog, passing "Upload" as its argument.
                locationConfigurationFragment.showVerificationPinDialog("Upload");
                return;
            case 8:
                ((AlertDialog) this.target).dismiss();
                return;
            default:
                // Reached by kind 9 and any other unlisted value; dismisses the SupportFragment
                // itself rather than a dialog it holds.
                SupportFragment supportFragment = (SupportFragment) this.target;
                int defaultTabIndex = SupportFragment.DEFAULT_TAB_INDEX;
                Intrinsics.checkNotNullParameter(supportFragment, "this$0");
                supportFragment.dismiss();
                return;
        }
    }
}

/*
 * Routes a click to one of eleven actions chosen by the integer kind given at construction,
 * casting the stored target to the type that action needs; a mismatched pair throws
 * ClassCastException when clicked. The heavier branches open the announcements dialog from the
 * main activity, clearing the new-announcement flag and icon first, and build the batch add-item
 * dialog, labelling its views with localised strings and wiring its controls to further listeners.
 * Others toggle the PDF viewer's full-screen mode, confirm or reject a category dialog depending
 * on whether categories exist, and forward to save, favourite, time-picking and navigation
 * methods. Kinds 0 to 9 have cases, and any other value runs the default, which saves the location
 * configuration.
 */
package app.fragment.observers;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailAddItemClickListener;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.data.model.entitymodel.Announcement;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.DisplaySettingsFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.item.ItemListFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;

import app.batch.listeners.BatchAddItemClickListener;
import app.batch.listeners.FragmentClickListener2;
import app.batch.listeners.MultiActionClickListener;

import app.databinding.InputRowBinding;
import app.databinding.PhotoPreviewBinding;
import app.databinding.RenameDialogBaseBinding;

import java.util.ArrayList;
import java.util.Collection;

import androidx.navigation.fragment.NavHostFragment;


import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {

    /**
     * Receiver of the action; kind 0 expects an AnnouncementAdapter.ViewHolder, kind 1 a
     * MainActivity, and the rest fragments.
     */
    public final Object target;
    /**
     * Picks the branch; values outside 0 to 9 run the default branch.
     */
    public final int kind;

    public SwitchClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                AnnouncementAdapter.ViewHolder viewHolder = (AnnouncementAdapter.ViewHolder) this.target;
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                // Installs link handling on the row's text when clicked, so links in it respond to
                // touches from then on.
                viewHolder.linkText.setMovementMethod(LinkMovementMethod.getInstance());
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The home screen is refreshed first, so it happens whether or not any
                // announcements exist.
                mainActivity.refreshHomeFragment();
                // Only when a new announcement was flagged is the toolbar icon swapped to the
                // no-notification image; the flag is then cleared either way. The toolbar binding
                // must already be set, or UninitializedPropertyAccessException is thrown.
                if (mainActivity.getUserPreferences().getSharedPrefs().getBoolean("NEW_ANNOUNCEMENT_FOUND", false)) {
                    InputRowBinding inputRowBinding = mainActivity.toolbarBinding;
                    if (inputRowBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
                        throw null;
                    }
                    inputRowBinding.ivAnnouncement.setImageResource(R.drawable.ic_no_notification);
                }
                SharedPreferences.Editor editor = mainActivity.getUserPreferences().getSharedPrefs().edit();
                editor.putBoolean("NEW_ANNOUNCEMENT_FOUND", false);
                // commit writes synchronously, so the cleared flag is stored before the dialog
                // opens.
                editor.commit();
                // The list must already be set on the activity, or
                // UninitializedPropertyAccessException is thrown. The dialog is built with this
                // list and a callback that does nothing, so choosing an entry in it triggers
                // nothing here.
                ArrayList<Announcement> announcementsList = mainActivity.getAnnouncementList();
                if (announcementsList == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("announcementsList");
                    throw null;
                }
                MPDialogFragment mPDialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.Announcement, null, announcementsList, (item, dialogType) -> { }, null);
                // The list is read again for the emptiness check; a non-empty list shows the
                // dialog and an empty one shows a toast instead.
                Collection announcements = mainActivity.getAnnouncementList();
                if (announcements == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("announcementsList");
                    throw null;
                } else if (!announcements.isEmpty()) {
                    // Shown through the activity's support fragment manager under the tag
                    // "MPDialogFragment".
                    mPDialogFragment.show(mainActivity.getSupportFragmentManager(), "MPDialogFragment");
                    return;
                } else {
                    // With no announcements, the stored announcement count is reset to 0 and a
                    // localised "not found" toast is shown; the dialog built above is never shown.
                    SharedPreferences.Editor edit = mainActivity.getUserPreferences().getSharedPrefs().edit();
                    edit.putInt(" ANNOUNCEMENTS_COUNT", 0);
                    edit.commit();
                    MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("announcements_not_found", mainActivity.getString(R.string.announcements_not_found)), mainActivity, false);
                    return;
                }
            case 2:
                // Builds and shows a new add-item AlertDialog from scratch on every click.
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) this.target;
                Intrinsics.checkNotNullParameter(batchDetailFragment, "this$0");
                // Clears any category chosen in an earlier add-item dialog so the new one starts
                // with none selected.
                batchDetailFragment.selectedCategory = "";
                // The new binding replaces the fragment's dialogBindingAddItem, so each click
                // overwrites the binding of any previous dialog.
                ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(batchDetailFragment.requireContext()), R.layout.layout_add_item_batch_new, null, false, null);
                Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f\u2026m_batch_new, null, false)");
                batchDetailFragment.dialogBindingAddItem = (RenameDialogBaseBinding) binding;
                Context context = batchDetailFragment.requireContext();
                // Theme 0 makes the builder use the context's default alert dialog theme.
                AlertDialog alertDialog = new AlertDialog.Builder(context, 0).create();
                Window window = alertDialog.getWindow();
                if (window != null) {
                    // A transparent window background leaves only the inflated layout's own
                    // background visible.
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                RenameDialogBaseBinding renameDialogBaseBinding = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                // Each label is set through getLocalisedString with a key and the matching
                // resource string, e.g. the key "add_now" with R.string.add_now for the save
                // button. Every re-read of dialogBindingAddItem throws
                // UninitializedPropertyAccessException naming that field if it is null.
                TextView textView = renameDialogBaseBinding.tvRenameBatch;
                SharedDataViewModel sharedDataViewModel = batchDetailFragment.getSharedDataViewModel();
                String string = batchDetailFragment.getString(R.string.batch_detail_add_batch);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.batch_detail_add_batch)");
                textView.setText(sharedDataViewModel.getLocalisedString("batch_detail_add_batch", string));
                RenameDialogBaseBinding renameDialogBaseBinding2 = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                TextView textView2 = renameDialogBaseBinding2.tvCategoryTitle;
                SharedDataViewModel sharedDataViewModel2 = batchDetailFragment.getSharedDataViewModel();
                String string2 = batchDetailFragment.getString(R.string.category_title);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.category_title)");
                textView2.setText(sharedDataViewModel2.getLocalisedString("category_title", string2));
                RenameDialogBaseBinding renameDialogBaseBinding3 = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                TextView textView3 = renameDialogBaseBinding3.tvItemTitle;
                SharedDataViewModel sharedDataViewModel3 = batchDetailFragment.getSharedDataViewModel();
                String string3 = batchDetailFragment.getString(R.string.item);
                Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.item)");
                textView3.setText(sharedDataViewModel3.getLocalisedString("item", string3));
                RenameDialogBaseBinding renameDialogBaseBinding4 = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                TextView textView4 = renameDialogBaseBinding4.btnSave;
                SharedDataViewModel sharedDataViewModel4 = batchDetailFragment.getSharedDataViewModel();
                String string4 = batchDetailFragment.getString(R.string.add_now);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.add_now)");
                textView4.setText(sharedDataViewModel4.getLocalisedString("add_now", string4));
                RenameDialogBaseBinding renameDialogBaseBinding5 = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                TextView textView5 = renameDialogBaseBinding5.currentBatchName;
                SharedDataViewModel sharedDataViewModel5 = batchDetailFragment.getSharedDataViewModel();
                String string5 = batchDetailFragment.getString(R.string.add_batch_select_category);
                Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.add_batch_select_category)");
                textView5.setText(sharedDataViewModel5.getLocalisedString("add_batch_select_category", string5));
                RenameDialogBaseBinding renameDialogBaseBinding6 = batchDetailFragment.dialogBindingAddItem;
                if (renameDialogBaseBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
                TextView textView6 = renameDialogBaseBinding6.newBatchName;
                SharedDataViewModel sharedDataViewModel6 = batchDetailFragment.getSharedDataViewModel();
                String string6 = batchDetailFragment.getString(R.string.add_batch_select_item);
                Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.add_batch_select_item)");
                textView6.setText(sharedDataViewModel6.getLocalisedString("add_batch_select_item", string6));
                RenameDialogBaseBinding renameDialogBaseBinding7 = batchDetailFragment.dialogBindingAddItem;
                // The root view is attached and the dialog shown only after every label has been
                // set.
                if (renameDialogBaseBinding7 != null) {
                    alertDialog.setView(renameDialogBaseBinding7.getRoot());
                    // Not cancelable, so the back key and taps outside the dialog do not close it.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    RenameDialogBaseBinding renameDialogBaseBinding8 = batchDetailFragment.dialogBindingAddItem;
                    if (renameDialogBaseBinding8 != null) {
                        // Listeners are attached after show(). The save and close controls receive
                        // both the fragment and this dialog. The two rows showing the
                        // select-category and select-item prompts set above receive only the
                        // fragment.
                        renameDialogBaseBinding8.btnSave.setOnClickListener(new BatchDetailAddItemClickListener(batchDetailFragment, alertDialog));
                        RenameDialogBaseBinding renameDialogBaseBinding9 = batchDetailFragment.dialogBindingAddItem;
                        if (renameDialogBaseBinding9 != null) {
                            renameDialogBaseBinding9.imageClose.setOnClickListener(new FragmentClickListener2(batchDetailFragment, alertDialog, 0));
                            RenameDialogBaseBinding renameDialogBaseBinding10 = batchDetailFragment.dialogBindingAddItem;
                            if (renameDialogBaseBinding10 != null) {
                                renameDialogBaseBinding10.currentBatchName.setOnClickListener(new MultiActionClickListener(batchDetailFragment, 0));
                                RenameDialogBaseBinding renameDialogBaseBinding11 = batchDetailFragment.dialogBindingAddItem;
                                if (renameDialogBaseBinding11 != null) {
                                    renameDialogBaseBinding11.newBatchName.setOnClickListener(new BatchAddItemClickListener(batchDetailFragment));
                                    return;
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogBindingAddItem");
                    throw null;
                }
            case 3:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.target;
                Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                // Nothing happens when the fragment has no activity. The activity is cast to
                // MainActivity, so hosting the viewer in any other activity throws
                // ClassCastException.
                FragmentActivity activity = pdfViewerFragment.getActivity();
                if (activity != null) {
                    MainActivity mainActivity2 = (MainActivity) activity;
                    int titleGone = 1;
                    // titleGone is 1 only when the toolbar title is GONE. Any other visibility
                    // gives 0.
                    if (mainActivity2.getBinding().layToolbar.root.getVisibility() != View.GONE) {
                        titleGone = 0;
                    }
                    // When the title is showing, this enters full-screen: thumbCard is set VISIBLE,
                    // and the title and bottom bar are set GONE. When the title is already
                    // gone, the content views are restored instead. Repeated clicks toggle between
                    // the two.
                    if (titleGone == 0) {
                        PhotoPreviewBinding photoPreviewBinding = pdfViewerFragment.binding;
                        Intrinsics.checkNotNull(photoPreviewBinding);
                        photoPreviewBinding.thumbCard.setVisibility(View.VISIBLE);
                        mainActivity2.getBinding().layToolbar.root.setVisibility(View.GONE);
                        mainActivity2.getBinding().frameSearch.setVisibility(View.GONE);
                        return;
                    }
                    // Restoring path: thumbCard stays visible in both branches, and the activity's
                    // content views are brought back through showContentViews.
                    PhotoPreviewBinding photoPreviewBinding2 = pdfViewerFragment.binding;
                    Intrinsics.checkNotNull(photoPreviewBinding2);
                    photoPreviewBinding2.thumbCard.setVisibility(View.VISIBLE);
                    MPExtentionKt.showContentViews(activity);
                    return;
                }
                return;
            case 4:
                AddCategoryDialogFragment addCategoryDialogFragment = (AddCategoryDialogFragment) this.target;
                Intrinsics.checkNotNullParameter(addCategoryDialogFragment, "this$0");
                // With at least one category, the listener's onAddItem runs before the dialog is
                // dismissed. With none, a localised toast is shown and the dialog stays open, and
                // the toast is skipped when the fragment is detached.
                if (!addCategoryDialogFragment.categories.isEmpty()) {
                    addCategoryDialogFragment.dialogListener.onAddItem();
                    Dialog dialog = addCategoryDialogFragment.getDialog();
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } else if (addCategoryDialogFragment.getActivity() != null) {
                    SharedDataViewModel sharedViewModel = addCategoryDialogFragment.getSharedViewModel();
                    String string7 = addCategoryDialogFragment.getString(R.string.no_category_available);
                    Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.no_category_available)");
                    String localisedString = sharedViewModel.getLocalisedString("no_category_available", string7);
                    FragmentActivity activity2 = addCategoryDialogFragment.getActivity();
                    Intrinsics.checkNotNull(activity2);
                    MPExtentionKt.makeStatusToast(localisedString, activity2, false);
                }
                return;
            case 5:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) this.target;
                int defaultValue = AddItemDialogFragment.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                addItemDialogFragment.pickTime(false);
                return;
            case 6:
                DisplaySettingsFragment displaySettingsFragment = (DisplaySettingsFragment) this.target;
                int defaultInt = DisplaySettingsFragment.DEFAULT_INT;
                Intrinsics.checkNotNullParameter(displaySettingsFragment, "this$0");
                // The dropdown's popup background is set on each click of the field rather than
                // once at setup.
                AutoCompleteTextView autoCompleteTextView = displaySettingsFragment.getBinding().dropdownThree;
                Resources resources = displaySettingsFragment.getResources();
                // Passing a null theme loads the drawable without applying any theme attributes.
                autoCompleteTextView.setDropDownBackgroundDrawable(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.filter_spinner_dropdown_bg, null));
                return;
            case 7:
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                Intrinsics.checkNotNullParameter(itemListFragment, "this$0");
                // Goes back one destination in the navigation graph.
                NavHostFragment.findNavController(itemListFragment).navigateUp();
                return;
            case 8:
                ((ItemDetailFragment) this.target).onFavouriteClicked();
                return;
            case 9:
                ((ItemDetailModifyFragment) this.target).saveItem();
                return;
            default:
                ((LocationConfigurationFragment) this.target).saveConfiguration();
                return;
        }
    }
}

/*
 * Dispatches a view click to one of six actions chosen by the kind given to the constructor,
 * casting target to the type that action expects. The actions are: toggling the favourite flag on
 * MainActivity, selecting the first colour swatch in AddCategorySubDialogFragment, resetting the
 * date fields in HistoryFragment, opening the barcode-type picker from ItemDetailModifyFragment,
 * opening a date picker for VariableDialogFragment, or dismissing an AlertDialog. Callers alone
 * keep each kind paired with its target type, so a mismatched target fails with a
 * ClassCastException at the cast. A kind with no case leaves the click ignored.
 */
package app.di;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.dordefen.MPExtentionKt;
import com.dordefen.MPUtils;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.history.HistoryFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.itemDetail.VariableDialogFragment;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;

import app.databinding.HistoryListBindingBase;
import app.databinding.InputRowBinding;
import app.databinding.SettingsBinding;
import app.itemdetail.ConfigDialogHandler;

/**
 * One instance can serve many click sources: kind selects the branch in onClick, and target is the
 * object that branch acts on.
 */
public final class DialogClickListener implements View.OnClickListener {
    public DialogClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Case selector for onClick; the handled values are 0, 1, 3, 4, 5 and 6.
     */
    public final int kind;
    /**
     * Receiver for the chosen action, cast in onClick to the type its kind expects, so it must be
     * non-null and of that type.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Set only on the branch that turns favourites off, so the icon and toast below run just
        // for that path.
        boolean disabled = false;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                // Throws if target is null, before any UI work is done.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The home fragment is refreshed before the favourite state changes, whichever way
                // the toggle goes.
                mainActivity.refreshHomeFragment();
                // Disabling favourites happens right away and updates the icon and toast. Enabling
                // shows the admin password dialog; its listener sets the flag and the icon once the
                // password is right.
                if (mainActivity.getUserPreferences().isFavouriteItem()) {
                    mainActivity.getUserPreferences().saveFavouriteItem(false);
                    disabled = true;
                } else {
                    mainActivity.showAdminPasswordDialog("add_as_favourite");
                }
                if (disabled) {
                    InputRowBinding inputRowBinding = mainActivity.toolbarBinding;
                    if (inputRowBinding != null) {
                        inputRowBinding.ivFav.setImageResource(R.drawable.ic_toolbar_heart_empty);
                        // The toast text is looked up by key in the shared view model, with the
                        // bundled resource string passed alongside the key.
                        MPExtentionKt.makeStatusToast(mainActivity.getSharedDataViewModel().getLocalisedString("fav_disable_msg", mainActivity.getString(R.string.fav_disable_msg)), mainActivity, false);
                        return;
                    }
                    // Reached when toolbarBinding was never assigned; the Kotlin helper always
                    // throws, so the throw null after it is never executed.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("toolbarBinding");
                    throw null;
                }
                return;
            case 1:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                // Selects the first swatch: colorCard1 is enlarged and all six other cards are
                // shrunk, so only one swatch shows as selected.
                CardView cardView = addCategorySubDialogFragment.getBinding().colorCard1;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardvwblack");
                addCategorySubDialogFragment.setLargeSwatchSize(cardView);
                CardView cardView2 = addCategorySubDialogFragment.getBinding().colorCard7;
                CardView cardView3 = addCategorySubDialogFragment.getBinding().colorCard2;
                CardView cardView4 = addCategorySubDialogFragment.getBinding().colorCard3;
                CardView cardView5 = addCategorySubDialogFragment.getBinding().colorCard5;
                CardView cardView6 = addCategorySubDialogFragment.getBinding().colorCard4;
                CardView cardView7 = addCategorySubDialogFragment.getBinding().colorCard6;
                addCategorySubDialogFragment.setSmallSwatchSize(cardView2);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView3);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView4);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView5);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView6);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView7);
                // The preview image takes the black colour resource and colorHex is set to the
                // matching hex string, so both hold the same choice.
                addCategorySubDialogFragment.getBinding().includedLayout.leftImage
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(addCategorySubDialogFragment.requireContext(), R.color.black));
                addCategorySubDialogFragment.colorHex = "#000000";
                return;
            case 3:
                HistoryFragment historyFragment = (HistoryFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                // Binding is re-read and null-checked before each use; any null means the view was
                // never bound, and the helper throws.
                HistoryListBindingBase historyListBindingBase = historyFragment.binding;
                if (historyListBindingBase != null) {
                    // Both date fields are emptied and given dateFormat as their hint, so the user
                    // sees the expected input pattern again.
                    historyListBindingBase.includedBinding.fromDateText.setText("");
                    HistoryListBindingBase historyListBindingBase2 = historyFragment.binding;
                    if (historyListBindingBase2 != null) {
                        historyListBindingBase2.includedBinding.toDateText.setText("");
                        HistoryListBindingBase historyListBindingBase3 = historyFragment.binding;
                        if (historyListBindingBase3 != null) {
                            historyListBindingBase3.includedBinding.fromDateText.setHint(historyFragment.dateFormat);
                            HistoryListBindingBase historyListBindingBase4 = historyFragment.binding;
                            if (historyListBindingBase4 != null) {
                                historyListBindingBase4.includedBinding.toDateText.setHint(historyFragment.dateFormat);
                                // Every click registers another list observer on historyLiveData.
                                historyFragment.getHistoryViewModel().getHistoryLiveData().observe(historyFragment.getViewLifecycleOwner(), historyFragment::updateList);
                                return;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 4:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                // The fragment's current barcode types go to the picker dialog, and the fragment
                // itself is passed as a constructor argument.
                ArrayList arrayList2 = itemDetailModifyFragment.barcodeTypeBuffer;
                SettingsBinding settingsBinding = itemDetailModifyFragment.binding;
                if (settingsBinding != null) {
                    // Only checks that the barcode type view exists; its value is not used
                    // otherwise, and a null view throws here.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(settingsBinding.tvBarcodeType, "binding.editBarCodeType");
                    MPDialogFragment mPDialogFragment2 = new MPDialogFragment(MPDialogFragment.DialogType.BarcodeType, null, arrayList2, itemDetailModifyFragment, null);
                    androidx.fragment.app.FragmentManager fragmentManager2 = itemDetailModifyFragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction transaction2 = fragmentManager2.beginTransaction();
                    // Any fragment already tagged "dialog" is removed in the same transaction, so
                    // only one dialog with that tag is shown; adding to the back stack lets Back
                    // undo the transaction.
                    Fragment previous2 = itemDetailModifyFragment.getParentFragmentManager().findFragmentByTag("dialog");
                    if (previous2 != null) {
                        transaction2.remove(previous2);
                    }
                    transaction2.addToBackStack(null);
                    mPDialogFragment2.show(transaction2, "dialog");
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                VariableDialogFragment variableDialogFragment = (VariableDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(variableDialogFragment, "this$0");
                // The handler wraps this fragment and is passed to showDatePicker with the
                // fragment's context and its parent fragment manager.
                ConfigDialogHandler configDialogHandler = new ConfigDialogHandler(variableDialogFragment);
                MPUtils.instance.showDatePicker(variableDialogFragment.getContext(), configDialogHandler, variableDialogFragment.getParentFragmentManager());
                return;
            case 6:
                androidx.appcompat.app.AlertDialog customDialog = (androidx.appcompat.app.AlertDialog) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customDialog, "$customDialog");
                // Dismisses the AlertDialog held as target; no other state is touched.
                customDialog.dismiss();
                return;
        }
    }
}

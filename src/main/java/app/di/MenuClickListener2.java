/*
 * Routes a click to one of seven actions picked by the kind given at construction, with target
 * cast to the matching type. The actions are: flipping the sort order and restarting MainActivity,
 * stepping PdfViewerFragment back one page, closing AddCategoryDialogFragment, selecting the
 * second colour swatch, showing end-time options in AddItemDialogFragment, validating PIN entry in
 * VerificationPinDialogFragment, or asking ItemDetailModifyFragment to pick a time. Any kind
 * outside 0 to 5 goes to the default branch, which expects an ItemDetailModifyFragment. The PIN
 * branch reports each failure with a toast plus onPinChanged, and reports success with
 * onPinVerified.
 */
package app.di;

import android.app.Dialog;
import android.graphics.pdf.PdfRenderer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategoryDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.VerificationPinDialogFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;

public final class MenuClickListener2 implements View.OnClickListener {
    /**
     * Case selector for onClick; values 0 to 5 have their own branch and all others reach the
     * default.
     */
    public final int kind;
    /**
     * Object the selected branch acts on, cast in onClick to the type that branch expects.
     */
    public final Object target;

    public MenuClickListener2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared flag for the PIN checks; each check that sets it returns before the next check
        // reads it, so a later check always starts from false.
        boolean empty = false;
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.refreshHomeFragment();
                SharedDataViewModel sharedDataViewModel = mainActivity.getSharedDataViewModel();
                // A null sort value skips the toggle, but the activity is still restarted below.
                Boolean ascending = (Boolean) sharedDataViewModel.sortAscending.getValue();
                if (ascending != null) {
                    // The negated value is saved to preferences and then pushed to the LiveData,
                    // so true becomes false in both.
                    sharedDataViewModel.sharedPreference.saveBoolean("SORT_ASC", !ascending.booleanValue());
                    sharedDataViewModel.sortAscending.setValue(Boolean.valueOf(!ascending.booleanValue()));
                }
                // The restart happens whether or not the flag changed.
                mainActivity.restartActivity(false);
                return;
            case 1:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewerFragment, "this$0");
                PdfRenderer.Page page = pdfViewerFragment.currentPage;
                if (page != null) {
                    // Steps back one page from the rendered one, so index 3 shows index 2.
                    int index = page.getIndex() - 1;
                    pdfViewerFragment.showPage(index);
                    return;
                }
                // With no page rendered yet, the PDF is reloaded instead of paged.
                pdfViewerFragment.reloadPdf();
                return;
            case 2:
                AddCategoryDialogFragment addCategoryDialogFragment = (AddCategoryDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addCategoryDialogFragment, "this$0");
                // getDialog is null when the fragment is not showing as a dialog, and in that case
                // the click does nothing.
                Dialog dialog = addCategoryDialogFragment.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 3:
                AddCategorySubDialogFragment addCategorySubDialogFragment = (AddCategorySubDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addCategorySubDialogFragment, "this$0");
                // Uses the same selection pattern as the other swatch listeners: colorCard2 is
                // enlarged and the remaining six cards are shrunk.
                CardView cardView = addCategorySubDialogFragment.getBinding().colorCard2;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cardView, "binding.cardvwblue");
                addCategorySubDialogFragment.setLargeSwatchSize(cardView);
                CardView cardView2 = addCategorySubDialogFragment.getBinding().colorCard7;
                CardView cardView3 = addCategorySubDialogFragment.getBinding().colorCard5;
                CardView cardView4 = addCategorySubDialogFragment.getBinding().colorCard1;
                CardView cardView5 = addCategorySubDialogFragment.getBinding().colorCard6;
                CardView cardView6 = addCategorySubDialogFragment.getBinding().colorCard3;
                CardView cardView7 = addCategorySubDialogFragment.getBinding().colorCard4;
                addCategorySubDialogFragment.setSmallSwatchSize(cardView2);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView3);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView4);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView5);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView6);
                addCategorySubDialogFragment.setSmallSwatchSize(cardView7);
                // The preview colour and colorHex are set together, from the blue resource and its
                // hex string.
                addCategorySubDialogFragment.getBinding().includedLayout.leftImage
                        .setBackgroundColor(androidx.core.content.ContextCompat.getColor(addCategorySubDialogFragment.requireContext(), R.color.blue));
                addCategorySubDialogFragment.colorHex = "#55B2DC";
                return;
            case 4:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(addItemDialogFragment, "this$0");
                // Delegates entirely to the fragment; no state is changed here.
                addItemDialogFragment.showTimeOptions(addItemDialogFragment.getEndCategoryList(), false);
                return;
            case 5:
                VerificationPinDialogFragment verificationPinDialogFragment = (VerificationPinDialogFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(verificationPinDialogFragment, "this$0");
                // The PIN text is read once and used by every check below, in both modes.
                CharSequence text = verificationPinDialogFragment.getBinding().pinInput.getText();
                // Download mode is recognised by pinMode equalling the localised download string,
                // and it needs only a non-empty PIN.
                if (kotlin.jvm.internal.Intrinsics.areEqual(verificationPinDialogFragment.pinMode, verificationPinDialogFragment.getString(R.string.download))) {
                    if (text == null || text.length() == 0) {
                        empty = true;
                    }
                    if (empty) {
                        final FragmentActivity activity = verificationPinDialogFragment.getActivity();
                        if (activity != null) {
                            MPExtentionKt.makeStatusToast(verificationPinDialogFragment.getViewModel().getLocalisedString("settings_please_enter_pin", verificationPinDialogFragment.getString(R.string.settings_please_enter_pin)), activity, false);
                        }
                        // The listener is told about the failure with the current pinMode; the
                        // toast is skipped when the fragment has no activity, but the listener
                        // still runs.
                        verificationPinDialogFragment.dialogListener.onPinChanged(verificationPinDialogFragment.pinMode);
                        return;
                    }
                    // Download mode skips the length and confirmation checks.
                    verificationPinDialogFragment.dialogListener.onPinVerified(String.valueOf(text), "download");
                    return;
                }
                // Other modes validate in this order: PIN present, PIN length, confirmation
                // present, confirmation equal to the PIN. The first failure stops the rest.
                Editable text2 = verificationPinDialogFragment.getBinding().confirmPinInput.getText();
                if (text == null || text.length() == 0) {
                    empty = true;
                }
                if (empty) {
                    final FragmentActivity activity = verificationPinDialogFragment.getActivity();
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(verificationPinDialogFragment.getViewModel().getLocalisedString("settings_please_enter_pin", verificationPinDialogFragment.getString(R.string.settings_please_enter_pin)), activity, false);
                    }
                    verificationPinDialogFragment.dialogListener.onPinChanged(verificationPinDialogFragment.pinMode);
                    return;
                } else if (TextUtils.getTrimmedLength(text) < 4 || kotlin.text.StringsKt.trim((CharSequence) text).length() > 6) {
                    final FragmentActivity activity = verificationPinDialogFragment.getActivity();
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(verificationPinDialogFragment.getViewModel().getLocalisedString("settings_pin_threshold_error", verificationPinDialogFragment.getString(R.string.settings_pin_threshold_error)), activity, false);
                    }
                    verificationPinDialogFragment.dialogListener.onPinChanged(verificationPinDialogFragment.pinMode);
                    return;
                } else if (text2 != null && kotlin.text.StringsKt.trim((CharSequence) text2).length() == 0) {
                    empty = true;
                }
                if (empty) {
                    final FragmentActivity activity = verificationPinDialogFragment.getActivity();
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(verificationPinDialogFragment.getViewModel().getLocalisedString("settings_please_enter_confirm_pin", verificationPinDialogFragment.getString(R.string.settings_please_enter_confirm_pin)), activity, false);
                    }
                    verificationPinDialogFragment.dialogListener.onPinChanged(verificationPinDialogFragment.pinMode);
                    return;
                } else if (!kotlin.jvm.internal.Intrinsics.areEqual(String.valueOf(text2), text.toString())) {
                    final FragmentActivity activity = verificationPinDialogFragment.getActivity();
                    if (activity != null) {
                        MPExtentionKt.makeStatusToast(verificationPinDialogFragment.getViewModel().getLocalisedString("settings_pin_does_not_match", verificationPinDialogFragment.getString(R.string.settings_pin_does_not_match)), activity, false);
                    }
                    verificationPinDialogFragment.dialogListener.onPinChanged(verificationPinDialogFragment.pinMode);
                } else {
                    // On success the untrimmed PIN is handed on with a fixed second argument,
                    // whereas the download path passes "download".
                    verificationPinDialogFragment.dialogListener.onPinVerified(text.toString(), "2131952631");
                }
                return;
            default:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                // Every kind without its own case lands here, so target must be an
                // ItemDetailModifyFragment for those kinds.
                itemDetailModifyFragment.pickTime(true);
                return;
        }
    }
}

/*
 * Routes a click to one fragment action chosen by actionId, casting the stored Fragment to the
 * type that branch expects, so each id must be paired with the matching fragment or a
 * ClassCastException follows. Ids 0 to 6 call connectLastUsbPrinter, step the PDF zoom down, save
 * a category, count a start value down, close a dialog, open a prep-stage picker, or queue an
 * upload of the app log; any other id calls startPrint. The log upload hands its work to
 * WorkManager and watches the result through an ObserverDispatcher.
 */
package app.batch.listeners;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MPApplication;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.ObserverDispatcher;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.module.work.UploadWorker;
import com.dordefen.menupilot.ui.common.instructionFileViewer.PdfViewerFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddCategorySubDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.AddItemDialogFragment;
import com.dordefen.menupilot.ui.dialogfrags.MPDialogFragment;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.utilityprint.MPUtilityPrintFragment;

import java.util.HashMap;
import java.util.List;

import app.databinding.PhotoPreviewBinding;

/**
 * Click handler shared by several fragments; actionId selects which fragment's action runs.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final int actionId;
    public final Fragment fragment;

    public FragmentClickListener(Fragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int actionId = this.actionId;
        // Used only by case 3, where it becomes 1 when the start-count field is blank.
        int emptyInput = 0;
        Fragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) fragment;
                // The printer call runs only while the fragment is attached to an activity; a
                // detached fragment ignores the click.
                if (batchDetailFragment.getActivity() != null) {
                    batchDetailFragment.connectLastUsbPrinter();
                    return;
                }
                return;
            case 1:
                PdfViewerFragment pdfViewerFragment = (PdfViewerFragment) fragment;
                // imgZoomMinus zooms out and imgZoomPlus zooms in here. Each click lowers
                // the scale by 0.5, e.g. 2.0 → 1.5 (still enabled) → 1.0 (greyed and disabled).
                pdfViewerFragment.zoomScale -= 0.5f;
                PhotoPreviewBinding photoPreviewBinding = pdfViewerFragment.binding;
                photoPreviewBinding.imagePdfContent.setzoomScale(pdfViewerFragment.zoomScale);
                // Comparing against 1.2 rather than 1.0 disables the button exactly at the 1.0
                // step, while 1.5 and above stay above the threshold and keep it active.
                if (pdfViewerFragment.zoomScale <= 1.2f) {
                    PhotoPreviewBinding photoPreviewBinding2 = pdfViewerFragment.binding;
                    photoPreviewBinding2.imgZoomMinus.setImageResource(R.drawable.ic_zoom_minus_grey);
                    PhotoPreviewBinding photoPreviewBinding3 = pdfViewerFragment.binding;
                    photoPreviewBinding3.imgZoomMinus.setEnabled(false);
                }
                // After any zoom-out there is room to zoom in again, so the plus button is always
                // given its active icon and enabled.
                PhotoPreviewBinding photoPreviewBinding4 = pdfViewerFragment.binding;
                photoPreviewBinding4.imgZoomPlus.setImageResource(R.drawable.ic_zoom_plus);
                PhotoPreviewBinding photoPreviewBinding5 = pdfViewerFragment.binding;
                photoPreviewBinding5.imgZoomPlus.setEnabled(true);
                return;
            case 2:
                AddCategorySubDialogFragment.Companion.saveCategory((AddCategorySubDialogFragment) fragment, view);
                return;
            case 3:
                AddItemDialogFragment addItemDialogFragment = (AddItemDialogFragment) fragment;
                // A blank field yields 0 here, so parseInt is never called on an empty string.
                int parseInt = String.valueOf(addItemDialogFragment.getBinding().startCountEdit.getText()).length() > 0
                        ? Integer.parseInt(String.valueOf(addItemDialogFragment.getBinding().startCountEdit.getText())) : 0;
                if (String.valueOf(addItemDialogFragment.getBinding().startCountEdit.getText()).length() <= 0) {
                    emptyInput = 1;
                }
                // Non-blank input counts down by one, e.g. 5 becomes 4 with the cursor after the
                // last digit; 0 or a negative value is reset to 0, so this button never produces a
                // value below 0.
                if (emptyInput == 0) {
                    if (parseInt > 0) {
                        addItemDialogFragment.getBinding().startCountEdit.setText(String.valueOf(parseInt - 1));
                        addItemDialogFragment.getBinding().startCountEdit.setSelection(String.valueOf(parseInt - 1).length());
                        return;
                    }
                    addItemDialogFragment.getBinding().startCountEdit.setText("0");
                    addItemDialogFragment.getBinding().startCountEdit.setSelection(1);
                    return;
                }
                // A blank field becomes 0 without moving the cursor.
                addItemDialogFragment.getBinding().startCountEdit.setText("0");
                return;
            case 4:
                DialogFragment mpDialogFragment = (MPDialogFragment) fragment;
                Dialog dialog = mpDialogFragment.getDialog();
                // getDialog can return null, in which case the click does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) fragment;
                // The picker opens only when checkLayoutSelected returns true; otherwise the click
                // is ignored.
                if (itemDetailPrintFragment.checkLayoutSelected()) {
                    MPDialogFragment dialogFragment = new MPDialogFragment(MPDialogFragment.DialogType.PrepStages, null, itemDetailPrintFragment.getItemDetailViewModel().getPrepstages(), itemDetailPrintFragment.dialogListener, itemDetailPrintFragment.prepStage);
                    FragmentManager fragmentManager = itemDetailPrintFragment.getParentFragmentManager();
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // Any fragment already tagged dialog is removed in the same transaction so
                    // only one such dialog is shown, and addToBackStack lets Back pop the new one.
                    Fragment frag = itemDetailPrintFragment.getParentFragmentManager().findFragmentByTag("dialog");
                    if (frag != null) {
                        fragmentTransaction.remove(frag);
                    }
                    fragmentTransaction.addToBackStack(null);
                    dialogFragment.show(fragmentTransaction, "dialog");
                    return;
                }
                return;
            case 6:
                LocationConfigurationFragment locationConfigurationFragment = (LocationConfigurationFragment) fragment;
                // An empty stored URL falls back to the UPLOAD_LOG string resource, so the
                // preference overrides the built-in address only when it holds a value.
                String uploadUrl = locationConfigurationFragment.getSharedPreferences().getString("BASE_URL_ERROR_LOG", "");
                if (uploadUrl.length() == 0) {
                    uploadUrl = MPApplication.Companion.getAppContext().getString(R.string.UPLOAD_LOG);
                }
                MPApplication.Companion companion = MPApplication.Companion;
                String fileName = companion.getLogBuffer().getFileName();
                // UploadFileName is a one-element String array and UploadURL a String; both become
                // the input Data passed to UploadWorker.
                HashMap map = new HashMap<>();
                map.put("UploadFileName", new String[]{fileName});
                map.put("UploadURL", uploadUrl);
                androidx.work.Data inputData = new androidx.work.Data.Builder().putAll(map).build();
                // The CONNECTED constraint holds the work until a network connection is available.
                androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
                androidx.work.OneTimeWorkRequest uploadRequest = new androidx.work.OneTimeWorkRequest.Builder(UploadWorker.class)
                        .addTag("UploadAppLog").setInputData(inputData).setConstraints(constraints).build();
                // The progress indicator is shown before the work is queued; both callbacks only
                // return Unit.
                MPExtentionKt.showProgress(locationConfigurationFragment.requireActivity(), MainActivity.ProgressType.UploadData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(companion.getAppContext());
                // REPLACE cancels any unfinished work under the same unique name, so repeated
                // clicks leave only the newest upload request.
                workManager.enqueueUniqueWork("UploadAppLog", ExistingWorkPolicy.REPLACE, uploadRequest);
                // Observe the upload's progress so the screen can react when it finishes.
                workManager.getWorkInfoByIdLiveData(uploadRequest.getId()).observe(locationConfigurationFragment.requireActivity(), new ObserverDispatcher(locationConfigurationFragment, 7));
                return;
            default:
                ((MPUtilityPrintFragment) fragment).startPrint();
                return;
        }
    }
}

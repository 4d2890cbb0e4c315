/*
 * Runs posted work for one of two fragments chosen by actionId, after casting the stored Fragment
 * to the expected type. Id 0 acts on a BatchDetailFragment: it closes the loader, shows the
 * localized message for deleted selected items, clears the selection state and asks the view model
 * for the batch data again. Any other id reads a number from an ItemDetailPrintFragment's first
 * input field and passes it to performPrinting.
 */
package app.batch.listeners;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.batch.BatchDetailFragment;
import com.dordefen.menupilot.batch.BatchDetailsAdapter;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailPrintFragment;
import com.dordefen.menupilot.viewmodel.BatchViewModel;

import app.databinding.ActionDialogBaseBinding;

/**
 * Posted task shared by several fragments; actionId selects which fragment's work runs.
 */
public final class FragmentRunnable implements Runnable {

    public final int actionId;
    public final Fragment fragment;

    public FragmentRunnable(Fragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        Fragment fragment = this.fragment;
        switch (actionId) {
            case 0:
                BatchDetailFragment batchDetailFragment = (BatchDetailFragment) fragment;
                batchDetailFragment.getLoader().dismiss();
                FragmentActivity activity = batchDetailFragment.getActivity();
                // The toast needs an activity, so it is skipped when the fragment is detached, but
                // the state reset below still runs.
                if (activity != null) {
                    // The bundled string resource is passed as the fallback for the localization
                    // key.
                    String string = batchDetailFragment.getSharedDataViewModel().getLocalisedString("batch_selected_items_deleted_success", batchDetailFragment.getString(R.string.batch_selected_items_deleted_success));
                    MPExtentionKt.makeStatusToast(string, activity, true);
                }
                // Selected ids and the adapter's selection flag are reset before the data request,
                // so no stale selection survives the reload.
                batchDetailFragment.selectedItemIds.clear();
                BatchDetailsAdapter batchDetailsAdapter = batchDetailFragment.batchAdapter;
                batchDetailsAdapter.selectionEnabled = false;
                batchDetailFragment.setSelectionMode(true);
                BatchViewModel batchViewModel = batchDetailFragment.getBatchViewModel();
                String str = batchDetailFragment.batchId;
                // The batch is requested again by its batchId so the list reflects the current
                // data.
                batchViewModel.getBatchDataById(str);
                return;
            default:
                ItemDetailPrintFragment itemDetailPrintFragment = (ItemDetailPrintFragment) fragment;
                ActionDialogBaseBinding actionDialogBaseBinding = itemDetailPrintFragment.getBinding();
                // The text is trimmed before parsing, so " 3 " gives 3; blank or non-numeric text
                // makes parseInt throw NumberFormatException.
                itemDetailPrintFragment.performPrinting(Integer.parseInt(kotlin.text.StringsKt.trim((CharSequence) String.valueOf(actionDialogBaseBinding.editFirst.getText())).toString()));
                return;
        }
    }
}

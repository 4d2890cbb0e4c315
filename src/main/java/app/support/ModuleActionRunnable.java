/*
 * Runs one of three deferred actions on the object passed at construction, chosen by $r8$classId.
 * Id 1 dismisses an item-edit screen's loader. Id 2 completes a location download by dismissing
 * the loader, showing a success toast and leaving the screen. Any other id, 0 included, reports
 * history sync as disabled through a view model's LiveData.
 */
package app.support;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.api.Status;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.itemDetail.ItemDetailModifyFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.viewmodel.HistorySynViewModel;

import java.util.Collections;

import api.ApiResult;
import androidx.navigation.fragment.NavHostFragment;

public final /* synthetic */ class ModuleActionRunnable implements Runnable {
    private final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ModuleActionRunnable(Object obj, int classId) {
        this.$r8$classId = classId;
        this.f$0 = obj;
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 1:
                ItemDetailModifyFragment itemDetailModifyFragment = (ItemDetailModifyFragment) this.f$0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemDetailModifyFragment, "this$0");
                itemDetailModifyFragment.getLoader().dismiss();
                return;
            case 2:
                final LocationConfigurationFragment locationConfigurationFragment = (LocationConfigurationFragment) this.f$0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
                locationConfigurationFragment.getLoader().dismiss();
                final SharedDataViewModel sharedViewModel = locationConfigurationFragment.getSharedViewModel();
                String message = locationConfigurationFragment.getString(R.string.download_success);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_success)");
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached, and that would also stop the back-stack pop below.
                MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("download_success", message), locationConfigurationFragment.requireActivity(), true);
                // The screen is popped only after the loader is gone and the toast has been shown.
                NavHostFragment.findNavController(locationConfigurationFragment).popBackStack();
                return;
            default:
                HistorySynViewModel historySynViewModel = (HistorySynViewModel) this.f$0;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(historySynViewModel, "this$0");
                // postValue may be called from any thread. Observers receive this SUCCESS result,
                // which carries history_sync_disabled, later on the main thread, and a newer post
                // made before then replaces it.
                historySynViewModel.statusLiveData.postValue(new ApiResult(Status.SUCCESS, "history_sync_disabled"));
                return;
        }
    }
}

/*
 * Handles the PIN check result that comes before uploading location data. The observed value is a
 * Boolean with three cases. True opens an UploadData progress screen and asks the location
 * repository to upload all data with the stored password and user, reporting to an
 * UploadSyncCallback on the fragment. Null shows the fragment's generic error. False shows a
 * localised PIN-in-use toast. The static uploadResultHandled flag, which is separate from the
 * download flag, controls the whole handler, so no emission is acted on while it stays true.
 */
package locationsettings;

import androidx.lifecycle.Observer;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel;
import com.dordefen.menupilot.ui.settings.location.UploadSyncCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PinUploadObserver implements Observer {
    public final LocationConfigurationFragment fragment;
    public final String password;
    public final String user;

    public PinUploadObserver(LocationConfigurationFragment locationConfigurationFragment, String str, String str2) {
        this.fragment = locationConfigurationFragment;
        this.password = str;
        this.user = str2;
    }

    @Override
    public final void onChanged(Object obj) {
        LocationConfigurationFragment locationConfigurationFragment = this.fragment;
        String str = this.password;
        String str2 = this.user;
        Boolean bool = (Boolean) obj;
        Intrinsics.checkNotNullParameter(locationConfigurationFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$password");
        Objects.requireNonNull(LocationConfigurationFragment.Companion);
        // Only the first result is handled
        if (!LocationConfigurationFragment.uploadResultHandled) {
            // The flag is set before any work is done, so a repeated emission during the upload is
            // ignored. Because it is static, every observer and fragment instance shares it.
            LocationConfigurationFragment.uploadResultHandled = true;
            // The loader is dismissed before the result is examined, so it closes on every path.
            locationConfigurationFragment.getLoader().dismiss();
            if (bool != null && bool.booleanValue()) {
                MPExtentionKt.showProgress(locationConfigurationFragment.requireActivity(), MainActivity.ProgressType.UploadData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                LocationConfigurationViewModel locationViewModel = locationConfigurationFragment.getLocationViewModel();
                UploadSyncCallback uploadSyncCallback = new UploadSyncCallback(locationConfigurationFragment);
                Objects.requireNonNull(locationViewModel);
                // The user string is passed as given, because only the password was null-checked
                // above. False is passed as the second argument.
                locationViewModel.repository.UploadAllData(str, false, str2, uploadSyncCallback);
            } else if (bool == null) {
                // A null result is kept apart from false, so a failed check shows the generic
                // error instead of the PIN-in-use message.
                locationConfigurationFragment.showGenericError();
            } else {
                SharedDataViewModel sharedViewModel = locationConfigurationFragment.getSharedViewModel();
                String message = locationConfigurationFragment.getString(R.string.verify_pin_in_use);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.verify_pin_in_use)");
                MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("verify_pin_in_use", message), locationConfigurationFragment.requireActivity(), false);
                locationConfigurationFragment.getLoader().dismiss();
            }
        }
    }
}

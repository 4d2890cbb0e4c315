/*
 * Handles the PIN check result that comes before downloading location data. The observed value is
 * a Boolean with three cases. True opens a DownloadData progress screen and asks the location
 * repository to download all data with the stored password and user, reporting to a
 * DownloadSyncCallback on the fragment. Null shows the fragment's generic error. False shows a
 * localised wrong-PIN toast. The static downloadResultHandled flag on the fragment class controls
 * the whole handler, so no emission is acted on while the flag stays true.
 */
package locationsettings;

import androidx.lifecycle.Observer;

import com.dordefen.MPExtentionKt;
import com.dordefen.menupilot.MainActivity;
import com.dordefen.menupilot.R;
import com.dordefen.menupilot.common.SharedDataViewModel;
import com.dordefen.menupilot.ui.settings.location.DownloadSyncCallback;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationFragment;
import com.dordefen.menupilot.ui.settings.location.LocationConfigurationViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PinDownloadObserver implements Observer {
    public final LocationConfigurationFragment fragment;
    public final String password;
    public final String user;

    public PinDownloadObserver(LocationConfigurationFragment locationConfigurationFragment, String str, String str2) {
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
        if (!LocationConfigurationFragment.downloadResultHandled) {
            // The flag is set before any work is done, so an emission that arrives during the
            // download finds it true and is ignored. Because it is static, every observer and
            // fragment instance shares it.
            LocationConfigurationFragment.downloadResultHandled = true;
            // The loader is dismissed before the result is examined, so it closes on every path.
            locationConfigurationFragment.getLoader().dismiss();
            if (bool != null && bool.booleanValue()) {
                MPExtentionKt.showProgress(locationConfigurationFragment.requireActivity(), MainActivity.ProgressType.DownloadData, false, false, () -> kotlin.Unit.INSTANCE, () -> kotlin.Unit.INSTANCE);
                LocationConfigurationViewModel locationViewModel = locationConfigurationFragment.getLocationViewModel();
                DownloadSyncCallback downloadSyncCallback = new DownloadSyncCallback(locationConfigurationFragment);
                Objects.requireNonNull(locationViewModel);
                // The user string is passed as given, because only the password was null-checked
                // above. False is passed as the second argument.
                locationViewModel.repository.DownloadAllData(str, false, str2, downloadSyncCallback);
            } else if (bool == null) {
                // A null result is kept apart from false, so a failed check shows the generic
                // error instead of the wrong-PIN message.
                locationConfigurationFragment.showGenericError();
            } else {
                SharedDataViewModel sharedViewModel = locationConfigurationFragment.getSharedViewModel();
                String message = locationConfigurationFragment.getString(R.string.verify_wrong_pin);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.verify_wrong_pin)");
                MPExtentionKt.makeStatusToast(sharedViewModel.getLocalisedString("verify_wrong_pin", message), locationConfigurationFragment.requireActivity(), false);
                locationConfigurationFragment.getLoader().dismiss();
            }
        }
    }
}

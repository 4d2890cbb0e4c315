/*
 * Turns the outcome of a sync run after login into a login result and posts it to the view model's
 * LiveData with postValue, which works from background threads. SUCCESS and every error except
 * USER_NOT_EXIST count as a successful login; only a missing user fails it.
 */
package app.login

import androidx.core.os.bundleOf
import api.ApiResult
import callback.SyncCallback
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.login.LoginViewModel
import com.dordefen.menupilot.repository.SyncError

class LoginSyncListener(private val viewModel: LoginViewModel) : SyncCallback {

    override fun onSyncComplete(homeSyncSuccess: SyncError, uploadErrorHidden: Boolean) {
        when (homeSyncSuccess) {
            SyncError.SUCCESS -> {
                // showInstrErrorUpload is the inverse of uploadErrorHidden, so passing false gives
                // true.
                viewModel.loginResult.postValue(
                    ApiResult(
                        Status.SUCCESS, bundleOf(
                            "loginSuccess" to true,
                            "showInstrErrorUpload" to !uploadErrorHidden
                        )
                    )
                )
            }

            SyncError.USER_NOT_EXIST -> {
                viewModel.loginResult.postValue(
                    ApiResult(
                        Status.FAILED, bundleOf(
                            "loginSuccess" to false
                        )
                    )
                )
            }

            else -> {
                // Other sync errors still log the user in but add the no_data_available error
                // marker.
                viewModel.loginResult.postValue(
                    ApiResult(
                        Status.SUCCESS, bundleOf(
                            "loginSuccess" to true, "showInstrErrorUpload" to !uploadErrorHidden, "Error" to "no_data_available"
                        )
                    )
                )
            }
        }
    }
}

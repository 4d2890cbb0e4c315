package com.dordefen.menupilot.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResult
import app.core.PrefsStore
import app.login.LoginSyncListener
import com.dordefen.menupilot.MPApplication
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.queryModel.QMLocalisationItem
import com.dordefen.menupilot.repository.SynRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Logs the user in with the backend session, stores the profile and runs the home sync; the sync's
 * outcome reaches loginResult through LoginSyncListener.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val synRepository: SynRepository,
    private val sharedPreferences: PrefsStore
) : ViewModel() {
    /** LOADING while the login and the sync run, then SUCCESS or FAILED (ViewStateObserver kind 0). */
    val loginResult = MutableLiveData<ApiResult<Any?>>()

    /** The localised labels of the login screen (ScreenUpdateObserver kind 0). */
    val localisationItems = MutableLiveData<List<QMLocalisationItem>>(emptyList())

    /** The localised label for the key, or the given text when there is none. */
    fun getLocalizedText(key: String, defaultText: String): String {
        val items = localisationItems.value ?: return defaultText
        val index = items.indexOf(QMLocalisationItem(Int.MAX_VALUE, key, ""))
        return if (index == -1) defaultText else items[index].labelName ?: ""
    }

    fun login(userName: String, password: String, deviceId: String) {
        loginResult.value = ApiResult(Status.LOADING, null)
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val user = MPApplication.getSession().login(userName, password)
                PrefsStore.saveLoginDefaults(
                    sharedPreferences, user.username, user.email ?: "", password,
                    user.firstName ?: "", user.lastName ?: ""
                )
                synRepository.homeSyncFrom(deviceId, false, LoginSyncListener(this@LoginViewModel), false)
            } catch (e: Exception) {
                loginResult.postValue(ApiResult(Status.FAILED, e.message))
            }
        }
    }
}

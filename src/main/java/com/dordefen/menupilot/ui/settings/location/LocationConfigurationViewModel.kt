/*
 * Backs the location configuration screen by exposing the stored user configuration as LiveData,
 * writing print settings to the local database, and checking upload and download PINs against the
 * server. Each PIN check runs on an IO coroutine and builds the same query from the stored
 * username plus the caller's device id and PIN. It then publishes true, false or null to its own
 * LiveData. A failed call that needs relogin gets one relogin and one retry, guarded by
 * isSyncDone.
 */
package com.dordefen.menupilot.ui.settings.location

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.MutableLiveData
import com.dordefen.MPUtils
import com.dordefen.menupilot.api.Status
import com.dordefen.menupilot.data.model.responsemodel.VerificationResponse
import com.dordefen.menupilot.module.persistence.AppDatabase
import com.dordefen.menupilot.repository.SynRepository
import com.dordefen.menupilot.repository.SyncError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import api.ApiResult

class LocationConfigurationViewModel(val appDatabase: AppDatabase, @JvmField val repository: SynRepository) :
    ViewModel() {

    /**
     * Collected from the DAO's stream while observed, so it re-emits whenever the stored
     * configuration changes.
     */
    val locationConfiguration = appDatabase.userConfigurationDao().observeConfiguration().asLiveData()

    /**
     * For both results, null means the check did not finish: the call failed, relogin failed, or
     * relogin was already tried. The download check can also post null when the server returns no
     * row.
     */
    val uploadPinResult = MutableLiveData<Boolean?>()
    val downloadPinResult = MutableLiveData<Boolean?>()

    fun saveLocationConfiguration(
        locationId: Int,
        isYear: Boolean,
        isMonth: Boolean,
        isWeek: Boolean,
        isDate: Boolean,
        isDateTime: Boolean,
        yearFormat: String,
        monthFormat: String,
        weekFormat: String,
        dateFormat: String,
        twelveHourFormat: String,
        twentyFourHourFormat: String
    ) {
        // This uses its own CoroutineScope rather than the ViewModel's, so the write is not
        // cancelled when the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            // The format strings are passed in a different order from this method's parameters, so
            // keep both in step with updatePrintSettings when changing either.
            appDatabase.userConfigurationDao().updatePrintSettings(
                locationId,
                isYear,
                isMonth,
                isWeek,
                isDate,
                isDateTime,
                yearFormat,
                monthFormat,
                twentyFourHourFormat,
                twelveHourFormat,
                weekFormat,
                dateFormat
            )
        }
    }

    fun performUploadPinVerification(password: String, userName: String?, isSyncDone: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            var verificationResponse: ApiResult<Any?>? = null
            val userData = repository.sharedPreferences.getUserProfile().username
            // The cast throws if getPin returns null or a non-String value.
            val urlParam = repository.sharedPreferences.getPin() as String
            MPUtils.instance.formatUserLabel(userData, urlParam)
            val queryParams: HashMap<String, String> = HashMap()
            queryParams["UserName"] = userData
            // A null userName becomes the text "null" here, not an empty value.
            queryParams["DeviceId"] = userName.toString()
            queryParams["UserPin"] = password
            verificationResponse = repository.apiHelper.callFunction("UserPin", queryParams)

            if (verificationResponse?.status == Status.SUCCESS) {
                // data must be a JSON string; the cast throws otherwise.
                val userResponse: VerificationResponse = MPUtils.gson.fromJson(
                    verificationResponse.data as String,
                    UploadPinResponseType().type
                )
                Log.d("TAG", "performUploadPinVerification: $userResponse")
                // Only an explicit isUnique of true passes. An empty resultSet1 gives
                // firstOrNull() == null, and null == true is false, so false is posted.
                val isValidPin = userResponse.resultSet1?.firstOrNull()?.isUnique == true
                // postValue is required because this runs off the main thread.
                uploadPinResult.postValue(isValidPin)
            } else if (verificationResponse?.status == Status.FAILED) {
                if (MPUtils.instance.isReloginRequired(verificationResponse)) {
                    // isSyncDone caps this at one relogin, because the retry passes true, so a
                    // second relogin-required failure posts null instead of looping.
                    if (!isSyncDone) {
                        val syncError = repository.performRelogin()
                        if (syncError == SyncError.SUCCESS) {
                            performUploadPinVerification(password, userName, true)
                        } else {
                            uploadPinResult.postValue(null)
                        }
                    } else {
                        uploadPinResult.postValue(null)
                    }
                } else {
                    uploadPinResult.postValue(null)
                }
            } else {
                uploadPinResult.postValue(null)
            }
        }
    }

    fun performDownloadPinVerification(password: String, userName: String?, isSyncDone: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            var verificationResponse: ApiResult<Any?>? = null
            val userData = repository.sharedPreferences.getUserProfile().username
            val urlParam = repository.sharedPreferences.getPin() as String
            MPUtils.instance.formatUserLabel(userData, urlParam)
            val queryParams: HashMap<String, String> = HashMap()
            queryParams["UserName"] = userData
            queryParams["DeviceId"] = userName.toString()
            queryParams["UserPin"] = password
            verificationResponse = repository.apiHelper.callFunction("UserPinDownload", queryParams)

            if (verificationResponse?.status == Status.SUCCESS) {
                val userResponse: VerificationResponse = MPUtils.gson.fromJson(
                    verificationResponse.data as String,
                    DownloadPinResponseType().type
                )
                Log.d("TAG", "performUploadPinVerification: $userResponse")
                // Unlike the upload check, this keeps the field's nullability, so a missing first
                // row posts null.
                val isValidPin = userResponse.resultSet1?.firstOrNull()?.isValidPin
                downloadPinResult.postValue(isValidPin)
            } else if (verificationResponse?.status == Status.FAILED) {
                // Same single relogin-and-retry rule as the upload check.
                if (MPUtils.instance.isReloginRequired(verificationResponse)) {
                    if (!isSyncDone) {
                        val syncError = repository.performRelogin()
                        if (syncError == SyncError.SUCCESS) {
                            performDownloadPinVerification(password, userName, true)
                        } else {
                            downloadPinResult.postValue(null)
                        }
                    } else {
                        downloadPinResult.postValue(null)
                    }
                } else {
                    downloadPinResult.postValue(null)
                }
            } else {
                downloadPinResult.postValue(null)
            }
        }
    }

}

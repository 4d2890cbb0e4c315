/*
 * Completion handler for the home sync job. It reads the outcome from the shared isDownloadSuccess
 * and syncError refs and saves the sync log on any failure. It stamps sync times in shared
 * preferences and reports to the SyncCallback. A USER_NOT_EXIST error is reported at once with
 * nothing stamped. A LOGIN_ERROR on a first attempt starts a relogin on Dispatchers.IO through
 * HomeSyncFromSuspendLambda; HomeSyncFromErrorCallback then reruns the sync or reports the error.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dordefen.menupilot.repository

import callback.SyncCallback
import app.trace.AnalyticsHelper
import android.util.Log
import com.dordefen.menupilot.MPApplication
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * isRetry decides whether a LOGIN_ERROR is reported directly; isRetryFlag is only passed on to the
 * relogin completion handler.
 */
internal class HomeSyncFromCallback(
    private val isDownloadSuccess: Ref.BooleanRef,
    private val syncError: Ref.ObjectRef<SyncError>,
    private val callback: SyncCallback?,
    private val repository: SynRepository,
    private val isRetry: Boolean,
    private val tag: String,
    private val isRetryFlag: Boolean,
) : Lambda<Unit>(1), (Throwable?) -> Unit {


    override fun invoke(
        error: Throwable?
    ) {

        Log.d(

            "Relogin",
            "homeSync: HomeSyncComplete, isDownloadSuccess:${isDownloadSuccess.element}, isApiError:${syncError.element}"
        )

        Log.d(
            "TAG",
            "homeSync: HomeSyncComplete"
        )

        // The log is saved when the error is not SUCCESS or the download failed; SUCCESS with a
        // failed download still saves it.
        if (

            syncError.element

            !=

            SyncError.SUCCESS

            ||

            !isDownloadSuccess.element

        ) {

            SynRepository.syncLogger
                .saveLog(
                    MPApplication.getExternalDir()
                )
        }

        // Returning here skips saveAnySyncTime and reports true as the second argument.
        if (

            syncError.element

            == SyncError.USER_NOT_EXIST

        ) {

            callback?.onSyncComplete(
                syncError.element,
                true
            )

            return
        }

        repository.sharedPreferences
            .saveAnySyncTime(System.currentTimeMillis())

        // This is true unless the error is API_ERROR or the download failed: SUCCESS with a good
        // download gives true, API_ERROR gives false, and LOGIN_ERROR with a good download gives
        // true.
        val isCompleteSyncSuccessfully =

            syncError.element !=

                    SyncError.API_ERROR

                    && isDownloadSuccess.element

        when (syncError.element) {

            SyncError.SUCCESS -> {

                Log.d(
                    "TAG",
                    "homeSync: Success"
                )

                repository.sharedPreferences
                    .saveLastSyncTime(
                        AnalyticsHelper.formatNow()
                    )

                // Only a SUCCESS sync clears the fresh-user mark on the stored profile.
                val user = repository.sharedPreferences.getUserProfile()
                user.isFreshUser = false
                repository.sharedPreferences.saveUserProfile(user)

                callback?.onSyncComplete(
                    syncError.element,
                    isCompleteSyncSuccessfully
                )
            }

            SyncError.LOGIN_ERROR -> {

                // A LOGIN_ERROR on a retry is reported with true, so no second relogin is started
                // from here.
                if (isRetry) {
                    callback?.onSyncComplete(
                        syncError.element,
                        true
                    )

                } else {

                    // resultRef receives the relogin result inside the coroutine. The completion
                    // handler reads it after the job ends, and it receives syncError, the first
                    // error, as its resultRef.
                    val resultRef = Ref.ObjectRef<SyncError>()

                    val scope =
                        Dispatchers.IO

                    CoroutineScope(
                        scope
                    ).launch(
                        block = HomeSyncFromSuspendLambda(resultRef, repository, null) as suspend CoroutineScope.() -> Unit
                    ).invokeOnCompletion(
                        HomeSyncFromErrorCallback(
                            errorRef = resultRef,
                            repository = repository,
                            tag = tag,
                            isRetry = isRetryFlag,
                            callback = callback,
                            resultRef = syncError
                        )
                    )
                }
            }

            else -> {

                Log.d(
                    "TAG",
                    "homeSync: Error:Api Error"
                )

                repository.sharedPreferences
                    .saveLastSyncTime(
                        AnalyticsHelper.formatNow()
                    )

                callback?.onSyncComplete(
                    syncError.element,
                    isCompleteSyncSuccessfully
                )
            }
        }
    }
}

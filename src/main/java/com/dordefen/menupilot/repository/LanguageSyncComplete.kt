/*
 * Finishes a language sync run from the outcome that earlier steps wrote into the shared syncError
 * and instrDownload holders. Any failure saves the sync log to external storage. Success and
 * non-login errors both record sync times and the language index. A first-pass login error runs
 * performRelogin on the IO dispatcher and hands its result to LanguageSyncReloginCallback.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import callback.SyncCallback
import com.dordefen.menupilot.MPApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.trace.AnalyticsHelper.formatNow

/**
 * Completion handler of the language sync job: stores the sync outcome and reports it to
 * the callback. On a login error a relogin is attempted once before giving up.
 */
internal class LanguageSyncComplete(
    private val syncError: Ref.ObjectRef<SyncError>,
    private val instrDownload: Ref.BooleanRef,
    private val repository: SynRepository,
    private val index: Int,
    private val callback: SyncCallback?,
    private val reloginDone: Boolean,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        Log.d("TAG", "LanguageSync: languageSyncComplete ${syncError.element}, InstrDownload: ${instrDownload.element}")
        Log.d("Relogin", "LanguageSync: languageSyncComplete")

        if (syncError.element != SyncError.SUCCESS) {
            SynRepository.syncLogger.saveLog(MPApplication.getExternalDir())
        }

        // This is true only when instructions were downloaded and the error is not API_ERROR, so a
        // LOGIN_ERROR with instrDownload set still gives true.
        val getItemCategory = syncError.element != SyncError.API_ERROR && instrDownload.element

        if (!getItemCategory) {
            SynRepository.syncLogger.appendHeader(MPApplication.getAppContext(), repository.sharedPreferences.getUserName() ?: "")
        }

        if (syncError.element == SyncError.SUCCESS) {
            repository.sharedPreferences.saveAnySyncTime(System.currentTimeMillis())
            Log.d("TAG", "LanguageSync: Success")
            val userProfile = repository.sharedPreferences.getUserProfile()
            // Clearing the fresh-user flag here means only a fully successful sync changes the
            // saved profile.
            userProfile.isFreshUser = false
            repository.sharedPreferences.saveLastSyncTime(formatNow())
            repository.sharedPreferences.saveUserProfile(userProfile)
            repository.sharedPreferences.saveLanguageCode(index)
            callback?.onSyncComplete(syncError.element, getItemCategory)
        } else if (syncError.element == SyncError.LOGIN_ERROR) {
            if (reloginDone) {
                // Once a relogin has been tried, the second argument is always true, whatever
                // getItemCategory holds.
                callback?.onSyncComplete(syncError.element, true)
            } else {
                val reloginError = Ref.ObjectRef<SyncError?>()
                // The Ref carries performRelogin's result to the completion handler. If the job
                // fails, the element stays null, so the handler reports the original sync error.
                CoroutineScope(Dispatchers.IO).launch {
                    reloginError.element = repository.performRelogin()
                }.invokeOnCompletion(
                    LanguageSyncReloginCallback(reloginError, repository, index, callback, syncError)
                )
            }
        } else {
            Log.d("TAG", "LanguageSync: Error:Api Error")
            repository.sharedPreferences.saveAnySyncTime(System.currentTimeMillis())
            repository.sharedPreferences.saveLastSyncTime(formatNow())
            repository.sharedPreferences.saveLanguageCode(index)
            callback?.onSyncComplete(syncError.element, getItemCategory)
        }
    }
}

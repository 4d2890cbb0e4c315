package com.dordefen.menupilot.repository

import android.util.Log
import callback.SyncCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Callback invoked when the settings sync jobs have completed.
 *
 * Possible outcomes:
 *  1. SUCCESS — stores the last-sync time, clears the fresh-user flag and reports the result.
 *  2. LOGIN_ERROR with isReloginRetry=false — runs [initRelogin] in a background coroutine,
 *     then hands the outcome to [SynRepositoryReloginCallback].
 *  3. LOGIN_ERROR with isReloginRetry=true — reports the error without another relogin.
 *  4. Any other error — reports the error directly.
 */
class SynRepositorySettingsSync1(private val syncError: Ref.ObjectRef<SyncError>, private val repository: SynRepository, private val callback: SyncCallback?, private val isReloginRetry: Boolean) : (Throwable?) -> Unit {
    /**
     * The throwable is ignored, so the outcome depends only on syncError.
     */
    override fun invoke(throwable: Throwable?) {
        Log.d("TAG", "settingsSync: settingsSync")
        Log.d("Relogin", "settingsSync: settingsSync")
        when (syncError.element) {
            SyncError.SUCCESS -> {
                repository.sharedPreferences.saveAnySyncTime(System.currentTimeMillis())
                Log.d("TAG", "settingsSync: Success")
                val userProfile = repository.sharedPreferences.getUserProfile()
                userProfile.isFreshUser = false
                repository.sharedPreferences.saveUserProfile(userProfile)
                callback?.onSyncComplete(syncError.element, true)
            }

            SyncError.LOGIN_ERROR -> {
                // A retry reports LOGIN_ERROR instead of starting another relogin. This limits
                // relogin to one attempt per sync.
                if (isReloginRetry) {
                    callback?.onSyncComplete(syncError.element, true)
                } else {
                    // This holder is separate from syncError so the relogin result does not
                    // replace the sync error. Its element starts null.
                    var relogin = Ref.ObjectRef<SyncError>()
                    // This scope is not tied to the caller, so cancelling the caller does not stop
                    // the relogin.
                    val scope = CoroutineScope(Dispatchers.Default)
                    val reloginCb = scope.launch { initRelogin(relogin, repository) }
                    val result = SynRepositoryReloginCallback(relogin, repository, callback, syncError)
                    // The handler also runs if the relogin coroutine fails or is cancelled.
                    reloginCb.invokeOnCompletion(result)
                }
            }


            else -> {
                Log.d("TAG", "homeSync: Error:Api Error")
                callback?.onSyncComplete(syncError.element, true)
            }
        }
    }
}

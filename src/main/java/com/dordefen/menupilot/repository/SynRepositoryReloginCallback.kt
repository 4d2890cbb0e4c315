package com.dordefen.menupilot.repository

import android.util.Log
import callback.SyncCallback
import kotlin.jvm.internal.Ref

/**
 * Callback invoked when the relogin attempt completes.
 *
 * On success: runs [SynRepository.settingsSync] again with isReloginRetry=true
 * (so a second LOGIN_ERROR does not trigger another relogin attempt).
 *
 * On failure: reports the original error from [syncError].
 */
class SynRepositoryReloginCallback(private val relogin: Ref.ObjectRef<SyncError>, private val repository: SynRepository, private val callback: SyncCallback?, private val syncError: Ref.ObjectRef<SyncError>) : (Throwable?) -> Unit {
    /**
     * If relogin threw, the element is still null and the else branch reports failure.
     */
    override fun invoke(throwable: Throwable?) {
        when (relogin.element) {
            SyncError.SUCCESS -> {
                Log.d("Relogin", "settingsSync: Relogin Success")
                // Passing true makes a second LOGIN_ERROR get reported rather than relogged.
                repository.settingsSync(callback, true)
            }

            else -> {
                Log.d("Relogin", "settingsSync: Relogin Failed")
                // This reports the original sync error, not the relogin result.
                callback?.onSyncComplete(syncError.element)
            }
        }
    }
}

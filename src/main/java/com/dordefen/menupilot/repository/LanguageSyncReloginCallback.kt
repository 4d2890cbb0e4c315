package com.dordefen.menupilot.repository

import android.util.Log
import callback.SyncCallback
import kotlin.jvm.internal.Ref

/**
 * Completion handler of the relogin job: repeats the language sync after a successful
 * relogin, otherwise reports the original sync error to the callback.
 */
internal class LanguageSyncReloginCallback(
    private val reloginError: Ref.ObjectRef<SyncError?>,
    private val repository: SynRepository,
    private val index: Int,
    private val callback: SyncCallback?,
    private val syncError: Ref.ObjectRef<SyncError>,
) : (Throwable?) -> Unit {
    /**
     * The outcome is read only from reloginError; cause is ignored. reloginError stays null when
     * the relogin job never set it, and null counts as failure.
     */
    override fun invoke(cause: Throwable?) {
        if (reloginError.element == SyncError.SUCCESS) {
            Log.d("Relogin", "languageSync: Relogin Success")
            repository.languageSync(index, callback, true)
        } else {
            Log.d("Relogin", "languageSync: Relogin Failed")
            // Reports the original sync error, not the relogin result.
            callback?.onSyncComplete(syncError.element)
        }
    }
}

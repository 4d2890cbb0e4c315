/*
 * Acts as the completion handler for the relogin job. After a successful login, it calls
 * DownloadAllData again and passes true as the second argument. Otherwise it reports the earlier
 * sync error to the callback.
 */
package com.dordefen.menupilot.repository

import callback.SyncCallback
import android.util.Log
import kotlin.jvm.internal.Ref

class ReloginResultLambda(
    val loginResultRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val cacheKey: String,
    val description: String,
    val callback: SyncCallback?,
    val syncResultRef: Ref.ObjectRef<SyncError>
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        if (loginResultRef.element  == SyncError.SUCCESS) {
            Log.d("Relogin", "downloadDataSync: Relogin Success")
            repository.DownloadAllData(cacheKey,true, description, callback)
        } else {
            Log.d("Relogin", "downloadDataSync: Relogin Failed")
            // Reports syncResultRef, the original download's error, not the login result, through
            // the one-argument form of onSyncComplete.
            callback?.onSyncComplete(syncResultRef.element)
        }
    }
}

/*
 * Downloads and saves batch items as one job of the full download, sharing errorRef with the other
 * jobs.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DownloadAllDataSyncJobBatchItems(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val key: String,
    val id: Int,
    val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Skips the request once another job has set a login error.
        if (errorRef.element  == SyncError.LOGIN_ERROR) return
        val e = repository.DownloadAndSaveBatchItems(key, id, code)
        Log.d("TAG", "DownloadAndSaveBatchItems: downloadData")
        // Only the first error is kept: after errorRef leaves SUCCESS, a later non-null e is
        // ignored.
        if (errorRef.element  == SyncError.SUCCESS && e != null) errorRef.element  = e;
    }
}

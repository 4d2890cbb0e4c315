/*
 * Downloads and saves items as one job of the full download, reporting any failure through the
 * shared errorRef.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DownloadAllDataSyncJobItems(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val key: String,
    val id: Int,
    val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // Returns without a request once LOGIN_ERROR is set, and leaves that value in place.
        if (errorRef.element  == SyncError.LOGIN_ERROR) return
        val e = repository.DownLoadAndSaveItems(key, id, code)
        Log.d("TAG", "DownLoadAndSaveItems: downloadData")
        if (errorRef.element  == SyncError.SUCCESS && e != null) errorRef.element  = e;
    }
}

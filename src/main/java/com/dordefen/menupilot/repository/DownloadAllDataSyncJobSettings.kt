/*
 * Downloads and saves settings as one job of the full download, writing its error into the shared
 * errorRef.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DownloadAllDataSyncJobSettings(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val key: String,
    val id: Int,
    val code: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // A login error already recorded by another job cancels this request.
        if (errorRef.element  == SyncError.LOGIN_ERROR) return
        val e = repository.DownloadAndSaveSettings(key, id, code)
        Log.d("TAG", "DownloadAndSaveSettings: downloadData")
        // The first failure wins; later errors do not replace it.
        if (errorRef.element  == SyncError.SUCCESS && e != null) errorRef.element  = e;
    }
}

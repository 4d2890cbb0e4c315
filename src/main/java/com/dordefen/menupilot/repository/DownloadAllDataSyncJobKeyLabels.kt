/*
 * Downloads and saves key labels as one job of the full download; only key is passed to the
 * repository.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DownloadAllDataSyncJobKeyLabels(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val key: String,
    val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (errorRef.element == SyncError.LOGIN_ERROR) return
        val e = repository.DownloadAndSaveKeyLabels(key)
        Log.d("TAG", "DownloadAndSaveKeyLabels: downloadData")
        // A null e means no error; a non-null e replaces SUCCESS but never overwrites an error set
        // earlier.
        if (errorRef.element == SyncError.SUCCESS && e != null) errorRef.element = e;
    }
}

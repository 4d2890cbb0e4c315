/*
 * Downloads and saves categories as one job of the full download; its result goes into the
 * errorRef shared with the other jobs.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

class DownloadAllDataSyncJobCategories(
    val errorRef: Ref.ObjectRef<SyncError>,
    val repository: SynRepository,
    val key: String,
    val id: Int,
    val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        if (errorRef.element  == SyncError.LOGIN_ERROR) return
        val e = repository.DownLoadAndSaveCategories(key, id, code)
        Log.d("TAG", "DownLoadAndSaveCategories: downloadData")
        // Stores e only while errorRef is still SUCCESS, so an earlier job's error stays in place.
        if (errorRef.element  == SyncError.SUCCESS && e != null) errorRef.element  = e;
    }
}

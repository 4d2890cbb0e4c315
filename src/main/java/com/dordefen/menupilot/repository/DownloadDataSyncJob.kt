/*
 * Starts five download jobs as sibling coroutines in the receiver scope, one each for categories,
 * items, batch items, settings and key labels, all handed the same error holder. The function
 * returns right after launching them and does not wait for any to finish.
 */
package com.dordefen.menupilot.repository

import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.downloadDataSyncJob(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    loginId: String,
    userId: Int,
    token: String,
) {
    this@downloadDataSyncJob.launch {

        DownloadAllDataSyncJobCategories(syncError, repository, loginId, userId, token)(this)
    }

    this@downloadDataSyncJob.launch {
        DownloadAllDataSyncJobItems(syncError, repository, loginId, userId, token)(this)
    }

    this@downloadDataSyncJob.launch {
        DownloadAllDataSyncJobBatchItems(syncError, repository, loginId, userId, token)(this)
    }


    this@downloadDataSyncJob.launch { DownloadAllDataSyncJobSettings(syncError, repository, loginId, userId, token)(this) }
    // Unlike the other four jobs, the key-label job is not given userId.
    this@downloadDataSyncJob.launch { DownloadAllDataSyncJobKeyLabels(syncError, repository, loginId, token)(this) }


}

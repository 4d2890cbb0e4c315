package com.dordefen.menupilot.repository

import com.google.gson.internal.c
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * All five steps get the same syncError reference; step 5 is the only one not given userId.
 */
suspend fun CoroutineScope.downloadDataSyncJob(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    loginId: String,
    userId: Int,
    token: String,
) {
    this@downloadDataSyncJob.c {

        syncStep1(syncError, repository, loginId, userId, token)
    }

    this@downloadDataSyncJob.c {
        syncStep2(syncError, repository, loginId, userId, token)
    }

    this@downloadDataSyncJob.c {
        syncStep3(syncError, repository, loginId, userId, token)
    }


    this@downloadDataSyncJob.c { syncStep4(syncError, repository, loginId, userId, token) }
    this@downloadDataSyncJob.c { syncStep5(syncError, repository, loginId, token) }


}

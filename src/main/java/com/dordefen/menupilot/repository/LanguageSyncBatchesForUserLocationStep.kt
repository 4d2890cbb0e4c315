/*
 * Fetches and saves batches for a user location as one language-sync step, writing its result into
 * an error holder shared with the other steps.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncBatchesForUserLocationStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    userLocationServerId: Int,
    padUserServerId: String,
    languageCode: String,
    assignment: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveBatchesForUserLocation(
        token, userLocationServerId, padUserServerId, languageCode, assignment
    )
    Log.d("TAG", "languageSync:fetchSaveBatchesForUserLocation $error")

    // The result is stored only while the holder still reads SUCCESS, so the first failure
    // recorded by any step is the one that remains.
    if (syncError.element == SyncError.SUCCESS) syncError.element = error
}

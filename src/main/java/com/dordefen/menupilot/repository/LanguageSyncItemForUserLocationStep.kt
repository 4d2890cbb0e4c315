/*
 * Fetches and saves items for a user location as one language-sync step, passing along the
 * batches' received-at string.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncItemForUserLocationStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    userLocationServerId: Int,
    languageCode: String,
    batchesReceivedAt: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveItemForUserLocation(
        token, userLocationServerId, languageCode, batchesReceivedAt
    )
    Log.d("TAG", "languageSync:fetchSaveItemForUserLocation $error")

    // Once the shared holder leaves SUCCESS, it keeps that first value for the rest of the sync.
    if (syncError.element == SyncError.SUCCESS) syncError.element = error
}

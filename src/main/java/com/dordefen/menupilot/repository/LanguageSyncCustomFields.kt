/*
 * Fetches and saves custom fields as one language sync step, skipped once a login error is
 * recorded.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncCustomFields(
    syncError: Ref.ObjectRef<SyncError>,
    repository: SynRepository,
    syncRecipeUrl: String,
    itemListUrl: String,
    locationId: Int,
    locationName: String,
    country: String,
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val result = repository.fetchSaveCustomFields(
        syncRecipeUrl, itemListUrl, locationId, locationName, country
    )
    Log.d("TAG", "languageSync:fetchSaveCustomFields $result")
    // Only a still-successful state takes the result, so an earlier step's error is kept.
    if (syncError.element == SyncError.SUCCESS) syncError.element = result
}

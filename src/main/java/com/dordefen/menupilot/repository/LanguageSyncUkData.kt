/*
 * Fetches and saves UK data as a language sync step, only for users whose isUKCustomer preference
 * is true; an unset preference counts as false.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncUkData(
    repository: SynRepository,
    syncError: Ref.ObjectRef<SyncError>,
    syncRecipeUrl: String,
    itemListUrl: String,
    locationId: Int,
    locationName: String,
) {
    if (!repository.sharedPreferences.getBooleanValue("isUKCustomer", false)) return
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val result = repository.fetchSaveUKData(
        syncRecipeUrl, itemListUrl, locationId, locationName
    )
    Log.d("TAG", "languageSync:fetchSaveUKData $result")
    // Only a still-successful state takes the result, keeping any earlier failure.
    if (syncError.element == SyncError.SUCCESS) syncError.element = result
}

/*
 * Fetches item dynamic images as a language sync step when the isItemDynImageEnable preference is
 * set; an unset preference counts as false.
 */
package com.dordefen.menupilot.repository

import kotlin.jvm.internal.Ref

internal suspend fun languageSyncItemDynamicImage(
    repository: SynRepository,
    syncError: Ref.ObjectRef<SyncError>,
    syncRecipeUrl: String,
    userID: Int,
    itemListUrl: String,
    locationName: String,
) {
    if (!repository.sharedPreferences.getBooleanValue("isItemDynImageEnable", false)) return
    if (syncError.element == SyncError.LOGIN_ERROR) return
    val result = repository.fetchItemDynamicImageByUserAndLocation(
        syncRecipeUrl, userID, itemListUrl, locationName
    )
    // An earlier error is never overwritten by this result.
    if (syncError.element == SyncError.SUCCESS) syncError.element = result
}

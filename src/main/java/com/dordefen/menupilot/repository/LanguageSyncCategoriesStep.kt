/*
 * Fetches and saves categories as one language-sync step; once a login error is recorded, the call
 * is skipped entirely.
 */
package com.dordefen.menupilot.repository

import android.util.Log
import kotlin.jvm.internal.Ref

internal suspend fun languageSyncCategoriesStep(
    syncError: Ref.ObjectRef<SyncError>,
    syncRepository: SynRepository,
    token: String,
    userLocationServerId: Int,
    fields: String,
    selectCategoryType: String,
    selectCategoryColumn: String
) {
    if (syncError.element == SyncError.LOGIN_ERROR) return

    val error = syncRepository.fetchSaveCategories(
        token, userLocationServerId, fields, selectCategoryType, selectCategoryColumn
    )
    Log.d("TAG", "languageSync:fetchSaveCategories $error")

    // Any other earlier error still lets the fetch run, but its result is then only logged, not
    // stored.
    if (syncError.element == SyncError.SUCCESS) syncError.element = error
}
